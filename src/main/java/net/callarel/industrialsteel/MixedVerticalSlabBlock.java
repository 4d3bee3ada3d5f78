/*
 * Block for one cell holding two different vertical slabs side by side. Its state names both
 * catalogue indices and the direction of the primary half. It drops both vertical slabs, gives the
 * primary one on pick-block, and keeps the primary facing in step when a structure is rotated or
 * mirrored. MixedSlabPlacement sets the state; the default names index 0 twice, facing north.
 */
package net.callarel.industrialsteel;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.storage.loot.LootParams;

/** One full vertical footprint with two horizontally-facing material halves. */
public final class MixedVerticalSlabBlock extends Block {
    /**
     * Shares the exact property objects of MixedSlabBlock, so both use the 0..116 range. With four
     * facings this block has 117 × 117 × 4 = 54,756 states.
     */
    public static final IntegerProperty PRIMARY = MixedSlabBlock.PRIMARY;
    public static final IntegerProperty SECONDARY = MixedSlabBlock.SECONDARY;
    public static final EnumProperty<Direction> PRIMARY_FACING = BlockStateProperties.HORIZONTAL_FACING;

    public MixedVerticalSlabBlock(BlockBehaviour.Properties properties) {
        super(properties);
        registerDefaultState(defaultBlockState().setValue(PRIMARY, 0).setValue(SECONDARY, 0).setValue(PRIMARY_FACING, Direction.NORTH));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(PRIMARY, SECONDARY, PRIMARY_FACING);
    }

    @Override
    protected List<ItemStack> getDrops(BlockState state, LootParams.Builder params) {
        // Always two stacks, one vertical slab per index.
        return List.of(new ItemStack(IndustrialSteelMod.verticalSlabAt(state.getValue(PRIMARY))),
                new ItemStack(IndustrialSteelMod.verticalSlabAt(state.getValue(SECONDARY))));
    }

    @Override
    protected ItemStack getCloneItemStack(LevelReader level, BlockPos pos, BlockState state, boolean includeData) {
        return new ItemStack(IndustrialSteelMod.verticalSlabAt(state.getValue(PRIMARY)));
    }

    @Override
    protected BlockState rotate(BlockState state, Rotation rotation) {
        // Rotates only the facing, so a clockwise quarter turn makes north east; the indices stay.
        return state.setValue(PRIMARY_FACING, rotation.rotate(state.getValue(PRIMARY_FACING)));
    }

    @Override
    protected BlockState mirror(BlockState state, Mirror mirror) {
        // Mirroring becomes a rotation chosen for the current facing. A mirror that flips that
        // facing gives a half turn, which swaps the halves' sides; one that leaves it unchanged
        // gives none.
        return state.rotate(mirror.getRotation(state.getValue(PRIMARY_FACING)));
    }
}
