// Stand-in for Minecraft's ItemTags: the vanilla item tags the project and the stand-in read.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

/**
 * Only these keys are declared here; other vanilla item tags have no field, though their files can
 * still be read through TagLoader.
 */
public final class ItemTags {
	public static final TagKey<Item> AXES = create("axes");
	public static final TagKey<Item> HOES = create("hoes");
	public static final TagKey<Item> SHOVELS = create("shovels");
	public static final TagKey<Item> PICKAXES = create("pickaxes");
	public static final TagKey<Item> BOOKSHELF_BOOKS = create("bookshelf_books");
	public static final TagKey<Item> PLANKS = create("planks");
	public static final TagKey<Item> LOGS = create("logs");
	public static final TagKey<Item> SHEEP_FOOD = create("sheep_food");
	public static final TagKey<Item> COW_FOOD = create("cow_food");
	public static final TagKey<Item> WOODEN_TOOL_MATERIALS = create("wooden_tool_materials");
	public static final TagKey<Item> STONE_TOOL_MATERIALS = create("stone_tool_materials");
	public static final TagKey<Item> IRON_TOOL_MATERIALS = create("iron_tool_materials");
	public static final TagKey<Item> GOLD_TOOL_MATERIALS = create("gold_tool_materials");
	public static final TagKey<Item> DIAMOND_TOOL_MATERIALS = create("diamond_tool_materials");
	public static final TagKey<Item> NETHERITE_TOOL_MATERIALS = create("netherite_tool_materials");

	private ItemTags() {
	}

	private static TagKey<Item> create(String path) {
		return TagKey.create(Registries.ITEM, Identifier.withDefaultNamespace(path));
	}
}
