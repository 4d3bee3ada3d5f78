package dev.quavoza.mcv.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** A wood-variant chest's 27 slots, under the loader's own block entity type. */
public class MoreChestBlockEntity extends ChestBlockEntity {

    public MoreChestBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }
}
