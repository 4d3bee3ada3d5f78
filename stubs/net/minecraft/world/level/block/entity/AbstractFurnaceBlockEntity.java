// Stand-in for Minecraft's AbstractFurnaceBlockEntity: input, fuel and result slots; burns fuel to cook the input.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public abstract class AbstractFurnaceBlockEntity extends BaseContainerBlockEntity {
	public static final int SLOT_INPUT = 0;
	public static final int SLOT_FUEL = 1;
	public static final int SLOT_RESULT = 2;
	protected NonNullList<ItemStack> items = NonNullList.withSize(3, ItemStack.EMPTY);
	int litTime;
	int litDuration;
	int cookingProgress;
	int cookingTotalTime = 200;
	/** The recipe this furnace cooks now (the stand-in has no recipe lookup of its own; callers set it). */
	public Recipe<?> currentRecipe;

	protected AbstractFurnaceBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
		super(type, pos, state);
	}

	public static void serverTick(Level level, BlockPos pos, BlockState state, AbstractFurnaceBlockEntity furnace) {
		furnace.findRecipe(level);
		boolean lit = furnace.litTime > 0;
		if (lit) furnace.litTime--;
		int max = furnace.getMaxStackSize();
		ItemStack fuel = furnace.items.get(SLOT_FUEL);
		if (furnace.litTime <= 0 && !fuel.isEmpty() && canBurn(furnace.currentRecipe, furnace.items, max)) {
			furnace.litTime = furnace.litDuration = net.fabricmc.fabric.api.registry.FuelValueEvents.buildFuelValues().getOrDefault(fuel.getItem(), 1600);
			fuel.shrink(1);
		}
		if (furnace.litTime > 0 && canBurn(furnace.currentRecipe, furnace.items, max)) {
			if (++furnace.cookingProgress >= furnace.cookingTotalTime) {
				furnace.cookingProgress = 0;
				burn(furnace.currentRecipe, furnace.items, max);
			}
		} else {
			furnace.cookingProgress = 0;
		}
		if (lit != furnace.litTime > 0) furnace.setChanged();
	}

	/** Whether the recipe's result fits into the result slot. */
	private static boolean canBurn(Recipe<?> recipe, NonNullList<ItemStack> items, int maxStackSize) {
		if (items.get(SLOT_INPUT).isEmpty() || recipe == null) return false;
		ItemStack result = recipe.getResultItem();
		if (result.isEmpty()) return false;
		ItemStack slot = items.get(SLOT_RESULT);
		if (slot.isEmpty()) return true;
		if (!ItemStack.isSameItemSameComponents(slot, result)) return false;
		return slot.getCount() + result.getCount() <= Math.min(maxStackSize, slot.getMaxStackSize());
	}

	/** Puts one result into the result slot and uses one input. */
	private static boolean burn(Recipe<?> recipe, NonNullList<ItemStack> items, int maxStackSize) {
		if (!canBurn(recipe, items, maxStackSize)) return false;
		ItemStack result = recipe.getResultItem();
		ItemStack slot = items.get(SLOT_RESULT);
		if (slot.isEmpty()) {
			items.set(SLOT_RESULT, result.copy());
		} else {
			slot.grow(1);
		}
		items.get(SLOT_INPUT).shrink(1);
		return true;
	}

	public boolean isLit() {
		return litTime > 0;
	}

	@Override
	protected NonNullList<ItemStack> getItems() {
		return items;
	}

	@Override
	protected void setItems(NonNullList<ItemStack> items) {
		this.items = items;
	}

	@Override
	public int getContainerSize() {
		return items.size();
	}

	@Override
	protected Component getDefaultName() {
		return Component.translatable("container.furnace");
	}

	@Override
	protected AbstractContainerMenu createMenu(int containerId, Inventory inventory) {
		return null;
	}

	/** Looks up the smelting recipe for the input slot (from the level's recipes) when the current one no longer fits it. */
	private void findRecipe(Level level) {
		ItemStack input = items.get(SLOT_INPUT);
		if (input.isEmpty() || level == null) {
			return;
		}
		if (currentRecipe instanceof net.minecraft.world.item.crafting.AbstractCookingRecipe cooking && cooking.input().test(input)) {
			return;
		}
		level.getRecipeManager().getRecipeFor(net.minecraft.world.item.crafting.RecipeType.SMELTING, this, level).ifPresent(recipe -> {
			currentRecipe = recipe;
			cookingTotalTime = recipe.getCookingTime();
		});
	}
}
