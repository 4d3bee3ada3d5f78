/*
 * Chest block entity that passes the type in
 * FabricMoreChestVariantsBlocks.MORE_CHEST_BLOCK_ENTITY, with position and state unchanged, to its
 * superclass.
 */
package dev.quavoza.mcv.block.entity;

import dev.quavoza.mcv.init.FabricMoreChestVariantsBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class FabricMoreChestBlockEntity extends MoreChestBlockEntity {

    public FabricMoreChestBlockEntity(BlockPos pos, BlockState state) {
        super(FabricMoreChestVariantsBlocks.MORE_CHEST_BLOCK_ENTITY, pos, state);
    }

}
