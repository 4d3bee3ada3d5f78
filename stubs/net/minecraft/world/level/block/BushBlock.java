// Stand-in for Minecraft's BushBlock: a small plant on dirt-like ground.
package net.minecraft.world.level.block;

public abstract class BushBlock extends VegetationBlock {
	protected BushBlock(Properties properties) {
		super(properties);
	}
}
