/*
 * Registers every block, block item, plain item, creature type and spawn egg under the "ideas"
 * namespace as static fields, then wires them into game systems when Fabric calls onInitialize.
 * Static initializers run in textual order, so the maps at the top must exist before any register
 * call, and each field that another field reads (planks for stairs, the tree grower for the
 * sapling, creature types for spawn eggs) is declared above it. The BLOCKS and ITEMS maps record
 * registration order and later fill creative tabs. CREATURE_KINDS links each creature type to its
 * Kind for kindOf. Server tick handlers for the dream gate ritual and travel are hooked last.
 */
package net.callarel.industrialsteel;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.UnaryOperator;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.fabricmc.fabric.api.registry.FlammableBlockRegistry;
import net.fabricmc.fabric.api.registry.StrippableBlockRegistry;
import net.callarel.industrialsteel.legacy.NativeBlockProperties;
import net.callarel.industrialsteel.legacy.NativeCreativeTabs;
import net.callarel.industrialsteel.legacy.NativeItemGroupEvents;
import net.callarel.industrialsteel.legacy.NativeSoundBlocks;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1311;
import net.minecraft.class_1317;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1826;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2354;
import net.minecraft.class_2372;
import net.minecraft.class_2378;
import net.minecraft.class_2397;
import net.minecraft.class_2440;
import net.minecraft.class_2465;
import net.minecraft.class_2473;
import net.minecraft.class_2482;
import net.minecraft.class_2510;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_2975;
import net.minecraft.class_4048;
import net.minecraft.class_4970;
import net.minecraft.class_5321;

/**
 * Fabric's ModInitializer entrypoint; creating the instance that receives onInitialize forces
 * class initialization, so all static registrations below have already run when it is called.
 */
public final class SomnaraMod implements ModInitializer {
    /**
     * Namespace for every id built by id(), so all keys here read "ideas:<name>".
     */
    public static final String MOD_ID = "ideas";

    /**
     * Filled only by register, in declaration order, and iterated to fill the building blocks tab;
     * blocks made by registerBlockOnly never enter it.
     */
    public static final Map<String, class_2248> BLOCKS = new LinkedHashMap<>();
    /**
     * Filled by registerItem and registerSpawnEgg alike, so the ingredients tab listing also
     * contains the four spawn eggs.
     */
    public static final Map<String, class_1792> ITEMS = new LinkedHashMap<>();
    /**
     * Must be declared above the creature fields, or registerCreature would write to a null map
     * during static initialization.
     */
    private static final Map<class_1299<?>, SomnaraCreature.Kind> CREATURE_KINDS = new LinkedHashMap<>();

    /**
     * Key under registry field_25914 for "ideas:aurora_tree"; only the key is built here, and the
     * grower below is given it.
     */
    public static final class_5321<class_2975<?, ?>> AURORA_TREE_FEATURE = class_5321.method_29179(class_2378.field_25914, id("aurora_tree"));
    private static final NativeTreeGrower AURORA_TREE_GROWER = new NativeTreeGrower(AURORA_TREE_FEATURE);

    public static final class_2248 SOMNARA_STONE = stone("somnara_stone", 1.7f, 6.0f);
    public static final class_2248 POLISHED_SOMNARA_STONE = stone("polished_somnara_stone", 1.8f, 6.0f);
    public static final class_2248 SOMNARA_STONE_BRICKS = stone("somnara_stone_bricks", 2.0f, 6.0f);
    public static final class_2248 CHISELED_SOMNARA_STONE = stone("chiseled_somnara_stone", 2.0f, 6.0f);
    /**
     * The luminance function returns 13 for every state, so it does not vary with block state.
     */
    public static final class_2248 LUMINOUS_SOMNARA_STONE = register("luminous_somnara_stone", class_2248::new, props -> props
            .method_9629(2.0f, 6.0f).method_29292().method_9626(OriginalSounds.CRYSTAL).method_9631(state -> 13));
    public static final class_2248 CLOUDSOIL = register("cloudsoil", class_2248::new, props -> props
            .method_9632(0.55f).method_9626(OriginalSounds.SOIL));
    /**
     * The settings lambda ignores its argument and starts from a copy of class_2246.field_10219's
     * properties, so what NativeBlockProperties.somnara supplies is not used for this block.
     */
    public static final class_2248 DREAMGRASS_BLOCK = register("dreamgrass_block", class_2372::new, props -> class_4970.class_2251.method_9630(class_2246.field_10219)
            .method_9632(0.65f).method_9626(OriginalSounds.FOLIAGE));
    /**
     * The boolean passed to SomnaraCloudBlock is false here and true for DARK_CLOUD; the two also
     * differ in strength and light level (4 against 2).
     */
    public static final class_2248 SOFT_CLOUD = register("soft_cloud", props -> new SomnaraCloudBlock(false, props), props -> props
            .method_9632(0.25f).method_9626(OriginalSounds.CLOUD).method_22488().method_9631(state -> 4));
    public static final class_2248 DARK_CLOUD = register("dark_cloud", props -> new SomnaraCloudBlock(true, props), props -> props
            .method_9632(0.3f).method_9626(OriginalSounds.CLOUD).method_9634().method_22488().method_9631(state -> 2));
    public static final class_2248 GRAVITY_BLOOM = register("gravity_bloom", NativePlantBlock::new, props -> props
            .method_9634().method_9618().method_9626(OriginalSounds.FOLIAGE).method_9631(state -> 10));
    public static final class_2248 STARFLOWER = register("starflower", NativePlantBlock::new, props -> props
            .method_9634().method_9618().method_9626(OriginalSounds.FOLIAGE).method_9631(state -> 7));

    /**
     * woodPillar gives all four pillar blocks the same wood properties plus an extra 2.0f setting.
     */
    public static final class_2248 AURORA_LOG = woodPillar("aurora_log");
    public static final class_2248 AURORA_WOOD = woodPillar("aurora_wood");
    public static final class_2248 STRIPPED_AURORA_LOG = woodPillar("stripped_aurora_log");
    public static final class_2248 STRIPPED_AURORA_WOOD = woodPillar("stripped_aurora_wood");
    public static final class_2248 AURORA_PLANKS = register("aurora_planks", class_2248::new, props -> props
            .method_9629(2.0f, 3.0f).method_9626(OriginalSounds.WOOD));
    /**
     * As with the dream grass, the supplied properties are discarded in favour of a copy of
     * class_2246.field_10503.
     */
    public static final class_2248 AURORA_LEAVES = register("aurora_leaves", props -> new class_2397(props), props -> class_4970.class_2251
            .method_9630(class_2246.field_10503).method_9626(OriginalSounds.FOLIAGE).method_9631(state -> 3));
    /**
     * Reads AURORA_TREE_GROWER, which is declared above; moving this field higher would pass null
     * to the sapling.
     */
    public static final class_2248 AURORA_SAPLING = register("aurora_sapling", props -> new class_2473(AURORA_TREE_GROWER, props), props -> class_4970.class_2251
            .method_9630(class_2246.field_10394).method_9626(OriginalSounds.FOLIAGE));
    /**
     * Calls AURORA_PLANKS.method_9564() while initializing, so AURORA_PLANKS must stay declared
     * above this line.
     */
    public static final class_2248 AURORA_STAIRS = register("aurora_stairs", props -> new class_2510(AURORA_PLANKS.method_9564(), props), SomnaraMod::woodProperties);
    public static final class_2248 AURORA_SLAB = register("aurora_slab", class_2482::new, SomnaraMod::woodProperties);
    public static final class_2248 AURORA_FENCE = register("aurora_fence", class_2354::new, SomnaraMod::woodProperties);
    /**
     * The fence gate, door, trapdoor, pressure plate and button all receive
     * OriginalSounds.AURORA_SOUNDS through NativeSoundBlocks wrappers.
     */
    public static final class_2248 AURORA_FENCE_GATE = register("aurora_fence_gate", props -> new NativeSoundBlocks.FenceGateBlock(props, OriginalSounds.AURORA_SOUNDS), SomnaraMod::woodProperties);
    public static final class_2248 AURORA_DOOR = register("aurora_door", props -> new NativeSoundBlocks.DoorBlock(props, OriginalSounds.AURORA_SOUNDS), props -> woodProperties(props).method_22488());
    public static final class_2248 AURORA_TRAPDOOR = register("aurora_trapdoor", props -> new NativeSoundBlocks.TrapDoorBlock(props, OriginalSounds.AURORA_SOUNDS), props -> woodProperties(props).method_22488());
    public static final class_2248 AURORA_PRESSURE_PLATE = register("aurora_pressure_plate", props -> new NativeSoundBlocks.PressurePlateBlock(class_2440.class_2441.field_11361, props, OriginalSounds.AURORA_SOUNDS), SomnaraMod::woodProperties);
    /**
     * Builds its own properties rather than using woodProperties, with strength 0.5f.
     */
    public static final class_2248 AURORA_BUTTON = register("aurora_button", props -> new NativeSoundBlocks.ButtonBlock(props, OriginalSounds.AURORA_SOUNDS, 30, true), props -> props
            .method_9634().method_9632(0.5f).method_9626(OriginalSounds.WOOD));

    public static final class_2248 DREAM_GATE_FRAME = register("dream_gate_frame", class_2248::new, props -> props
            .method_9629(8.0f, 1200.0f).method_29292().method_9626(OriginalSounds.CRYSTAL).method_9631(state -> 9));
    /**
     * registerBlockOnly creates no item and adds nothing to BLOCKS, so neither gate block appears
     * in a creative tab.
     */
    public static final class_2248 DORMANT_DREAM_GATE = registerBlockOnly("dormant_dream_gate", class_2248::new, props -> props
            .method_9632(-1.0f).method_42327().method_22488().method_9631(state -> 4));
    /**
     * The generic T in registerBlockOnly lets this field be typed DreamGateBlock without a cast
     * here.
     */
    public static final DreamGateBlock ACTIVE_DREAM_GATE = registerBlockOnly("active_dream_gate", DreamGateBlock::new, props -> props
            .method_9632(-1.0f).method_42327().method_9634().method_22488().method_9631(state -> 15));

    public static final class_1792 DREAM_FIBER = registerItem("dream_fiber");
    public static final class_1792 CLOUD_FLEECE = registerItem("cloud_fleece");
    public static final class_1792 GLIMMER_SCALE = registerItem("glimmer_scale");
    public static final class_1792 AETHER_CORE = registerItem("aether_core");
    public static final class_1792 CLOUDBERRY = registerItem("cloudberry");
    public static final class_1792 SOMNARA_CHIME = registerItem("somnara_chime");

    /**
     * The width and height floats set each creature's hitbox through class_4048.method_18384 in
     * registerCreature.
     */
    public static final class_1299<SomnaraCreature> CLOUD_GRAZER = registerCreature("cloud_grazer", SomnaraCreature.Kind.CLOUD_GRAZER, 1.25f, 1.4f);
    public static final class_1299<SomnaraCreature> HALO_HARE = registerCreature("halo_hare", SomnaraCreature.Kind.HALO_HARE, 0.58f, 0.72f);
    public static final class_1299<SomnaraCreature> GLIMMERMOTH = registerCreature("glimmermoth", SomnaraCreature.Kind.GLIMMERMOTH, 0.82f, 0.5f);
    public static final class_1299<SomnaraCreature> AETHER_WARDEN = registerCreature("aether_warden", SomnaraCreature.Kind.AETHER_WARDEN, 0.9f, 1.9f);

    /**
     * Reads the creature type fields, so the spawn eggs must stay declared after them.
     */
    public static final class_1792 CLOUD_GRAZER_SPAWN_EGG = registerSpawnEgg("cloud_grazer_spawn_egg", CLOUD_GRAZER);
    public static final class_1792 HALO_HARE_SPAWN_EGG = registerSpawnEgg("halo_hare_spawn_egg", HALO_HARE);
    public static final class_1792 GLIMMERMOTH_SPAWN_EGG = registerSpawnEgg("glimmermoth_spawn_egg", GLIMMERMOTH);
    public static final class_1792 AETHER_WARDEN_SPAWN_EGG = registerSpawnEgg("aether_warden_spawn_egg", AETHER_WARDEN);

    /**
     * Builds a class_2960 from MOD_ID and the given path; every key helper below goes through it.
     */
    private static class_2960 id(String path) {
        return new class_2960(MOD_ID, path);
    }

    /**
     * The block, item and entity key helpers differ only in the registry field passed to
     * class_5321.method_29179.
     */
    private static class_5321<class_2248> blockKey(String name) {
        return class_5321.method_29179(class_2378.field_25105, id(name));
    }

    private static class_5321<class_1792> itemKey(String name) {
        return class_5321.method_29179(class_2378.field_25108, id(name));
    }

    private static class_5321<class_1299<?>> entityKey(String name) {
        return class_5321.method_29179(class_2378.field_25107, id(name));
    }

    /**
     * Shared builder for the four plain stone blocks; only hardness and resistance vary, all with
     * method_29292 and stone sounds.
     */
    private static class_2248 stone(String name, float hardness, float resistance) {
        return register(name, class_2248::new, props -> props
                .method_9629(hardness, resistance).method_29292().method_9626(OriginalSounds.STONE));
    }

    private static class_2248 woodPillar(String name) {
        return register(name, class_2465::new, props -> woodProperties(props).method_9632(2.0f));
    }

    /**
     * Changes the given properties object and returns that same object, so callers can keep
     * chaining calls, as the door and trapdoor do with method_22488.
     */
    private static class_4970.class_2251 woodProperties(class_4970.class_2251 props) {
        return props.method_9629(2.0f, 3.0f).method_9626(OriginalSounds.WOOD);
    }

    /**
     * Registers the block, then a class_1747 item for it under the same name, records the block in
     * BLOCKS and returns it as T.
     */
    private static <T extends class_2248> T register(String name, Function<class_4970.class_2251, T> factory, UnaryOperator<class_4970.class_2251> settings) {
        class_5321<class_2248> blockKey = blockKey(name);
        // The base properties from NativeBlockProperties.somnara(name) pass through the settings
        // operator before the factory builds the block.
        class_2248 block = factory.apply(settings.apply(NativeBlockProperties.somnara(name)));
        class_2378.method_39197(class_2378.field_11146, blockKey, block);

        class_5321<class_1792> itemKey = itemKey(name);
        class_1792 item = class_2378.method_39197(class_2378.field_11142, itemKey, new class_1747(block, new class_1792.class_1793()));
        // Both prefixes are checked because "stripped_aurora_log" does not start with "aurora_"; a
        // name such as "aurora_planks" passes the first test, and "cloudsoil" passes neither.
        if (name.startsWith("aurora_") || name.startsWith("stripped_aurora_")) PortWoodItems.register(item, name);

        BLOCKS.put(name, block);
        // Unchecked cast back to T; the object is the one the factory returned as T.
        return (T) block;
    }

    /**
     * Same construction as register, but no item is created and BLOCKS is not updated; the result
     * of the registry call is returned.
     */
    private static <T extends class_2248> T registerBlockOnly(String name, Function<class_4970.class_2251, T> factory, UnaryOperator<class_4970.class_2251> settings) {
        class_5321<class_2248> blockKey = blockKey(name);
        class_2248 block = factory.apply(settings.apply(NativeBlockProperties.somnara(name)));
        return (T) class_2378.method_39197(class_2378.field_11146, blockKey, block);
    }

    private static class_1792 registerItem(String name) {
        class_5321<class_1792> itemKey = itemKey(name);
        class_1792 item = class_2378.method_39197(class_2378.field_11142, itemKey, new class_1792(new class_1792.class_1793()));
        ITEMS.put(name, item);
        return item;
    }

    /**
     * Both colour arguments are 0xffffff, so every egg gets the same two colour values.
     */
    private static class_1792 registerSpawnEgg(String name, class_1299<? extends class_1308> entityType) {
        class_5321<class_1792> itemKey = itemKey(name);
        class_1792 item = class_2378.method_39197(class_2378.field_11142, itemKey, new class_1826(entityType, 0xffffff, 0xffffff, new class_1792.class_1793()));
        ITEMS.put(name, item);
        return item;
    }

    /**
     * Every creature type uses the same class_1311.field_6294 category, the SomnaraCreature
     * constructor and a tracking range of 10 chunks; only the Kind recorded in CREATURE_KINDS and
     * the size set them apart.
     */
    private static class_1299<SomnaraCreature> registerCreature(String name, SomnaraCreature.Kind kind, float width, float height) {
        class_5321<class_1299<?>> entityKey = entityKey(name);
        class_1299<SomnaraCreature> entityType = FabricEntityTypeBuilder
                .create(class_1311.field_6294, SomnaraCreature::new)
                .dimensions(class_4048.method_18384(width, height))
                .trackRangeChunks(10)
                .build();
        class_2378.method_39197(class_2378.field_11145, entityKey, entityType);
        CREATURE_KINDS.put(entityType, kind);
        return entityType;
    }

    /**
     * Types not registered through registerCreature fall back to HALO_HARE instead of returning
     * null.
     */
    public static SomnaraCreature.Kind kindOf(class_1299<?> entityType) {
        return CREATURE_KINDS.getOrDefault(entityType, SomnaraCreature.Kind.HALO_HARE);
    }

    @Override
    public void onInitialize() {
        // Pairs each log and wood block with its stripped variant.
        StrippableBlockRegistry.register(AURORA_LOG, STRIPPED_AURORA_LOG);
        StrippableBlockRegistry.register(AURORA_WOOD, STRIPPED_AURORA_WOOD);

        // FlammableBlockRegistry.add takes burn chance then spread chance: 5/5 for the four pillar
        // blocks, 5/20 for plank-based blocks, 30/60 for leaves and 60/100 for the sapling.
        FlammableBlockRegistry flammable = FlammableBlockRegistry.getDefaultInstance();
        for (class_2248 block : List.of(AURORA_LOG, AURORA_WOOD, STRIPPED_AURORA_LOG, STRIPPED_AURORA_WOOD)) flammable.add(block, 5, 5);
        for (class_2248 block : List.of(AURORA_PLANKS, AURORA_STAIRS, AURORA_SLAB, AURORA_FENCE, AURORA_FENCE_GATE, AURORA_DOOR, AURORA_TRAPDOOR, AURORA_PRESSURE_PLATE, AURORA_BUTTON)) {
            flammable.add(block, 5, 20);
        }
        flammable.add(AURORA_LEAVES, 30, 60);
        flammable.add(AURORA_SAPLING, 60, 100);

        // Attributes and spawn rules are set for each of the four types in the same way;
        // SomnaraCreature::checkSpawnRules is passed as the spawn check alongside
        // class_1317.class_1319.field_6317 and class_2902.class_2903.field_13203.
        for (class_1299<SomnaraCreature> type : List.of(CLOUD_GRAZER, HALO_HARE, GLIMMERMOTH, AETHER_WARDEN)) {
            FabricDefaultAttributeRegistry.register(type, SomnaraCreature.createAttributes());
            class_1317.method_20637(type, class_1317.class_1319.field_6317, class_2902.class_2903.field_13203, SomnaraCreature::checkSpawnRules);
        }

        // The lambdas read BLOCKS and ITEMS when the tab event fires, listing entries in insertion
        // order.
        NativeItemGroupEvents.modifyEntriesEvent(NativeCreativeTabs.BUILDING_BLOCKS).register(entries -> {
            for (class_2248 block : BLOCKS.values()) entries.accept(block);
        });
        NativeItemGroupEvents.modifyEntriesEvent(NativeCreativeTabs.INGREDIENTS).register(entries -> {
            for (class_1792 item : ITEMS.values()) entries.accept(item);
        });
        // The spawn eggs are named one by one here, on top of their listing in the ingredients tab
        // through ITEMS.
        NativeItemGroupEvents.modifyEntriesEvent(NativeCreativeTabs.SPAWN_EGGS).register(entries -> {
            entries.accept(CLOUD_GRAZER_SPAWN_EGG);
            entries.accept(HALO_HARE_SPAWN_EGG);
            entries.accept(GLIMMERMOTH_SPAWN_EGG);
            entries.accept(AETHER_WARDEN_SPAWN_EGG);
        });

        // Both handlers run at the end of every server tick, DreamGateRitual.tick first, since
        // Fabric invokes listeners in the order they were registered.
        ServerTickEvents.END_SERVER_TICK.register(DreamGateRitual::tick);
        ServerTickEvents.END_SERVER_TICK.register(SomnaraTravel::tick);
        // BLOCKS.size() counts only blocks made through register, 27 with the fields above,
        // leaving out the two gate blocks; the creature count is fixed text.
        System.out.println("[Ideas/Somnara] Registered Somnara vertical slice: " + BLOCKS.size() + " blocks and four native creatures");
    }
}
