/*
 * Registers a chest and a trapped chest, each with a block item, for oak and eight more woods
 * under lolmcv ids. It then builds the two block entity types from the collected block lists and
 * adds every item to the functional blocks creative tab. Static initialization runs top to bottom,
 * so the chest fields and the loop must stay above the block entity fields that read CHESTS and
 * TRAPPED_CHESTS. All of this happens when the class is first loaded.
 */
package dev.quavoza.mcv.init;

import dev.quavoza.mcv.MoreChestVariants;
import dev.quavoza.mcv.block.FabricMoreChestBlock;
import dev.quavoza.mcv.block.FabricMoreTrappedChestBlock;
import dev.quavoza.mcv.block.entity.FabricMoreChestBlockEntity;
import dev.quavoza.mcv.block.entity.FabricMoreTrappedChestBlockEntity;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.material.MapColor;

/**
 * Registers, on first use, a chest and a trapped chest (with their block items) per vanilla wood,
 * and the two block entity types they use. Other woods join the types with addSupportedBlock.
 */
public final class FabricMoreChestVariantsBlocks {

    /**
     * Read only when the block entity types below are built, as arrays copied at that moment, so
     * blocks added later are not included.
     */
    private static final List<Block> CHESTS = new ArrayList<>();
    private static final List<Block> TRAPPED_CHESTS = new ArrayList<>();
    /**
     * Each block item registered here, in registration order, for the creative tab listener.
     */
    private static final List<Item> ITEMS = new ArrayList<>();

    /**
     * Declared before the static block, so the oak pair is registered before the other woods.
     */
    public static final FabricMoreChestBlock OAK_CHEST = chest("oak");
    public static final FabricMoreTrappedChestBlock OAK_TRAPPED_CHEST = trappedChest("oak");

    static {
        // These blocks are not kept in fields and are reached only through the lists.
        for (String wood : List.of("spruce", "birch", "jungle", "acacia", "dark_oak", "mangrove", "crimson", "warped")) {
            chest(wood);
            trappedChest(wood);
        }
    }

    /**
     * Must follow the registrations above. If it were moved higher, CHESTS would still be empty
     * and the type would support no blocks.
     */
    public static final BlockEntityType<FabricMoreChestBlockEntity> MORE_CHEST_BLOCK_ENTITY = Registry.register(
            BuiltInRegistries.BLOCK_ENTITY_TYPE, MoreChestVariants.location("more_chest"),
            FabricBlockEntityTypeBuilder.create(FabricMoreChestBlockEntity::new, CHESTS.toArray(Block[]::new)).build());
    public static final BlockEntityType<FabricMoreTrappedChestBlockEntity> MORE_TRAPPED_CHEST_BLOCK_ENTITY = Registry.register(
            BuiltInRegistries.BLOCK_ENTITY_TYPE, MoreChestVariants.location("more_trapped_chest"),
            FabricBlockEntityTypeBuilder.create(FabricMoreTrappedChestBlockEntity::new, TRAPPED_CHESTS.toArray(Block[]::new)).build());

    static {
        // The listener reads ITEMS each time the tab is filled, so the entries follow registration
        // order, oak first.
        ItemGroupEvents.modifyEntriesEvent(CreativeModeTabs.FUNCTIONAL_BLOCKS).register(entries -> ITEMS.forEach(entries::accept));
    }

    private static FabricMoreChestBlock chest(String wood) {
        // Every chest uses MapColor.WOOD, whatever its wood.
        return register(CHESTS, wood + "_chest", new FabricMoreChestBlock(MapColor.WOOD, wood));
    }

    private static FabricMoreTrappedChestBlock trappedChest(String wood) {
        return register(TRAPPED_CHESTS, wood + "_trapped_chest", new FabricMoreTrappedChestBlock(MapColor.WOOD, wood));
    }

    /** The block and its item share the id lolmcv:<path>, the key the block's properties carry. */
    private static <B extends Block> B register(List<Block> group, String path, B block) {
        Identifier id = MoreChestVariants.location(path);
        // The block's properties already carry this same id from its constructor, so block and
        // item share one key.
        Registry.register(BuiltInRegistries.BLOCK, id, block);
        group.add(block);
        ITEMS.add(Registry.register(BuiltInRegistries.ITEM, id, new BlockItem(block,
                new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id)).useBlockDescriptionPrefix())));
        return block;
    }

    private FabricMoreChestVariantsBlocks() {}
}
