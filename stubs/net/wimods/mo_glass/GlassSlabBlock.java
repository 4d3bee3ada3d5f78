// Stand-in for MO Glass's GlassSlabBlock: a glass slab (a slab with glass's see-through properties).
package net.wimods.mo_glass;

import net.minecraft.world.level.block.SlabBlock;

public class GlassSlabBlock extends SlabBlock {
	public GlassSlabBlock(Properties properties) {
		super(properties.noOcclusion());
	}
}
