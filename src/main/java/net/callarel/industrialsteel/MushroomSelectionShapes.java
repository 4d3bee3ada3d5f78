package net.callarel.industrialsteel;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Outline shapes of the mushroom blocks: the neon mushrooms, the earthstar growth stages and the
 * dried earthstar. All are centred boxes standing on the floor.
 */
public final class MushroomSelectionShapes {
    /** A neon mushroom, the size of a vanilla mushroom. */
    private static final VoxelShape MUSHROOM = Block.box(5.0, 0.0, 5.0, 11.0, 6.0, 11.0);
    /** The open earthstar spreads its rays flat across most of the block. */
    private static final VoxelShape EARTHSTAR_OPEN = Block.box(2.0, 0.0, 2.0, 14.0, 4.0, 14.0);
    /** A closed earthstar folds its rays up around the spore sac. */
    private static final VoxelShape EARTHSTAR_CLOSED = Block.box(5.0, 0.0, 5.0, 11.0, 5.0, 11.0);
    /** The dried earthstar lies curled up and low. */
    private static final VoxelShape DRIED_EARTHSTAR = Block.box(4.0, 0.0, 4.0, 12.0, 3.0, 12.0);
    /**
     * Stage 0 is a 4-pixel bud 2 pixels tall; each later stage is 2 pixels wider and 1 taller,
     * up to 10 by 5 at stage 3.
     */
    private static final VoxelShape[] GROWTH = new VoxelShape[EarthstarLifecycle.GROWTH_STAGES.length];

    static {
        for (int stage = 0; stage < GROWTH.length; stage++) {
            GROWTH[stage] = Block.box(6.0 - stage, 0.0, 6.0 - stage, 10.0 + stage, 2.0 + stage, 10.0 + stage);
        }
    }

    private MushroomSelectionShapes() {}

    public static VoxelShape forState(BlockState state) {
        Block block = state.getBlock();
        if (block instanceof EarthstarGrowthBlock) {
            // The stage is the block's place in GROWTH_STAGES; an unlisted growth block counts as
            // the first stage.
            for (int stage = GROWTH.length - 1; stage > 0; stage--) {
                if (EarthstarLifecycle.GROWTH_STAGES[stage] == block) return GROWTH[stage];
            }
            return GROWTH[0];
        }
        if (block instanceof DriedEarthstarBlock) return DRIED_EARTHSTAR;
        MushroomContent earthstar = IndustrialSteelMod.MUSHROOMS.get(MushroomVariant.EARTHSTAR);
        if (earthstar != null && block == earthstar.mushroom) {
            return state.getValue(NeonMushroomBlock.CLOSED) ? EARTHSTAR_CLOSED : EARTHSTAR_OPEN;
        }
        return MUSHROOM;
    }
}
