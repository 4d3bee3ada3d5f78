// Stand-in for Minecraft's ChiseledBookShelfBlockEntity: six book slots.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Six book slots; unlike Minecraft, changes leave the state's slot properties untouched.
 */
public class ChiseledBookShelfBlockEntity extends BlockEntity {
	private final ItemStack[] books = {ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY};

	public ChiseledBookShelfBlockEntity(BlockPos pos, BlockState state) {
		super(BlockEntityType.CHISELED_BOOKSHELF, pos, state);
	}

	public ItemStack getItem(int slot) {
		return books[slot];
	}

	public void setItem(int slot, ItemStack stack) {
		books[slot] = stack;
	}

	public ItemStack removeItem(int slot) {
		ItemStack removed = books[slot];
		books[slot] = ItemStack.EMPTY;
		return removed;
	}
}
