// Stand-in for Minecraft's CandleCakeBlock: a cake with one candle.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;

public class CandleCakeBlock extends AbstractCandleBlock {
	private final Block candleBlock;

	public CandleCakeBlock(Block candleBlock, Properties properties) {
		super(properties);
		this.candleBlock = candleBlock;
		registerDefaultState(stateDefinition.any().setValue(LIT, false));
	}

	/** The older form: a cake with a plain candle. */
	public CandleCakeBlock(Properties properties) {
		this(Blocks.CANDLE, properties);
	}

	public Block getCandle() {
		return candleBlock;
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(LIT);
	}
}
