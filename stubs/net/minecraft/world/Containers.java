// Stand-in for Minecraft's Containers: drops a container's contents into the world as item entities.
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class Containers {
	private Containers() {
	}

	public static void dropContents(Level level, BlockPos pos, Container container) {
		for (int slot = 0; slot < container.getContainerSize(); slot++) {
			ItemStack stack = container.removeItemNoUpdate(slot);
			dropItemStack(level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, stack);
		}
	}

	public static void dropContents(Level level, BlockPos pos, Iterable<ItemStack> stacks) {
		for (ItemStack stack : stacks) {
			dropItemStack(level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, stack);
		}
	}

	/** Spawns the stack as item entities of at most its max stack size each. */
	public static void dropItemStack(Level level, double x, double y, double z, ItemStack stack) {
		while (!stack.isEmpty()) {
			ItemStack part = stack.split(Math.max(1, Math.min(stack.getCount(), stack.getMaxStackSize())));
			level.addFreshEntity(new ItemEntity(level, x, y, z, part));
		}
	}
}
