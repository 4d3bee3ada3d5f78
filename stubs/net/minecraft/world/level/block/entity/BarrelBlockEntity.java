// Stand-in for Minecraft's BarrelBlockEntity: a barrel's 27 slots.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class BarrelBlockEntity extends RandomizableContainerBlockEntity {
	public BarrelBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
		super(type, pos, state, 27, "container.barrel");
	}

	public BarrelBlockEntity(BlockPos pos, BlockState state) {
		this(BlockEntityType.BARREL, pos, state);
	}
}
