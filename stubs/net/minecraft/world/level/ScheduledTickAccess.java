// Stand-in for Minecraft's ScheduledTickAccess: schedules a block tick or a fluid tick.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;

public interface ScheduledTickAccess {
	void scheduleTick(BlockPos pos, Block block, int delay);

	void scheduleTick(BlockPos pos, net.minecraft.world.level.material.Fluid fluid, int delay);
}
