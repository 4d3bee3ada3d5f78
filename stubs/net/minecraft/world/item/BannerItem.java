// Stand-in for Minecraft's BannerItem: places a standing banner, or its wall form against a wall.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class BannerItem extends StandingAndWallBlockItem {
	public BannerItem(Block block, Block wallBlock, Properties properties) {
		super(block, wallBlock, properties);
	}
}
