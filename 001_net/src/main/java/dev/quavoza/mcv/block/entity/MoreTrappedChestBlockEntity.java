package dev.quavoza.mcv.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/** A wood-variant trapped chest's 27 slots. */
public class MoreTrappedChestBlockEntity extends MoreChestBlockEntity {

    public MoreTrappedChestBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }
}
