// Stand-in for MO Glass's TintedGlassSlabBlock: a glass slab that lets no light through.
package net.wimods.mo_glass;

import net.minecraft.world.level.block.state.BlockState;

public class TintedGlassSlabBlock extends GlassSlabBlock {
	public TintedGlassSlabBlock(Properties properties) {
		super(properties);
	}

	@Override
	protected boolean propagatesSkylightDown(BlockState state) {
		return false;
	}
}
