// Stand-in for Minecraft's CustomRecipe: a crafting recipe computed in code; offers the CraftingInput, CraftingContainer and Container forms.
package net.minecraft.world.item.crafting;

import net.minecraft.core.NonNullList;
import net.minecraft.resources.Identifier;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class CustomRecipe implements CraftingRecipe {
	private final Identifier id;
	private final CraftingBookCategory category;

	protected CustomRecipe() {
		this(null, CraftingBookCategory.MISC);
	}

	protected CustomRecipe(CraftingBookCategory category) {
		this(null, category);
	}

	protected CustomRecipe(Identifier id) {
		this(id, CraftingBookCategory.MISC);
	}

	protected CustomRecipe(Identifier id, CraftingBookCategory category) {
		this.id = id;
		this.category = category;
	}

	@Override
	public Identifier getId() {
		return id != null ? id : CraftingRecipe.super.getId();
	}

	@Override
	public CraftingBookCategory category() {
		return category;
	}

	@Override
	public boolean isSpecial() {
		return true;
	}

	@Override
	public boolean matches(CraftingInput input, Level level) {
		return matches((Container) TransientCraftingContainer.of(input), level);
	}

	public boolean matches(Container container, Level level) {
		return container instanceof CraftingContainer grid && matches(grid, level);
	}

	public boolean matches(CraftingContainer grid, Level level) {
		// This is always false in this stub, whereas in Minecraft this matches is abstract, so
		// every custom recipe must supply its own.
		return false;
	}

	@Override
	public ItemStack assemble(CraftingInput input) {
		return assemble((Container) TransientCraftingContainer.of(input));
	}

	public ItemStack assemble(Container container) {
		return container instanceof CraftingContainer grid ? assemble(grid) : ItemStack.EMPTY;
	}

	public ItemStack assemble(CraftingContainer grid) {
		// This gives an empty result here, whereas Minecraft leaves assemble abstract for each
		// custom recipe to define.
		return ItemStack.EMPTY;
	}

	@Override
	public NonNullList<ItemStack> getRemainingItems(CraftingInput input) {
		return getRemainingItems((Container) TransientCraftingContainer.of(input));
	}

	public NonNullList<ItemStack> getRemainingItems(Container container) {
		if (container instanceof CraftingContainer grid) {
			return getRemainingItems(grid);
		}
		return NonNullList.withSize(container.getContainerSize(), ItemStack.EMPTY);
	}

	public NonNullList<ItemStack> getRemainingItems(CraftingContainer grid) {
		NonNullList<ItemStack> remaining = NonNullList.withSize(grid.getContainerSize(), ItemStack.EMPTY);
		for (int slot = 0; slot < grid.getContainerSize(); slot++) {
			Item remainder = grid.getItem(slot).getItem().getCraftingRemainder();
			if (remainder != null) {
				remaining.set(slot, new ItemStack(remainder));
			}
		}
		return remaining;
	}

	@Override
	public abstract RecipeSerializer<? extends CustomRecipe> getSerializer();
}
