// Stand-in for Minecraft's ChestBlockEntity: a chest's 27 slots and the number of players viewing it.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ChestBlockEntity extends RandomizableContainerBlockEntity {
	private int openCount;

	public ChestBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
		super(type, pos, state, 27, "container.chest");
	}

	public ChestBlockEntity(BlockPos pos, BlockState state) {
		this(BlockEntityType.CHEST, pos, state);
	}

	@Override
	public void startOpen(Player player) {
		if (!remove && !player.isSpectator()) {
			changeOpenCount(1);
		}
	}

	@Override
	public void stopOpen(Player player) {
		if (!remove && !player.isSpectator()) {
			changeOpenCount(-1);
		}
	}

	private void changeOpenCount(int change) {
		int previous = openCount;
		openCount += change;
		signalOpenCount(level, worldPosition, getBlockState(), previous, openCount);
	}

	/** Called each time the number of viewers changes (the game's lid animation event; nothing here). */
	protected void signalOpenCount(Level level, BlockPos pos, BlockState state, int previousCount, int newCount) {
	}

	/** The number of players viewing the chest at pos (0 if it is no chest). */
	public static int getOpenCount(BlockGetter level, BlockPos pos) {
		return level.getBlockEntity(pos) instanceof ChestBlockEntity chest ? chest.openCount : 0;
	}
}
