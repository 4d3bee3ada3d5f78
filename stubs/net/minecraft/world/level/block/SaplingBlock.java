// Stand-in for Minecraft's SaplingBlock: a sapling that grows into a tree in two stages (random ticks or bone meal).
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.grower.AbstractTreeGrower;
import net.minecraft.world.level.block.grower.TreeGrower;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class SaplingBlock extends VegetationBlock implements BonemealableBlock {
	public static final IntegerProperty STAGE = BlockStateProperties.STAGE;
	protected final TreeGrower treeGrower;
	private final AbstractTreeGrower legacyGrower;

	public SaplingBlock(TreeGrower treeGrower, Properties properties) {
		this(treeGrower, null, properties);
	}

	/** The older form, with an AbstractTreeGrower. */
	public SaplingBlock(AbstractTreeGrower grower, Properties properties) {
		this(null, grower, properties);
	}

	private SaplingBlock(TreeGrower treeGrower, AbstractTreeGrower legacyGrower, Properties properties) {
		super(properties);
		this.treeGrower = treeGrower;
		this.legacyGrower = legacyGrower;
		registerDefaultState(defaultBlockState().setValue(STAGE, 0));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(STAGE);
	}

	@Override
	protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		return Block.box(2, 0, 2, 14, 12, 14);
	}

	@Override
	protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
		// Unlike Minecraft, which also needs a light level of at least 9 above the sapling before
		// this one-in-seven roll, this stub ignores light.
		if (random.nextInt(7) == 0) {
			advanceTree(level, pos, state, random);
		}
	}

	public void advanceTree(ServerLevel level, BlockPos pos, BlockState state, RandomSource random) {
		if (state.getValue(STAGE) == 0) {
			level.setBlock(pos, state.cycle(STAGE), UPDATE_NONE);
		} else if (treeGrower != null) {
			treeGrower.growTree(level, level.getChunkSource().getGenerator(), pos, state, random);
		} else {
			legacyGrower.growTree(level, level.getChunkSource().getGenerator(), pos, state, random);
		}
	}

	@Override
	public boolean isValidBonemealTarget(LevelReader level, BlockPos pos, BlockState state) {
		return true;
	}

	@Override
	public boolean isBonemealSuccess(Level level, RandomSource random, BlockPos pos, BlockState state) {
		return random.nextFloat() < 0.45F;
	}

	@Override
	public void performBonemeal(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
		advanceTree(level, pos, state, random);
	}
}
