// Stand-in for Minecraft's ShulkerBoxBlockEntity: a shulker box's 27 slots, kept when broken.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class ShulkerBoxBlockEntity extends RandomizableContainerBlockEntity {
	public ShulkerBoxBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
		super(type, pos, state, 27, "container.shulkerBox");
	}

	public ShulkerBoxBlockEntity(BlockPos pos, BlockState state) {
		this(BlockEntityType.SHULKER_BOX, pos, state);
	}
}
