/*
 * Registers a family of colored signalling blocks, each with a matching block item, during mod
 * initialization. For each of the 16 colors it creates four blocks: a redstone-driven signal lamp
 * and status panel, a constantly glowing light strip and a plain guidance tile. That gives 64
 * blocks and 64 items, all under the "ideas" namespace.
 */
package net.callarel.industrialsteel;

import net.fabricmc.api.ModInitializer;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RedstoneLampBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.MapColor;

public final class SignalworksExpansion implements ModInitializer {
	/**
	 * Order matters only for registration order; each name becomes the prefix of four block ids,
	 * such as "red_signal_lamp".
	 */
	private static final String[] COLORS = {
			"white", "orange", "magenta", "light_blue", "yellow", "lime", "pink", "gray",
			"light_gray", "cyan", "purple", "blue", "brown", "green", "red", "black"
	};

	@Override
	public void onInitialize() {
		for (String color : COLORS) {
			registerLamp(color + "_signal_lamp", 15);
			registerLamp(color + "_status_panel", 12);
			registerStaticLight(color + "_light_strip");
			registerTile(color + "_guidance_tile");
		}
	}

	/**
	 * Builds a RedstoneLampBlock, so the LIT state follows redstone power; it emits lightLevel
	 * while lit and 0 while unlit. Signal lamps pass 15 and status panels 12.
	 */
	private static void registerLamp(String path, int lightLevel) {
		Identifier id = Identifier.fromNamespaceAndPath("ideas", path);
		ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, id);
		Block block = new RedstoneLampBlock(
				BlockBehaviour.Properties.of().mapColor(MapColor.METAL).strength(1.0F, 4.0F).sound(SoundType.METAL)
						.lightLevel(state -> state.getValue(BlockStateProperties.LIT) ? lightLevel : 0)
						.setId(key)
		);
		register(id, block);
	}

	/**
	 * Light strips are GuidanceTileBlock instances that ignore block state and always emit light
	 * level 14.
	 */
	private static void registerStaticLight(String path) {
		Identifier id = Identifier.fromNamespaceAndPath("ideas", path);
		ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, id);
		Block block = new GuidanceTileBlock(
				BlockBehaviour.Properties.of().mapColor(MapColor.METAL).strength(0.8F, 3.0F).sound(SoundType.GLASS)
						.lightLevel(state -> 14)
						.setId(key)
		);
		register(id, block);
	}

	/**
	 * Guidance tiles are plain blocks with no light or state of their own.
	 */
	private static void registerTile(String path) {
		Identifier id = Identifier.fromNamespaceAndPath("ideas", path);
		ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, id);
		Block block = new Block(
				BlockBehaviour.Properties.of().mapColor(MapColor.METAL).strength(1.5F, 6.0F).sound(SoundType.COPPER)
						.setId(key)
		);
		register(id, block);
	}

	/**
	 * The block and its item share one id, and the item uses the block's translation key.
	 */
	private static void register(Identifier id, Block block) {
		Registry.register(BuiltInRegistries.BLOCK, id, block);
		ResourceKey<Item> itemKey = ResourceKey.create(Registries.ITEM, id);
		Registry.register(BuiltInRegistries.ITEM, id,
				new BlockItem(block, new Item.Properties().useBlockDescriptionPrefix().setId(itemKey)));
	}
}
