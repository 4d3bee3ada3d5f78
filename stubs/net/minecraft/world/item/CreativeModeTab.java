// Stand-in for Minecraft's CreativeModeTab: a titled list of items, built by its generator and then by Fabric's modify-output listeners; also the old static TAB_* tabs.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.core.NonNullList;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;

public class CreativeModeTab {
	public static final CreativeModeTab TAB_BUILDING_BLOCKS = vanilla("building_blocks", Type.CATEGORY);
	public static final CreativeModeTab TAB_DECORATIONS = vanilla("functional_blocks", Type.CATEGORY);
	public static final CreativeModeTab TAB_REDSTONE = vanilla("redstone_blocks", Type.CATEGORY);
	public static final CreativeModeTab TAB_TOOLS = vanilla("tools_and_utilities", Type.CATEGORY);
	public static final CreativeModeTab TAB_COMBAT = vanilla("combat", Type.CATEGORY);
	public static final CreativeModeTab TAB_FOOD = vanilla("food_and_drinks", Type.CATEGORY);
	public static final CreativeModeTab TAB_MATERIALS = vanilla("ingredients", Type.CATEGORY);
	public static final CreativeModeTab TAB_MISC = vanilla("spawn_eggs", Type.CATEGORY);
	public static final CreativeModeTab TAB_SEARCH = builder(Row.TOP, 0).title(Component.translatable("itemGroup.search")).type(Type.SEARCH)
			.displayItems((parameters, output) -> {
				List<ItemStack> all = new ArrayList<>();
				for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB) {
					if (tab.type == Type.CATEGORY) {
						for (ItemStack stack : tab.buildContents(parameters)) {
							if (all.stream().noneMatch(old -> ItemStack.isSameItemSameComponents(old, stack))) {
								all.add(stack);
							}
						}
					}
				}
				output.acceptAll(all);
			}).build();
	public static final CreativeModeTab TAB_HOTBAR = vanilla("hotbar", Type.HOTBAR);
	public static final CreativeModeTab TAB_INVENTORY = vanilla("inventory", Type.INVENTORY);

	private final Component displayName;
	private final Supplier<ItemStack> iconGenerator;
	private final DisplayItemsGenerator displayItemsGenerator;
	private final Type type;
	private final Row row;
	private final int column;
	private ItemDisplayParameters building = new ItemDisplayParameters(false);

	CreativeModeTab(Component displayName, Supplier<ItemStack> iconGenerator, DisplayItemsGenerator displayItemsGenerator, Type type, Row row, int column) {
		this.displayName = displayName;
		this.iconGenerator = iconGenerator;
		this.displayItemsGenerator = displayItemsGenerator;
		this.type = type;
		this.row = row;
		this.column = column;
	}

	private static CreativeModeTab vanilla(String name, Type type) {
		return builder(Row.TOP, 0).title(Component.translatable("itemGroup." + name)).type(type).build();
	}

	public static Builder builder(Row row, int column) {
		return new Builder(row, column);
	}

	public Component getDisplayName() {
		return displayName;
	}

	public ItemStack getIconItem() {
		return iconGenerator.get();
	}

	public Type getType() {
		return type;
	}

	public Row row() {
		return row;
	}

	public int column() {
		return column;
	}

	/** Category tabs are shown only when they list something; the other kinds always. */
	public boolean shouldDisplay() {
		// This rebuilds the whole list each time it is asked, where vanilla checks the list it
		// built and stored earlier.
		return type != Type.CATEGORY || !buildContents(building).isEmpty();
	}

	/** The tab's items in order: its own generator's, then what each listener of its key adds. */
	public List<ItemStack> buildContents(ItemDisplayParameters parameters) {
		// The built list is returned and not kept, whereas vanilla's buildContents stores the
		// result in the tab for later display.
		NonNullList<ItemStack> items = NonNullList.create();
		ItemDisplayParameters previous = building;
		building = parameters;
		try {
			fillItemList(items);
		} finally {
			building = previous;
		}
		return items;
	}

	/** Old form of filling the tab's list (the vanilla search tab's generator lists every category tab's items). */
	public void fillItemList(NonNullList<ItemStack> stacks) {
		// Duplicate stacks and stacks of any count are added silently here; vanilla's output
		// throws IllegalStateException for a stack already added or a count other than one.
		Output output = stacks::add;
		displayItemsGenerator.accept(building, output);
		BuiltInRegistries.CREATIVE_MODE_TAB.getResourceKey(this)
				.ifPresent(key -> CreativeModeTabEvents.modifyOutputEvent(key).invoker().modifyOutput(output));
	}

	/** The background texture for a tab: textures/gui/container/creative_inventory/tab_<name>.png. */
	public static net.minecraft.resources.Identifier createTextureLocation(String name) {
		return net.minecraft.resources.Identifier.withDefaultNamespace("textures/gui/container/creative_inventory/tab_" + name + ".png");
	}

	public enum Row {
		TOP, BOTTOM
	}

	public enum Type {
		CATEGORY, INVENTORY, HOTBAR, SEARCH
	}

	public record ItemDisplayParameters(boolean hasPermissions) {
	}

	@FunctionalInterface
	public interface Output {
		void accept(ItemStack stack);

		default void accept(net.minecraft.world.level.ItemLike item) {
			accept(new ItemStack(item));
		}

		default void acceptAll(Collection<ItemStack> stacks) {
			stacks.forEach(this::accept);
		}
	}

	@FunctionalInterface
	public interface DisplayItemsGenerator {
		void accept(ItemDisplayParameters parameters, Output output);
	}

	public static class Builder {
		private final Row row;
		private final int column;
		private Component displayName = Component.empty();
		private Supplier<ItemStack> iconGenerator = () -> ItemStack.EMPTY;
		private DisplayItemsGenerator displayItemsGenerator = (parameters, output) -> {
		};
		private Type type = Type.CATEGORY;
		private net.minecraft.resources.Identifier backgroundTexture = createTextureLocation("items");

		public Builder(Row row, int column) {
			this.row = row;
			this.column = column;
		}

		public Builder title(Component title) {
			displayName = title;
			return this;
		}

		public Builder icon(Supplier<ItemStack> icon) {
			iconGenerator = icon;
			return this;
		}

		public Builder displayItems(DisplayItemsGenerator generator) {
			displayItemsGenerator = generator;
			return this;
		}

		protected Builder type(Type tabType) {
			type = tabType;
			return this;
		}

		/** The texture the screen draws behind the tab's items (recorded; the stand-in draws nothing). */
		public Builder backgroundTexture(net.minecraft.resources.Identifier texture) {
			backgroundTexture = texture;
			return this;
		}

		/**
		 * A hotbar or inventory tab given display items is built without complaint, where
		 * vanilla's builder throws IllegalStateException.
		 */
		public CreativeModeTab build() {
			return new CreativeModeTab(displayName, iconGenerator, displayItemsGenerator, type, row, column);
		}
	}
}
