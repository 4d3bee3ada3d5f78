// Stand-in for Minecraft's LevelAccessor: a level that can be changed.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public interface LevelAccessor extends LevelReader, ScheduledTickAccess {
	boolean setBlock(BlockPos pos, BlockState state, int flags);

	void playSound(net.minecraft.world.entity.Entity except, BlockPos pos, net.minecraft.sounds.SoundEvent sound, net.minecraft.sounds.SoundSource source, float volume, float pitch);

	void levelEvent(net.minecraft.world.entity.Entity source, int type, BlockPos pos, int data);

	default void levelEvent(int type, BlockPos pos, int data) {
		levelEvent(null, type, pos, data);
	}

	/**
	 * Minecraft forwards this to an overload taking a GameEvent.Context, absent here.
	 */
	void gameEvent(net.minecraft.world.entity.Entity source, net.minecraft.core.Holder<net.minecraft.world.level.gameevent.GameEvent> event, BlockPos pos);

	long getGameTime();

	net.minecraft.util.RandomSource getRandom();
}
