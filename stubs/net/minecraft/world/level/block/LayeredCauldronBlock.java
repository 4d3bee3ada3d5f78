// Stand-in for Minecraft's LayeredCauldronBlock: a cauldron holding one to three levels (of water, unless made otherwise).
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.cauldron.CauldronInteraction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class LayeredCauldronBlock extends AbstractCauldronBlock {
	public static final int MIN_FILL_LEVEL = 1;
	public static final int MAX_FILL_LEVEL = 3;
	public static final IntegerProperty LEVEL = BlockStateProperties.LEVEL_CAULDRON;
	private final Biome.Precipitation precipitationType;

	public LayeredCauldronBlock(Biome.Precipitation precipitationType, CauldronInteraction.Dispatcher interactions, Properties properties) {
		super(properties, interactions);
		this.precipitationType = precipitationType;
		registerDefaultState(stateDefinition.any().setValue(LEVEL, MIN_FILL_LEVEL));
	}

	/** The water cauldron: filled by rain. */
	public LayeredCauldronBlock(Properties properties) {
		this(Biome.Precipitation.RAIN, CauldronInteraction.WATER, properties);
	}

	public Biome.Precipitation precipitationType() {
		return precipitationType;
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(LEVEL);
	}

	@Override
	public boolean isFull(BlockState state) {
		return state.getValue(LEVEL) == MAX_FILL_LEVEL;
	}

	@Override
	protected int getAnalogOutputSignal(BlockState state, Level level, BlockPos pos) {
		return state.getValue(LEVEL);
	}

	/** Rises one level under its own kind of precipitation. */
	@Override
	public void handlePrecipitation(BlockState state, Level level, BlockPos pos, Biome.Precipitation precipitation) {
		// Each call raises the level by one; Minecraft lets only a random few rain or snow calls
		// fill the cauldron.
		if (precipitation == precipitationType && !isFull(state)) {
			level.setBlockAndUpdate(pos, state.setValue(LEVEL, state.getValue(LEVEL) + 1));
		}
	}

	/** One level less; the last level leaves an empty cauldron. */
	public static void lowerFillLevel(BlockState state, Level level, BlockPos pos) {
		int next = state.getValue(LEVEL) - 1;
		// Minecraft also sends a block-change game event after this change; this stub does not.
		level.setBlockAndUpdate(pos, next == 0 ? Blocks.CAULDRON.defaultBlockState() : state.setValue(LEVEL, next));
	}
}
