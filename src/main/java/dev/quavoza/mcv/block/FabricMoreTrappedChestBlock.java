package dev.quavoza.mcv.block;

import dev.quavoza.mcv.MoreChestVariants;
import dev.quavoza.mcv.block.entity.FabricMoreTrappedChestBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;

/**
 * A vanilla chest copy with its own map colour, id lolmcv:<wood>_trapped_chest (it must be
 * registered under that key) and FabricMoreTrappedChestBlockEntity as its block entity.
 */
public class FabricMoreTrappedChestBlock extends MoreTrappedChestBlock {

    public FabricMoreTrappedChestBlock(MapColor colour, String woodType) {
        super(BlockBehaviour.Properties.ofFullCopy(Blocks.CHEST)
                .mapColor(colour)
                .setId(ResourceKey.create(Registries.BLOCK, MoreChestVariants.location(woodType + "_trapped_chest"))), woodType);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new FabricMoreTrappedChestBlockEntity(pos, state);
    }
}
