// Stand-in for Minecraft's Items: the vanilla items the project names or the stand-in's jobs need, under their vanilla ids.
package net.minecraft.world.item;

import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class Items {
	public static final Item AIR = register("air", Item::new, new Item.Properties().useBlockDescriptionPrefix());
	public static final Item STONE = block(Blocks.STONE);
	public static final Item GRASS_BLOCK = block(Blocks.GRASS_BLOCK);
	public static final Item DIRT = block(Blocks.DIRT);
	public static final Item SAND = block(Blocks.SAND);
	public static final Item SOUL_SAND = block(Blocks.SOUL_SAND);
	public static final Item OAK_PLANKS = block(Blocks.OAK_PLANKS);
	public static final Item OAK_LOG = block(Blocks.OAK_LOG);
	public static final Item BIRCH_LOG = block(Blocks.BIRCH_LOG);
	public static final Item STRIPPED_OAK_LOG = block(Blocks.STRIPPED_OAK_LOG);
	public static final Item STRIPPED_BIRCH_LOG = block(Blocks.STRIPPED_BIRCH_LOG);
	public static final Item OAK_LEAVES = block(Blocks.OAK_LEAVES);
	public static final Item COAL_ORE = block(Blocks.COAL_ORE);
	public static final Item IRON_ORE = block(Blocks.IRON_ORE);
	public static final Item DEEPSLATE_IRON_ORE = block(Blocks.DEEPSLATE_IRON_ORE);
	public static final Item GOLD_ORE = block(Blocks.GOLD_ORE);
	public static final Item DIAMOND_ORE = block(Blocks.DIAMOND_ORE);
	public static final Item TORCHFLOWER = block(Blocks.TORCHFLOWER);
	public static final Item SUGAR_CANE = block(Blocks.SUGAR_CANE);
	public static final Item CACTUS = block(Blocks.CACTUS);
	public static final Item BAMBOO = block(Blocks.BAMBOO);
	public static final Item BEEHIVE = block(Blocks.BEEHIVE);
	public static final Item BEE_NEST = block(Blocks.BEE_NEST);
	public static final Item CAULDRON = block(Blocks.CAULDRON);
	public static final Item CHISELED_BOOKSHELF = block(Blocks.CHISELED_BOOKSHELF);
	public static final Item COPPER_BLOCK = block(Blocks.COPPER_BLOCK);
	public static final Item EXPOSED_COPPER = block(Blocks.EXPOSED_COPPER);
	public static final Item WEATHERED_COPPER = block(Blocks.WEATHERED_COPPER);
	public static final Item OXIDIZED_COPPER = block(Blocks.OXIDIZED_COPPER);
	public static final Item WAXED_COPPER_BLOCK = block(Blocks.WAXED_COPPER_BLOCK);
	public static final Item WAXED_EXPOSED_COPPER = block(Blocks.WAXED_EXPOSED_COPPER);
	public static final Item WAXED_WEATHERED_COPPER = block(Blocks.WAXED_WEATHERED_COPPER);
	public static final Item WAXED_OXIDIZED_COPPER = block(Blocks.WAXED_OXIDIZED_COPPER);
	public static final Item CANDLE = block(Blocks.CANDLE);
	public static final Item WHITE_CANDLE = block(Blocks.WHITE_CANDLE);
	public static final Item CAMPFIRE = block(Blocks.CAMPFIRE);
	public static final Item SOUL_CAMPFIRE = block(Blocks.SOUL_CAMPFIRE);
	public static final Item NOTE_BLOCK = block(Blocks.NOTE_BLOCK);
	public static final Item COMPOSTER = block(Blocks.COMPOSTER);
	public static final Item OAK_SIGN = block(Blocks.OAK_SIGN);
	public static final Item OAK_FENCE = block(Blocks.OAK_FENCE);
	public static final Item IRON_BARS = block(Blocks.IRON_BARS);
	public static final Item GLASS = block(Blocks.GLASS);
	public static final Item GLASS_PANE = block(Blocks.GLASS_PANE);
	public static final Item WHEAT_SEEDS = block("wheat_seeds", Blocks.WHEAT);
	/**
	 * Carrot, potato and sweet berries only plant in this stub; in Minecraft each can also be
	 * eaten.
	 */
	public static final Item CARROT = block("carrot", Blocks.CARROTS);
	public static final Item POTATO = block("potato", Blocks.POTATOES);
	public static final Item BEETROOT_SEEDS = block("beetroot_seeds", Blocks.BEETROOTS);
	public static final Item TORCHFLOWER_SEEDS = block("torchflower_seeds", Blocks.TORCHFLOWER_CROP);
	public static final Item PITCHER_POD = block("pitcher_pod", Blocks.PITCHER_CROP);
	public static final Item COCOA_BEANS = block("cocoa_beans", Blocks.COCOA);
	public static final Item NETHER_WART = block("nether_wart", Blocks.NETHER_WART);
	public static final Item SWEET_BERRIES = block("sweet_berries", Blocks.SWEET_BERRY_BUSH);
	public static final Item PUMPKIN_SEEDS = register("pumpkin_seeds", Item::new, new Item.Properties());
	public static final Item MELON_SEEDS = register("melon_seeds", Item::new, new Item.Properties());
	public static final Item WHEAT = register("wheat", Item::new, new Item.Properties());
	public static final Item BEETROOT = register("beetroot", Item::new, new Item.Properties());
	public static final Item STICK = register("stick", Item::new, new Item.Properties());
	public static final Item COAL = register("coal", Item::new, new Item.Properties());
	public static final Item RAW_IRON = register("raw_iron", Item::new, new Item.Properties());
	public static final Item IRON_INGOT = register("iron_ingot", Item::new, new Item.Properties());
	public static final Item GOLD_INGOT = register("gold_ingot", Item::new, new Item.Properties());
	public static final Item BOOK = register("book", Item::new, new Item.Properties());
	public static final Item ENCHANTED_BOOK = register("enchanted_book", Item::new, new Item.Properties().stacksTo(1));
	public static final Item HONEYCOMB = register("honeycomb", HoneycombItem::new, new Item.Properties());
	public static final Item GLASS_BOTTLE = register("glass_bottle", Item::new, new Item.Properties());
	/**
	 * Plain item with no food, so it can't be drunk here; in Minecraft drinking it feeds, clears
	 * poison and returns a glass bottle.
	 */
	public static final Item HONEY_BOTTLE = register("honey_bottle", Item::new, new Item.Properties().stacksTo(16).craftRemainder(GLASS_BOTTLE));
	/**
	 * No potion contents and no use here; Minecraft's potions are drunk for their effects and
	 * leave a glass bottle.
	 */
	public static final Item POTION = register("potion", Item::new, new Item.Properties().stacksTo(1));
	public static final Item BONE_MEAL = register("bone_meal", BoneMealItem::new, new Item.Properties());
	public static final Item INK_SAC = register("ink_sac", Item::new, new Item.Properties());
	public static final Item GLOW_INK_SAC = register("glow_ink_sac", Item::new, new Item.Properties());
	/**
	 * Only durability here, with no tool rules; Minecraft's shears mine leaves, wool and cobweb
	 * fast and wear as they mine.
	 */
	public static final Item SHEARS = register("shears", Item::new, new Item.Properties().durability(238));
	public static final Item FLINT_AND_STEEL = register("flint_and_steel", FlintAndSteelItem::new, new Item.Properties().durability(64));
	public static final Item FIRE_CHARGE = register("fire_charge", FireChargeItem::new, new Item.Properties());
	public static final Item WOODEN_AXE = register("wooden_axe", p -> new AxeItem(ToolMaterial.WOOD, 6.0F, -3.2F, p), new Item.Properties());
	public static final Item STONE_AXE = register("stone_axe", p -> new AxeItem(ToolMaterial.STONE, 7.0F, -3.2F, p), new Item.Properties());
	public static final Item IRON_AXE = register("iron_axe", p -> new AxeItem(ToolMaterial.IRON, 6.0F, -3.1F, p), new Item.Properties());
	public static final Item DIAMOND_AXE = register("diamond_axe", p -> new AxeItem(ToolMaterial.DIAMOND, 5.0F, -3.0F, p), new Item.Properties());
	public static final Item WOODEN_HOE = register("wooden_hoe", p -> new HoeItem(ToolMaterial.WOOD, 0.0F, -3.0F, p), new Item.Properties());
	public static final Item IRON_HOE = register("iron_hoe", p -> new HoeItem(ToolMaterial.IRON, -2.0F, -1.0F, p), new Item.Properties());
	public static final Item WOODEN_SHOVEL = register("wooden_shovel", p -> new ShovelItem(ToolMaterial.WOOD, 1.5F, -3.0F, p), new Item.Properties());
	public static final Item IRON_SHOVEL = register("iron_shovel", p -> new ShovelItem(ToolMaterial.IRON, 1.5F, -3.0F, p), new Item.Properties());
	public static final Item WOODEN_PICKAXE = register("wooden_pickaxe", p -> new PickaxeItem(ToolMaterial.WOOD, 1.0F, -2.8F, p), new Item.Properties());
	public static final Item STONE_PICKAXE = register("stone_pickaxe", p -> new PickaxeItem(ToolMaterial.STONE, 1.0F, -2.8F, p), new Item.Properties());
	public static final Item IRON_PICKAXE = register("iron_pickaxe", p -> new PickaxeItem(ToolMaterial.IRON, 1.0F, -2.8F, p), new Item.Properties());
	public static final Item DIAMOND_PICKAXE = register("diamond_pickaxe", p -> new PickaxeItem(ToolMaterial.DIAMOND, 1.0F, -2.8F, p), new Item.Properties());

	public static final Item CRAFTING_TABLE = block(Blocks.CRAFTING_TABLE);
	public static final Item SHULKER_BOX = register("shulker_box", p -> new BlockItem(Blocks.SHULKER_BOX, p), new Item.Properties().stacksTo(1)
			.component(net.minecraft.core.component.DataComponents.CONTAINER, net.minecraft.world.item.component.ItemContainerContents.EMPTY));
	public static final Item STONECUTTER = block(Blocks.STONECUTTER);
	public static final Item SMITHING_TABLE = block(Blocks.SMITHING_TABLE);
	public static final Item LOOM = block(Blocks.LOOM);
	public static final Item GRINDSTONE = block(Blocks.GRINDSTONE);
	public static final Item CARTOGRAPHY_TABLE = block(Blocks.CARTOGRAPHY_TABLE);
	public static final Item GLOWSTONE = block(Blocks.GLOWSTONE);
	public static final Item GRAVEL = block(Blocks.GRAVEL);
	public static final Item SEAGRASS = block(Blocks.SEAGRASS);
	public static final Item AMETHYST_SHARD = register("amethyst_shard", Item::new, new Item.Properties());
	public static final Item FLINT = register("flint", Item::new, new Item.Properties());
	public static final Item GLOWSTONE_DUST = register("glowstone_dust", Item::new, new Item.Properties());
	public static final Item CLOCK = register("clock", Item::new, new Item.Properties());
	public static final Item COMPASS = register("compass", CompassItem::new, new Item.Properties());
	/**
	 * Durability and slot only; Minecraft builds it from the iron armour material, which also
	 * gives defence and iron-ingot repair.
	 */
	public static final Item IRON_HELMET = register("iron_helmet", Item::new, new Item.Properties().durability(165).equippable(net.minecraft.world.entity.EquipmentSlot.HEAD));
	/**
	 * Using it does nothing in this stub; Minecraft's spyglass zooms the view while held in use.
	 */
	public static final Item SPYGLASS = register("spyglass", Item::new, new Item.Properties().stacksTo(1));
	public static final Item BRUSH = register("brush", Item::new, new Item.Properties().durability(64));
	/**
	 * Using an empty map does nothing here; in Minecraft it makes a filled map of the area.
	 */
	public static final Item MAP = register("map", Item::new, new Item.Properties());
	public static final Item FILLED_MAP = register("filled_map", MapItem::new, new Item.Properties().component(net.minecraft.core.component.DataComponents.MAP_DECORATIONS, net.minecraft.world.item.component.MapDecorations.EMPTY));
	public static final Item BUNDLE = register("bundle", BundleItem::new, new Item.Properties().stacksTo(1).component(net.minecraft.core.component.DataComponents.BUNDLE_CONTENTS, net.minecraft.world.item.component.BundleContents.EMPTY));
	public static final Item BUCKET = register("bucket", p -> new BucketItem(net.minecraft.world.level.material.Fluids.EMPTY, p), new Item.Properties().stacksTo(16));
	public static final Item WATER_BUCKET = register("water_bucket", p -> new BucketItem(net.minecraft.world.level.material.Fluids.WATER, p), new Item.Properties().stacksTo(1).craftRemainder(BUCKET));
	/**
	 * Using it does nothing in this stub; in Minecraft drinking milk clears the drinker's effects
	 * and leaves a bucket.
	 */
	public static final Item MILK_BUCKET = register("milk_bucket", Item::new, new Item.Properties().stacksTo(1).craftRemainder(BUCKET));
	public static final Item BOWL = register("bowl", Item::new, new Item.Properties());
	/**
	 * No food here, so it can't be eaten; in Minecraft eating the stew leaves a bowl.
	 */
	public static final Item MUSHROOM_STEW = register("mushroom_stew", Item::new, new Item.Properties().stacksTo(1).craftRemainder(BOWL));
	public static final Item BROWN_MUSHROOM = block(Blocks.BROWN_MUSHROOM);
	public static final Item RED_MUSHROOM = block(Blocks.RED_MUSHROOM);
	public static final Item LAVA_BUCKET = register("lava_bucket", p -> new BucketItem(net.minecraft.world.level.material.Fluids.LAVA, p), new Item.Properties().stacksTo(1).craftRemainder(BUCKET));
	/**
	 * Plain food item; in Minecraft glow berries also plant cave vines.
	 */
	public static final Item GLOW_BERRIES = register("glow_berries", Item::new, new Item.Properties().food(new net.minecraft.world.food.FoodProperties.Builder().nutrition(2).saturationModifier(0.1F).build()));
	public static final Item GOLDEN_CARROT = register("golden_carrot", Item::new, new Item.Properties().food(new net.minecraft.world.food.FoodProperties.Builder().nutrition(6).saturationModifier(1.2F).build()));
	public static final Item MELON_SLICE = register("melon_slice", Item::new, new Item.Properties().food(new net.minecraft.world.food.FoodProperties.Builder().nutrition(2).saturationModifier(0.3F).build()));
	static {
		for (DyeColor color : DyeColor.values()) {
			if (color.getId() >= 16) {
				continue;
			}
			register(color.getName() + "_bundle", BundleItem::new, new Item.Properties().stacksTo(1)
					.component(net.minecraft.core.component.DataComponents.BUNDLE_CONTENTS, net.minecraft.world.item.component.BundleContents.EMPTY));
			Block box = Blocks.SHULKER_BOXES.get(color);
			Item boxItem = register(color.getName() + "_shulker_box", p -> new BlockItem(box, p), new Item.Properties().stacksTo(1)
					.component(net.minecraft.core.component.DataComponents.CONTAINER, net.minecraft.world.item.component.ItemContainerContents.EMPTY));
			Item.BY_BLOCK.put(box, boxItem);
			block(Blocks.STAINED_GLASS.get(color));
			block(Blocks.STAINED_GLASS_PANES.get(color));
			block(Blocks.WOOL.get(color));
			register(color.getName() + "_dye", p -> new DyeItem(color, p), new Item.Properties());
		}
	}

	static {
		Item.BY_BLOCK.put(Blocks.SHULKER_BOX, SHULKER_BOX);
	}

	/** Every other vanilla block that has an item form in the game gets its plain block item (slabs, stairs, the building blocks …). */
	static {
		java.util.Set<Block> itemless = java.util.Set.of(Blocks.AIR, Blocks.WATER, Blocks.LAVA, Blocks.FIRE, Blocks.SOUL_FIRE, Blocks.WHITE_WALL_BANNER, Blocks.WHITE_CANDLE_CAKE, Blocks.CANDLE_CAKE,
				Blocks.WATER_CAULDRON, Blocks.WHEAT, Blocks.CARROTS, Blocks.POTATOES, Blocks.BEETROOTS, Blocks.TORCHFLOWER_CROP, Blocks.PITCHER_CROP, Blocks.COCOA, Blocks.SWEET_BERRY_BUSH);
		for (Block block : java.util.List.copyOf(BuiltInRegistries.BLOCK.stream().toList())) {
			Identifier id = BuiltInRegistries.BLOCK.getKey(block);
			if ("minecraft".equals(id.getNamespace()) && !itemless.contains(block) && !Item.BY_BLOCK.containsKey(block) && !BuiltInRegistries.ITEM.containsKey(id)) {
				block(block);
			}
		}
	}

	private Items() {
	}

	private static Item block(Block block) {
		return block(BuiltInRegistries.BLOCK.getKey(block).getPath(), block);
	}

	private static Item block(String name, Block block) {
		Item item = register(name, p -> new BlockItem(block, p), new Item.Properties());
		Item.BY_BLOCK.put(block, item);
		return item;
	}

	private static Item register(String name, Function<Item.Properties, Item> factory, Item.Properties properties) {
		ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name));
		return Registry.register(BuiltInRegistries.ITEM, key, factory.apply(properties.setId(key)));
	}
}
