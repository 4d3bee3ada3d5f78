package dev.quavoza.mcv.block;

import dev.quavoza.mcv.MoreChestVariants;
import dev.quavoza.mcv.block.entity.FabricMoreChestBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;

/**
 * A vanilla chest copy with its own map colour, id lolmcv:<wood>_chest (it must be registered under
 * that key) and FabricMoreChestBlockEntity as its block entity.
 */
public class FabricMoreChestBlock extends MoreChestBlock {

    public FabricMoreChestBlock(MapColor colour, String woodType) {
        super(BlockBehaviour.Properties.ofFullCopy(Blocks.CHEST)
                .mapColor(colour)
                .setId(ResourceKey.create(Registries.BLOCK, MoreChestVariants.location(woodType + "_chest"))), woodType);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new FabricMoreChestBlockEntity(pos, state);
    }
}
