// Stand-in for Minecraft's TransparentBlock: glass-like, not a solid face.
package net.minecraft.world.level.block;

public class TransparentBlock extends Block {
	public TransparentBlock(Properties properties) {
		super(properties.noOcclusion());
	}
}
