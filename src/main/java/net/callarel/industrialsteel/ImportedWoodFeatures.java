/*
 * Builds a fixed set of blocks at mod initialization, each stored under a namespaced id together
 * with a matching item made from the same id, across the ideas, more_barrel_variants, lolmbv,
 * lolmcbv, lolmcv and moreladders namespaces. onInitialize drives everything: it calls the
 * per-kind helpers for named wood types, hooks an item group listener that replays the shared
 * ITEMS list, and then hands off to ExpansionFeatures and ExpansionFinalFeatures. Every helper
 * appends its item to ITEMS, so group entries follow call order. Barrel, chiseled bookshelf and
 * chest blocks are also added as supported blocks of existing block entity types.
 */
package net.callarel.industrialsteel;

import de.zenlevel.mcbv.block.MoreChiseledBookShelfBlock;
import de.zenlevel.more_barrel_variants.block.MoreBarrelBlock;

import dev.quavoza.lolmbv.block.MoreBookshelfBlock;
import dev.quavoza.mcv.block.FabricMoreChestBlock;
import dev.quavoza.mcv.block.FabricMoreTrappedChestBlock;
import dev.quavoza.mcv.init.FabricMoreChestVariantsBlocks;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityType;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2399;
import net.minecraft.class_2960;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/// Registers decorative wood blocks and the barrel, chest, bookshelf and
/// ladder variants for each IDEAS wood type.
public final class ImportedWoodFeatures implements ModInitializer {
    /**
     * Holds every item the helpers create, in call order; the item group listener reads it when
     * the group is filled, not at registration time.
     */
    private static final List<class_1792> ITEMS = new ArrayList<>();

    @Override
    public void onInitialize() {
        // Each call yields one block and one item under ideas:<name>, so every name passed to
        // registerDecorativeWood must be distinct from the others.
        registerDecorativeWood("oak_chiseled_wood");
        registerDecorativeWood("spruce_chiseled_wood");
        registerDecorativeWood("birch_chiseled_wood");
        registerDecorativeWood("jungle_chiseled_wood");
        registerDecorativeWood("acacia_chiseled_wood");
        registerDecorativeWood("dark_oak_chiseled_wood");
        registerDecorativeWood("mangrove_chiseled_wood");
        registerDecorativeWood("cherry_chiseled_wood");
        registerDecorativeWood("pale_oak_chiseled_wood");
        registerDecorativeWood("bamboo_chiseled_wood");
        registerDecorativeWood("crimson_chiseled_wood");
        registerDecorativeWood("warped_chiseled_wood");

        registerDecorativeWood("oak_carved_wood");
        registerDecorativeWood("spruce_carved_wood");
        registerDecorativeWood("birch_carved_wood");
        registerDecorativeWood("jungle_carved_wood");
        registerDecorativeWood("acacia_carved_wood");
        registerDecorativeWood("dark_oak_carved_wood");
        registerDecorativeWood("mangrove_carved_wood");
        registerDecorativeWood("cherry_carved_wood");
        registerDecorativeWood("pale_oak_carved_wood");
        registerDecorativeWood("bamboo_carved_wood");
        registerDecorativeWood("crimson_carved_wood");
        registerDecorativeWood("warped_carved_wood");

        // Spruce only gets a barrel and oak only the two bookshelf kinds; neither gets a chest
        // pair or ladder here.
        registerBarrel("spruce");

        registerBookshelf("oak");
        registerChiseledBookshelf("oak");

        // Each of these twelve names gets a barrel, chest pair, bookshelf, chiseled bookshelf and
        // ladder, and all but baobab also get a chiseled_wood block; for example moonbirch yields
        // seven ids: ideas:moonbirch_chiseled_wood, more_barrel_variants:moonbirch_barrel,
        // lolmcv:moonbirch_chest, lolmcv:moonbirch_trapped_chest, lolmbv:moonbirch_bookshelf,
        // lolmcbv:moonbirch_chiseled_bookshelf and moreladders:moonbirch_ladder.
        for (String wood : List.of(
                "aurora", "baobab", "amberwood", "copperwood", "glassbark", "stormwood",
                "frostpine", "resonant_willow", "moonbirch", "roselume", "sunwood",
                "skyveil")) {
            if (!wood.equals("baobab")) {
                registerDecorativeWood(wood + "_chiseled_wood");
            }
            registerBarrel(wood);
            registerChestPair(wood);
            registerBookshelf(wood);
            registerChiseledBookshelf(wood);
            registerLadder(wood);
        }

        // The lambda runs when the group's entries are built, passing each ITEMS element to
        // method_45421 in list order.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40197)
                .register(entries -> ITEMS.forEach(entries::method_45421));
        // Called only after all wood registrations and the listener hookup above.
        ExpansionFeatures.initialize();
        ExpansionFinalFeatures.initialize();
    }

    /// Creates one decorative block in the ideas namespace and its block item.
    private static void registerDecorativeWood(String path) {
        // The block key is built from the id before the block exists because the settings passed
        // to the constructor carry it through method_63500.
        class_2960 id = class_2960.method_60655("ideas", path);
        class_5321<class_2248> blockKey = class_5321.method_29179(class_7924.field_41254, id);
        class_2248 block = new class_2248(class_4970.class_2251.method_9630(class_2246.field_10161).method_63500(blockKey));
        class_2378.method_10230(class_7923.field_41175, id, block);

        // Same steps as registerBlockItem written inline: an item key from the same id, an item
        // wrapping the block just stored, and an entry in ITEMS.
        class_5321<class_1792> itemKey = class_5321.method_29179(class_7924.field_41197, id);
        class_1792 item = new class_1747(block, new class_1792.class_1793().method_63686(itemKey).method_63685());
        class_2378.method_10230(class_7923.field_41178, id, item);
        ITEMS.add(item);
    }

    private static void registerBarrel(String woodType) {
        class_2960 id = class_2960.method_60655("more_barrel_variants", woodType + "_barrel");
        MoreBarrelBlock block = new MoreBarrelBlock(class_3620.field_15996, woodType);
        class_2378.method_10230(class_7923.field_41175, id, block);
        // The barrel block entity type is looked up by key; if the lookup is empty the block and
        // item are still registered but no type gains the block as supported.
        class_7923.field_41181.method_46746(class_5321.method_29179(class_7924.field_41255, class_2960.method_60656("barrel")))
                .ifPresent(type -> ((FabricBlockEntityType) type.comp_349()).addSupportedBlock(block));
        registerBlockItem(id, block);
    }

    /**
     * Unlike the barrel and chiseled bookshelf helpers, no block entity type is extended here.
     */
    private static void registerBookshelf(String woodType) {
        class_2960 id = class_2960.method_60655("lolmbv", woodType + "_bookshelf");
        MoreBookshelfBlock block = new MoreBookshelfBlock(class_3620.field_15996, woodType);
        class_2378.method_10230(class_7923.field_41175, id, block);
        registerBlockItem(id, block);
    }

    private static void registerChiseledBookshelf(String woodType) {
        class_2960 id = class_2960.method_60655("lolmcbv", woodType + "_chiseled_bookshelf");
        MoreChiseledBookShelfBlock block = new MoreChiseledBookShelfBlock(class_3620.field_15996, woodType);
        class_2378.method_10230(class_7923.field_41175, id, block);
        // As with the barrel, the chiseled_bookshelf type is extended only when the lookup finds
        // it.
        class_7923.field_41181.method_46746(class_5321.method_29179(class_7924.field_41255, class_2960.method_60656("chiseled_bookshelf")))
                .ifPresent(type -> ((FabricBlockEntityType) type.comp_349()).addSupportedBlock(block));
        registerBlockItem(id, block);
    }

    /**
     * The two blocks join separate block entity types read straight from
     * FabricMoreChestVariantsBlocks fields rather than looked up, so those fields must be set
     * before this runs.
     */
    private static void registerChestPair(String woodType) {
        FabricMoreChestBlock chest = new FabricMoreChestBlock(class_3620.field_15996, woodType);
        FabricMoreTrappedChestBlock trapped = new FabricMoreTrappedChestBlock(class_3620.field_15996, woodType);
        class_2960 chestId = class_2960.method_60655("lolmcv", woodType + "_chest");
        class_2960 trappedId = class_2960.method_60655("lolmcv", woodType + "_trapped_chest");
        class_2378.method_10230(class_7923.field_41175, chestId, chest);
        class_2378.method_10230(class_7923.field_41175, trappedId, trapped);
        ((FabricBlockEntityType) FabricMoreChestVariantsBlocks.MORE_CHEST_BLOCK_ENTITY).addSupportedBlock(chest);
        ((FabricBlockEntityType) FabricMoreChestVariantsBlocks.MORE_TRAPPED_CHEST_BLOCK_ENTITY).addSupportedBlock(trapped);
        registerBlockItem(chestId, chest);
        registerBlockItem(trappedId, trapped);
    }

    /**
     * Deriving the item key from the block's id keeps block and item on one id; adding to ITEMS is
     * what puts the item into the group.
     */
    private static void registerBlockItem(class_2960 id, class_2248 block) {
        class_5321<class_1792> itemKey = class_5321.method_29179(class_7924.field_41197, id);
        class_1792 item = new class_1747(block, new class_1792.class_1793().method_63686(itemKey).method_63685());
        class_2378.method_10230(class_7923.field_41178, id, item);
        ITEMS.add(item);
    }

    private static void registerLadder(String wood) {
        class_2960 id = class_2960.method_60655("moreladders", wood + "_ladder");
        class_5321<class_2248> key = class_5321.method_29179(class_7924.field_41254, id);
        // Ladder settings start from method_9630 on class_2246.field_9983, and the key is set
        // before construction as in registerDecorativeWood.
        class_2248 ladder = new class_2399(class_4970.class_2251.method_9630(class_2246.field_9983).method_63500(key));
        class_2378.method_10230(class_7923.field_41175, id, ladder);
        registerBlockItem(id, ladder);
    }
}
