/*
 * Registers eleven sound events, three single-stack items and three blocks (each block with a
 * matching block item) under the "ideas" namespace, storing them in public static fields. This
 * runs on the first call to initialize. Other classes read these fields directly; ExplorerMapItem,
 * for example, plays the explorer-map chart and fail sounds. initialize therefore has to run
 * before those fields are used, or they are still null. Unlike the helper in ExpansionFeatures,
 * the caller here builds each block's full properties, so strength and sound differ per block.
 */
package net.callarel.industrialsteel;

import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class ExpansionFinalFeatures {
    public static ModularUtilityToolItem MODULAR_UTILITY_TOOL;
    public static UtilityDroneBlock UTILITY_DRONE;
    public static DroneProgrammerItem DRONE_PROGRAMMER;
    public static TunableSpeakerBlock TUNABLE_SPEAKER;
    public static TuningForkItem TUNING_FORK;
    public static AdaptiveLatticeBlock ADAPTIVE_LATTICE;
    public static SoundEvent UTILITY_TOOL_ROTATE_SOUND, UTILITY_TOOL_INSPECT_SOUND, UTILITY_TOOL_MEASURE_ANCHOR_SOUND,
            UTILITY_TOOL_MEASURE_COMPLETE_SOUND, CRUSHER_OPERATE_SOUND, GLOWSTICK_CRACK_SOUND,
            GLOWSTICK_ACTIVATE_SOUND, GLOWSTICK_THROW_SOUND, CAPYBARA_RELAX_SOUND, EXPLORER_MAP_CHART_SOUND,
            EXPLORER_MAP_FAIL_SOUND;
    /**
     * Makes initialize idempotent: only the first call registers anything, and repeat calls return
     * before touching the registries.
     */
    private static boolean initialized;

    private ExpansionFinalFeatures() {}

    public static void initialize() {
        if (initialized) return;
        initialized = true;
        // The dotted path becomes the whole id, so this sound is ideas:item.utility_tool.rotate,
        // matching the dotted key style a sounds definition uses.
        UTILITY_TOOL_ROTATE_SOUND = registerSound("item.utility_tool.rotate");
        UTILITY_TOOL_INSPECT_SOUND = registerSound("item.utility_tool.inspect");
        UTILITY_TOOL_MEASURE_ANCHOR_SOUND = registerSound("item.utility_tool.measure_anchor");
        UTILITY_TOOL_MEASURE_COMPLETE_SOUND = registerSound("item.utility_tool.measure_complete");
        CRUSHER_OPERATE_SOUND = registerSound("block.crusher.operate");
        GLOWSTICK_CRACK_SOUND = registerSound("item.glowstick.crack");
        GLOWSTICK_ACTIVATE_SOUND = registerSound("item.glowstick.activate");
        GLOWSTICK_THROW_SOUND = registerSound("item.glowstick.throw");
        CAPYBARA_RELAX_SOUND = registerSound("entity.capybara.relax");
        EXPLORER_MAP_CHART_SOUND = registerSound("item.explorer_map.chart");
        EXPLORER_MAP_FAIL_SOUND = registerSound("item.explorer_map.fail");
        // The caller supplies the stack limit, and registerItem adds the id to these same
        // properties before construction.
        MODULAR_UTILITY_TOOL = registerItem("modular_utility_tool", ModularUtilityToolItem::new,
                new Item.Properties().stacksTo(1));
        // The one-argument strength sets hardness and blast resistance to the same value, here 2.5
        // for both.
        UTILITY_DRONE = registerBlock("utility_drone", UtilityDroneBlock::new,
                BlockBehaviour.Properties.of().strength(2.5f).sound(SoundType.COPPER));
        DRONE_PROGRAMMER = registerItem("drone_programmer", DroneProgrammerItem::new, new Item.Properties().stacksTo(1));
        TUNABLE_SPEAKER = registerBlock("tunable_speaker", TunableSpeakerBlock::new,
                BlockBehaviour.Properties.of().strength(2.0f).sound(SoundType.WOOD));
        TUNING_FORK = registerItem("tuning_fork", TuningForkItem::new, new Item.Properties().stacksTo(1));
        // noOcclusion stops the lattice from being treated as a full occluding cube, so faces of
        // neighbouring blocks behind it still render.
        ADAPTIVE_LATTICE = registerBlock("adaptive_lattice", AdaptiveLatticeBlock::new,
                BlockBehaviour.Properties.of().strength(1.8f).sound(SoundType.AMETHYST).noOcclusion());
    }

    /**
     * The passed properties object is modified by setId and then handed to the factory, so each
     * call needs its own fresh properties.
     */
    private static <T extends Block> T registerBlock(String path, Function<BlockBehaviour.Properties, T> factory,
                                                     BlockBehaviour.Properties properties) {
        Identifier id = Identifier.fromNamespaceAndPath("ideas", path);
        ResourceKey<Block> blockKey = ResourceKey.create(Registries.BLOCK, id);
        T block = factory.apply(properties.setId(blockKey));
        Registry.register(BuiltInRegistries.BLOCK, blockKey, block);
        ResourceKey<Item> itemKey = ResourceKey.create(Registries.ITEM, id);
        // The block item shares the block's id and uses the block's description for its name.
        Registry.register(BuiltInRegistries.ITEM, itemKey, new BlockItem(block, new Item.Properties().setId(itemKey).useBlockDescriptionPrefix()));
        return block;
    }

    /**
     * Generic over the item type so each field keeps its specific item class without a cast.
     */
    private static <T extends Item> T registerItem(String path, Function<Item.Properties, T> factory, Item.Properties properties) {
        Identifier id = Identifier.fromNamespaceAndPath("ideas", path);
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, id);
        T item = factory.apply(properties.setId(key));
        return Registry.register(BuiltInRegistries.ITEM, key, item);
    }

    private static SoundEvent registerSound(String path) {
        Identifier id = Identifier.fromNamespaceAndPath("ideas", path);
        ResourceKey<SoundEvent> key = ResourceKey.create(Registries.SOUND_EVENT, id);
        // Variable-range means the hearing distance scales with the volume passed when the sound
        // is played.
        return Registry.register(BuiltInRegistries.SOUND_EVENT, key, SoundEvent.createVariableRangeEvent(id));
    }
}
