/*
 * Defines a full-width panel block, 3 pixels thick, whose single FACING property records which
 * face of the neighbouring block it was placed on. Placement copies the clicked face into FACING.
 * getShape looks up one of six prebuilt boxes by that value, and the same box also drives light
 * occlusion. rotate and mirror remap FACING so that structure transforms keep the panel against
 * the same supporting block.
 */
package net.callarel.industrialsteel;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A 3-pixel panel laid against the face it was placed on, on floors, ceilings and walls alike.
 * FACING points away from that face.
 */
public final class SurfacePanelBlock extends Block {
    public static final EnumProperty<Direction> FACING = BlockStateProperties.FACING;

    /**
     * Each box is the 3-pixel slab on the side of the cell opposite FACING. For example, UP keeps
     * Y 0 to 3, resting on the block below, and NORTH keeps Z 13 to 16, against the block whose
     * north face was clicked. All six directions are keys, so the lookup in getShape never returns
     * null.
     */
    private static final Map<Direction, VoxelShape> SHAPES = new EnumMap<>(Map.of(
            Direction.UP, Block.box(0.0, 0.0, 0.0, 16.0, 3.0, 16.0),
            Direction.DOWN, Block.box(0.0, 13.0, 0.0, 16.0, 16.0, 16.0),
            Direction.NORTH, Block.box(0.0, 0.0, 13.0, 16.0, 16.0, 16.0),
            Direction.SOUTH, Block.box(0.0, 0.0, 0.0, 16.0, 16.0, 3.0),
            Direction.WEST, Block.box(13.0, 0.0, 0.0, 16.0, 16.0, 16.0),
            Direction.EAST, Block.box(0.0, 0.0, 0.0, 3.0, 16.0, 16.0)));

    public SurfacePanelBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // UP is the default, so a state made without a placement context lies flat on the floor.
        this.registerDefaultState(this.defaultBlockState().setValue(FACING, Direction.UP));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // FACING has to be registered here, during the super constructor, before the constructor's
        // setValue on it can succeed.
        builder.add(FACING);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Clicking the top of a block lays the panel flat on it; clicking a side hangs it there.
        return this.defaultBlockState().setValue(FACING, context.getClickedFace());
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // The default collision shape also comes from getShape, so players collide with the thin
        // box rather than a full cube.
        return SHAPES.get(state.getValue(FACING));
    }

    @Override
    protected boolean useShapeForLightOcclusion(BlockState state) {
        // Light occlusion then uses the panel's box instead of a full cube.
        return true;
    }

    @Override
    protected BlockState rotate(BlockState state, Rotation rotation) {
        // Rotation.rotate leaves UP and DOWN unchanged and turns the horizontal faces, e.g.
        // CLOCKWISE_90 turns NORTH into EAST.
        return state.setValue(FACING, rotation.rotate(state.getValue(FACING)));
    }

    @Override
    protected BlockState mirror(BlockState state, Mirror mirror) {
        // Mirroring is expressed as the rotation that maps FACING to its mirror image. For
        // example, FRONT_BACK gives a 180° turn for EAST or WEST and no turn for NORTH or SOUTH.
        return state.rotate(mirror.getRotation(state.getValue(FACING)));
    }
}
