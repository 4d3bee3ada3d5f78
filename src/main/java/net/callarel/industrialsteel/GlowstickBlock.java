package net.callarel.industrialsteel;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A glowstick standing upright on the floor. It is drawn with the cutout layer (NativeBlockLayers);
 * its light comes from the properties it is built with.
 */
public class GlowstickBlock extends Block {
    private static final VoxelShape SHAPE = Block.box(7.0, 0.0, 7.0, 9.0, 10.0, 9.0);

    public GlowstickBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }
}
