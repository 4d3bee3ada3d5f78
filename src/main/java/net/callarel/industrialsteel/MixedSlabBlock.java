/*
 * Block for one cell holding two different horizontal slabs, identified by catalogue indices in
 * its state. Breaking it or using pick-block turns it back into those slabs. MixedSlabPlacement
 * fills in the indices and which half is on the bottom. The default state here names index 0 for
 * both with the primary at the bottom.
 */
package net.callarel.industrialsteel;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.storage.loot.LootParams;

/** A full block made of two horizontal slab halves of different types. */
public final class MixedSlabBlock extends Block {
    /**
     * Both index properties span 0..116, one per slab of the catalogue. Adding slab types beyond
     * this needs a larger value. Each step multiplies the state count: 117 × 117 × 2 = 27,378 states.
     */
    public static final int SLAB_COUNT = 117;
    /**
     * The same property objects are reused by MixedVerticalSlabBlock, so changing these ranges
     * changes both blocks.
     */
    public static final IntegerProperty PRIMARY = IntegerProperty.create("primary", 0, SLAB_COUNT - 1);
    public static final IntegerProperty SECONDARY = IntegerProperty.create("secondary", 0, SLAB_COUNT - 1);
    /**
     * True when the slab that was already in the world (PRIMARY) is the lower half.
     */
    public static final BooleanProperty PRIMARY_BOTTOM = BooleanProperty.create("primary_bottom");

    public MixedSlabBlock(BlockBehaviour.Properties properties) {
        super(properties);
        registerDefaultState(defaultBlockState().setValue(PRIMARY, 0).setValue(SECONDARY, 0).setValue(PRIMARY_BOTTOM, true));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(PRIMARY, SECONDARY, PRIMARY_BOTTOM);
    }

    @Override
    protected List<ItemStack> getDrops(BlockState state, LootParams.Builder params) {
        // Always yields exactly two stacks, one slab per index, independent of the loot
        // parameters.
        return List.of(new ItemStack(IndustrialSteelMod.horizontalSlabAt(state.getValue(PRIMARY))),
                new ItemStack(IndustrialSteelMod.horizontalSlabAt(state.getValue(SECONDARY))));
    }

    @Override
    protected ItemStack getCloneItemStack(LevelReader level, BlockPos pos, BlockState state, boolean includeData) {
        // Pick-block gives only the primary slab.
        return new ItemStack(IndustrialSteelMod.horizontalSlabAt(state.getValue(PRIMARY)));
    }
}
