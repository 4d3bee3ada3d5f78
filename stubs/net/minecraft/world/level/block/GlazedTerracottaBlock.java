// Stand-in for Minecraft's GlazedTerracottaBlock: a terracotta block facing the way it was placed.
package net.minecraft.world.level.block;

public class GlazedTerracottaBlock extends HorizontalDirectionalBlock {
	public GlazedTerracottaBlock(Properties properties) {
		super(properties);
		registerDefaultState(defaultBlockState().setValue(FACING, net.minecraft.core.Direction.NORTH));
	}

	@Override
	protected void createBlockStateDefinition(net.minecraft.world.level.block.state.StateDefinition.Builder<Block, net.minecraft.world.level.block.state.BlockState> builder) {
		builder.add(FACING);
	}

	@Override
	public net.minecraft.world.level.block.state.BlockState getStateForPlacement(net.minecraft.world.item.context.BlockPlaceContext context) {
		return defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
	}
}
