// Stand-in for Minecraft's Stats: the statistic types and custom statistics the project awards.
package net.minecraft.stats;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public final class Stats {
	public static final StatType<Item> ITEM_USED = new StatType<>("used");
	public static final StatType<Item> ITEM_CRAFTED = new StatType<>("crafted");
	public static final StatType<Item> ITEM_BROKEN = new StatType<>("broken");
	public static final StatType<Block> BLOCK_MINED = new StatType<>("mined");
	public static final StatType<Identifier> CUSTOM = new StatType<>("custom");
	public static final Identifier TUNE_NOTEBLOCK = Identifier.withDefaultNamespace("tune_noteblock");
	public static final Identifier PLAY_NOTEBLOCK = Identifier.withDefaultNamespace("play_noteblock");

	private Stats() {
	}
}
