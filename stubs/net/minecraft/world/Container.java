// Stand-in for Minecraft's Container: numbered item slots.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public interface Container extends Iterable<ItemStack> {
	int getContainerSize();

	boolean isEmpty();

	ItemStack getItem(int slot);

	ItemStack removeItem(int slot, int count);

	ItemStack removeItemNoUpdate(int slot);

	void setItem(int slot, ItemStack stack);

	void setChanged();

	boolean stillValid(Player player);

	void clearContent();

	/**
	 * Gives 64 here, while Minecraft's Container defaults to 99, so there the item's own stack
	 * limit usually decides.
	 */
	default int getMaxStackSize() {
		return 64;
	}

	default int getMaxStackSize(ItemStack stack) {
		return Math.min(getMaxStackSize(), stack.getMaxStackSize());
	}

	default void startOpen(Player player) {
	}

	default void stopOpen(Player player) {
	}

	default boolean canPlaceItem(int slot, ItemStack stack) {
		return true;
	}

	default boolean canTakeItem(Container target, int slot, ItemStack stack) {
		return true;
	}

	default int countItem(Item item) {
		int count = 0;
		for (ItemStack stack : this) {
			if (stack.is(item)) {
				count += stack.getCount();
			}
		}
		return count;
	}

	default boolean hasAnyOf(Set<Item> items) {
		return hasAnyMatching(stack -> !stack.isEmpty() && items.contains(stack.getItem()));
	}

	default boolean hasAnyMatching(Predicate<ItemStack> test) {
		for (ItemStack stack : this) {
			if (test.test(stack)) {
				return true;
			}
		}
		return false;
	}

	@Override
	default Iterator<ItemStack> iterator() {
		List<ItemStack> stacks = new ArrayList<>();
		for (int slot = 0; slot < getContainerSize(); slot++) {
			stacks.add(getItem(slot));
		}
		return stacks.iterator();
	}

	static boolean stillValidBlockEntity(net.minecraft.world.level.block.entity.BlockEntity entity, Player player) {
		return stillValidBlockEntity(entity, player, 8.0F);
	}

	static boolean stillValidBlockEntity(net.minecraft.world.level.block.entity.BlockEntity entity, Player player, float distance) {
		net.minecraft.world.level.Level level = entity.getLevel();
		net.minecraft.core.BlockPos pos = entity.getBlockPos();
		if (level == null || level.getBlockEntity(pos) != entity) {
			return false;
		}
		return player.distanceToSqr(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5) <= distance * distance;
	}
}
