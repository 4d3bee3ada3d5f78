/*
 * A BedBlock for a given dye color whose newBlockEntity returns null, so placed blocks of this
 * type get no block entity; all other bed behavior is inherited from BedBlock.
 */
package dev.jaldanex.content;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public final class ModelBedBlock extends BedBlock {
    public ModelBedBlock(DyeColor color, BlockBehaviour.Properties properties) {
        super(color, properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos position, BlockState state) {
        return null;
    }
}
