// Stand-in for Minecraft's BedBlockEntity: the colour of a bed.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Keeps a bed's colour; non-bed blocks give white here, where Minecraft's cast throws.
 */
public class BedBlockEntity extends BlockEntity {
	private final DyeColor color;

	public BedBlockEntity(BlockPos pos, BlockState state, DyeColor color) {
		super(BlockEntityType.BED, pos, state);
		this.color = color;
	}

	public BedBlockEntity(BlockPos pos, BlockState state) {
		this(pos, state, state.getBlock() instanceof net.minecraft.world.level.block.BedBlock bed ? bed.getColor() : DyeColor.WHITE);
	}

	public DyeColor getColor() {
		return color;
	}
}
