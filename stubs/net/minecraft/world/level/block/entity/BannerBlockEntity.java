// Stand-in for Minecraft's BannerBlockEntity: a banner's base colour (and its name).
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.state.BlockState;

public class BannerBlockEntity extends BlockEntity {
	private final DyeColor baseColor;

	public BannerBlockEntity(BlockPos pos, BlockState state, DyeColor baseColor) {
		super(BlockEntityType.BANNER, pos, state);
		this.baseColor = baseColor;
	}

	public BannerBlockEntity(BlockPos pos, BlockState state) {
		// Non-banner blocks get white here; Minecraft's cast would throw.
		this(pos, state, state.getBlock() instanceof net.minecraft.world.level.block.AbstractBannerBlock banner ? banner.getColor() : DyeColor.WHITE);
	}

	public DyeColor getBaseColor() {
		return baseColor;
	}
}
