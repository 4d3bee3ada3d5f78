// Stand-in for Minecraft's AbstractCandleBlock: a block with candles that can be lit and put out.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.gameevent.GameEvent;

public abstract class AbstractCandleBlock extends Block {
	public static final BooleanProperty LIT = BlockStateProperties.LIT;

	protected AbstractCandleBlock(Properties properties) {
		super(properties);
	}

	public static void extinguish(Player player, BlockState state, LevelAccessor level, BlockPos pos) {
		BlockState unlit = state.setValue(LIT, false);
		// No smoke particles appear, and sound and game event happen only for a Level; Minecraft's
		// extinguish also puffs smoke at each flame.
		level.setBlock(pos, unlit, UPDATE_ALL_IMMEDIATE);
		if (level instanceof Level realLevel) {
			realLevel.playSound(null, pos, SoundEvents.CANDLE_EXTINGUISH, SoundSource.BLOCKS, 1.0F, 1.0F);
			realLevel.gameEvent(player, GameEvent.BLOCK_CHANGE, pos);
		}
	}
}
