// Stand-in for Minecraft's ScheduledTickAccess: schedules a block tick.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;

public interface ScheduledTickAccess {
	void scheduleTick(BlockPos pos, Block block, int delay);

	/** A fluid tick: runs as a tick of the fluid's block form at pos (when that block is there). */
	default void scheduleTick(BlockPos pos, net.minecraft.world.level.material.Fluid fluid, int delay) {
		scheduleTick(pos, fluid.defaultFluidState().createLegacyBlock().getBlock(), delay);
	}
}
