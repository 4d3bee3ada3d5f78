// Stand-in for Minecraft's Stats: the statistic types and custom statistics the project awards, registered under their vanilla ids.
package net.minecraft.stats;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public final class Stats {
	public static final StatType<Item> ITEM_USED = type("used");
	public static final StatType<Item> ITEM_CRAFTED = type("crafted");
	public static final StatType<Item> ITEM_BROKEN = type("broken");
	public static final StatType<Block> BLOCK_MINED = type("mined");
	public static final StatType<Identifier> CUSTOM = type("custom");
	public static final Identifier TUNE_NOTEBLOCK = custom("tune_noteblock");
	public static final Identifier PLAY_NOTEBLOCK = custom("play_noteblock");
	public static final Identifier FILL_CAULDRON = custom("fill_cauldron");
	public static final Identifier USE_CAULDRON = custom("use_cauldron");
	public static final Identifier INTERACT_WITH_CRAFTING_TABLE = custom("interact_with_crafting_table");
	public static final Identifier INTERACT_WITH_FURNACE = custom("interact_with_furnace");

	private Stats() {
	}

	private static <T> StatType<T> type(String name) {
		return Registry.register(BuiltInRegistries.STAT_TYPE, Identifier.withDefaultNamespace(name), new StatType<T>(name));
	}

	/**
	 * Only registers the id; Minecraft also creates the matching Stat in CUSTOM with a formatter,
	 * which here happens on the first CUSTOM.get call.
	 */
	private static Identifier custom(String name) {
		Identifier id = Identifier.withDefaultNamespace(name);
		return Registry.register(BuiltInRegistries.CUSTOM_STAT, id, id);
	}
}
