// Stand-in for Minecraft's CactusBlock: a column that grows up to three high, by the same rule as sugar cane.
package net.minecraft.world.level.block;

public class CactusBlock extends SugarCaneBlock {
	public CactusBlock(Properties properties) {
		super(properties);
	}
}
