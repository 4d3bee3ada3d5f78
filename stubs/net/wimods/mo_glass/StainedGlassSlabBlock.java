// Stand-in for MO Glass's StainedGlassSlabBlock: a glass slab of one dye colour.
package net.wimods.mo_glass;

import net.minecraft.world.item.DyeColor;

public class StainedGlassSlabBlock extends GlassSlabBlock {
	private final DyeColor color;

	public StainedGlassSlabBlock(DyeColor color, Properties properties) {
		super(properties);
		this.color = color;
	}

	public DyeColor getColor() {
		return color;
	}
}
