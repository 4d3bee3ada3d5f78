/*
 * Registers the chromatic reliquary block, one relic item for each palette that has a second
 * colour, and a block plus block item for each conduit kind, all in the "ideas" namespace.
 * Everything registered is also put into IndustrialSteelMod's BLOCKS and ITEMS maps. initialize
 * must run before relicFor or RELIQUARY return anything other than null, and later calls do
 * nothing.
 */
package net.callarel.industrialsteel;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class ChromaticRelics {
    /**
     * Insertion order follows the palette declaration order; palettes without a second colour have
     * no entry.
     */
    private static final Map<ChromaticPalette, Item> RELICS = new LinkedHashMap<>();
    private static final Map<ChromaticConduitBlock.Kind, Block> CONDUITS = new EnumMap<>(ChromaticConduitBlock.Kind.class);
    /**
     * Guards against registering the same ids a second time.
     */
    private static boolean initialized;
    /**
     * Null until initialize has run.
     */
    public static Block RELIQUARY;

    private ChromaticRelics() {
    }

    public static void initialize() {
        if (initialized) return;
        initialized = true;

        String name = "chromatic_reliquary";
        ResourceKey<Block> reliquaryKey = blockKey(name);
        // The reliquary drops nothing when broken and gets no block item of its own.
        RELIQUARY = Registry.register(BuiltInRegistries.BLOCK, reliquaryKey, new ChromaticReliquaryBlock(
                BlockBehaviour.Properties.of()
                        .strength(6.0F, 12.0F)
                        .noLootTable()
                        .sound(SoundType.AMETHYST)
                        .lightLevel(state -> 8)
                        .setId(reliquaryKey)
        ));
        IndustrialSteelMod.BLOCKS.put(name, RELIQUARY);

        for (ChromaticPalette palette : ChromaticPalette.values()) {
            if (palette.second() == null) continue; // palettes without a second colour get no relic

            // Relic ids follow the pattern "<palette id>_chromatic_relic".
            String relicName = palette.id() + "_chromatic_relic";
            ResourceKey<Item> key = itemKey(relicName);
            Item relic = Registry.register(
                    BuiltInRegistries.ITEM,
                    key,
                    new Item(new Item.Properties().stacksTo(1).setId(key))
            );
            RELICS.put(palette, relic);
            IndustrialSteelMod.ITEMS.put(relicName, relic);
        }

        for (ChromaticConduitBlock.Kind kind : ChromaticConduitBlock.Kind.values()) {
            // Conduit ids follow the pattern "chromatic_<kind id>_conduit", and the block and its
            // item share that id.
            String conduitName = "chromatic_" + kind.id() + "_conduit";
            ResourceKey<Block> blockKey = blockKey(conduitName);
            Block block = Registry.register(BuiltInRegistries.BLOCK, blockKey, new ChromaticConduitBlock(
                    kind,
                    BlockBehaviour.Properties.of()
                            .strength(4.0F, 8.0F)
                            .sound(SoundType.AMETHYST)
                            .lightLevel(state -> 9)
                            .setId(blockKey)
            ));
            ResourceKey<Item> itemKey = itemKey(conduitName);
            Item item = Registry.register(BuiltInRegistries.ITEM, itemKey, new BlockItem(
                    block,
                    new Item.Properties().setId(itemKey).useBlockDescriptionPrefix()
            ));
            CONDUITS.put(kind, block);
            IndustrialSteelMod.BLOCKS.put(conduitName, block);
            IndustrialSteelMod.ITEMS.put(conduitName, item);
        }
    }

    public static Item relicFor(ChromaticPalette palette) {
        // Returns null before initialize or for a palette that has no second colour; the reliquary
        // block treats null as nothing to give.
        return RELICS.get(palette);
    }

    private static ResourceKey<Block> blockKey(String name) {
        return ResourceKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath("ideas", name));
    }

    private static ResourceKey<Item> itemKey(String name) {
        return ResourceKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("ideas", name));
    }
}
