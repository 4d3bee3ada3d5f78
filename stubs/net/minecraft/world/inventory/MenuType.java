// Stand-in for Minecraft's MenuType: a registered kind of menu that can build its client-side copy.
package net.minecraft.world.inventory;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;

public class MenuType<T extends AbstractContainerMenu> {
	/**
	 * Only these types are registered here; Minecraft also registers others, such as furnaces,
	 * hoppers, brewing stands and the enchanting table.
	 */
	public static final MenuType<ChestMenu> GENERIC_9x1 = register("generic_9x1", (id, inventory) -> ChestMenu.rows(id, inventory, 1));
	public static final MenuType<ChestMenu> GENERIC_9x2 = register("generic_9x2", (id, inventory) -> ChestMenu.rows(id, inventory, 2));
	public static final MenuType<ChestMenu> GENERIC_9x3 = register("generic_9x3", (id, inventory) -> ChestMenu.rows(id, inventory, 3));
	public static final MenuType<ChestMenu> GENERIC_9x4 = register("generic_9x4", (id, inventory) -> ChestMenu.rows(id, inventory, 4));
	public static final MenuType<ChestMenu> GENERIC_9x5 = register("generic_9x5", (id, inventory) -> ChestMenu.rows(id, inventory, 5));
	public static final MenuType<ChestMenu> GENERIC_9x6 = register("generic_9x6", (id, inventory) -> ChestMenu.rows(id, inventory, 6));
	public static final MenuType<AnvilMenu> ANVIL = register("anvil", AnvilMenu::new);
	public static final MenuType<CartographyTableMenu> CARTOGRAPHY_TABLE = register("cartography_table", CartographyTableMenu::new);
	public static final MenuType<CraftingMenu> CRAFTING = register("crafting", CraftingMenu::new);
	public static final MenuType<GrindstoneMenu> GRINDSTONE = register("grindstone", GrindstoneMenu::new);
	public static final MenuType<LoomMenu> LOOM = register("loom", LoomMenu::new);
	public static final MenuType<SmithingMenu> SMITHING = register("smithing", SmithingMenu::new);
	public static final MenuType<StonecutterMenu> STONECUTTER = register("stonecutter", StonecutterMenu::new);

	private final MenuSupplier<T> constructor;

	public MenuType(MenuSupplier<T> constructor) {
		this.constructor = constructor;
	}

	/**
	 * The feature flags are ignored here, while Minecraft keeps them as the type's required
	 * features.
	 */
	public MenuType(MenuSupplier<T> constructor, Object requiredFeatures) {
		this(constructor);
	}

	private static <T extends AbstractContainerMenu> MenuType<T> register(String path, MenuSupplier<T> constructor) {
		return Registry.register(BuiltInRegistries.MENU, Identifier.withDefaultNamespace(path), new MenuType<>(constructor));
	}

	/** Builds the client's copy of the menu. */
	public T create(int containerId, Inventory inventory) {
		return constructor.create(containerId, inventory);
	}

	@Override
	public String toString() {
		return String.valueOf(BuiltInRegistries.MENU.getKey(this));
	}

	@FunctionalInterface
	public interface MenuSupplier<T extends AbstractContainerMenu> {
		T create(int containerId, Inventory inventory);
	}
}
