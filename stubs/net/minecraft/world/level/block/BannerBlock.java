// Stand-in for Minecraft's BannerBlock: a standing banner, turned in sixteen steps.
package net.minecraft.world.level.block;

import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/**
 * Unlike Minecraft's BannerBlock, checks no support below and handles no mirroring; only placement
 * and rotation are defined.
 */
public class BannerBlock extends AbstractBannerBlock {
	public static final IntegerProperty ROTATION = BlockStateProperties.ROTATION_16;

	public BannerBlock(DyeColor color, Properties properties) {
		super(color, properties);
		registerDefaultState(defaultBlockState().setValue(ROTATION, 0));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(ROTATION);
	}

	@Override
	public BlockState getStateForPlacement(BlockPlaceContext context) {
		return defaultBlockState().setValue(ROTATION, Math.floorMod(Math.round((180.0F + context.getRotation()) * 16.0F / 360.0F), 16));
	}

	@Override
	protected BlockState rotate(BlockState state, Rotation rotation) {
		return state.setValue(ROTATION, rotation.rotate(state.getValue(ROTATION), 16));
	}
}
