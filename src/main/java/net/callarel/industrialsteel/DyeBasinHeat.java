/*
 * Decides whether a block state can heat a dye basin. It must be in the heat-source tag, lit if it
 * has a lit property, and not waterlogged if it can be waterlogged.
 */
package net.callarel.industrialsteel;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

final class DyeBasinHeat {
    /**
     * Which blocks qualify comes from loaded tag data, not from a list here.
     */
    static final TagKey<Block> HEAT_SOURCES = TagKey.create(
            Registries.BLOCK,
            Identifier.parse("ideas:dye_basin_heat_sources")
    );

    private DyeBasinHeat() {
    }

    static boolean canHeat(final BlockState state) {
        // Air is rejected even if the tag were to list it.
        if (state.isAir() || !state.is(HEAT_SOURCES)) {
            return false;
        }

        if (state.hasProperty(BlockStateProperties.LIT) && !state.getValue(BlockStateProperties.LIT)) {
            return false;
        }

        return !state.hasProperty(BlockStateProperties.WATERLOGGED)
                || !state.getValue(BlockStateProperties.WATERLOGGED);
    }
}
