/*
 * Registers the mod's blocks, items, fluids, entities and particles when the class loads, then
 * connects runtime behaviour in onInitialize. Static fields and the static block run in textual
 * order. Metal block families and vertical slabs come first, then the slab catalog is frozen into
 * index tables, then doors, the crusher, one full chain per mushroom variant, portals and the
 * creative tab. Each mushroom chain is built in a MushroomContent, and reverse maps from its items
 * and entity type back to that content let the use-block and entity-use callbacks find the variant
 * from what the player holds. The public slab and lookup accessors read tables that the static
 * initializer fills.
 */
package net.callarel.industrialsteel;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.UnaryOperator;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.fabricmc.fabric.api.particle.v1.FabricParticleTypes;
import net.fabricmc.fabric.api.menu.v1.ExtendedMenuType;
import net.callarel.industrialsteel.legacy.NativeBlockProperties;
import net.callarel.industrialsteel.legacy.NativeCreativeTabs;
import net.callarel.industrialsteel.legacy.NativeItemGroupEvents;
import net.callarel.industrialsteel.legacy.NativeSoundBlocks;
import net.callarel.industrialsteel.legacy.NativeSoundSet;
import net.minecraft.class_1160;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1317;
import net.minecraft.class_1430;
import net.minecraft.class_1438;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1755;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1826;
import net.minecraft.class_1827;
import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_1972;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2354;
import net.minecraft.class_2378;
import net.minecraft.class_2389;
import net.minecraft.class_2390;
import net.minecraft.class_2400;
import net.minecraft.class_243;
import net.minecraft.class_2440;
import net.minecraft.class_2482;
import net.minecraft.class_2498;
import net.minecraft.class_2510;
import net.minecraft.class_2544;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2893;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3468;
import net.minecraft.class_3609;
import net.minecraft.class_3611;
import net.minecraft.class_3917;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_4048;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_5556;
import net.minecraft.class_5712;
import net.minecraft.class_6796;
import net.wimods.mo_glass.MoGlassBlocks;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class IndustrialSteelMod implements ModInitializer {
    /**
     * Namespace for every registry key built by the key helpers below, and the logger name.
     */
    public static final String MOD_ID = "ideas";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Id to block for everything passed through register and for standing torches, in registration
     * order. Blocks from registerBlockOnly are not recorded. Its size is the building-block count
     * in the startup log.
     */
    public static final Map<String, class_2248> BLOCKS = new LinkedHashMap<>();
    /**
     * Filled only by registerCustomItem, so block items created by register are not in it.
     */
    public static final Map<String, class_1792> ITEMS = new LinkedHashMap<>();
    /**
     * Filled in MushroomVariant.values() order by the static block, so iterating it in
     * onInitialize follows enum order.
     */
    public static final Map<MushroomVariant, MushroomContent> MUSHROOMS = new LinkedHashMap<>();

    /**
     * Reverse lookups from a variant's items back to its MushroomContent, filled at the end of
     * registerMushroom. The crusher uses DRIED_MUSHROOMS, useBlock uses POWDERS and both bucket
     * maps, and feedMooshroom uses INFUSION_BOTTLES.
     */
    private static final Map<class_1792, MushroomContent> DRIED_MUSHROOMS = new LinkedHashMap<>();
    private static final Map<class_1792, MushroomContent> POWDERS = new LinkedHashMap<>();
    private static final Map<class_1792, MushroomContent> INFUSION_BOTTLES = new LinkedHashMap<>();
    private static final Map<class_1792, MushroomContent> INFUSION_BUCKETS = new LinkedHashMap<>();
    private static final Map<class_1792, MushroomContent> OUTPUT_BUCKETS = new LinkedHashMap<>();
    /**
     * Holds only output buckets whose variant outcome is DYE, so it is a subset of OUTPUT_BUCKETS.
     */
    private static final Map<class_1792, MushroomContent> DYE_BUCKETS = new LinkedHashMap<>();
    /**
     * Maps each variant's mooshroom entity type to its content, for contentForMooshroom.
     */
    private static final Map<class_1299<?>, MushroomContent> MOOSHROOMS = new LinkedHashMap<>();
    private static final Map<ChromaticPalette, ChromaticPortalBlock> PORTALS = new LinkedHashMap<>();

    /**
     * Horizontal slab to its vertical partner, plus horizontal slab to its source id in the ideas,
     * minecraft or mo_glass namespace. freezeSlabCatalog sorts on that id.
     */
    private static final Map<class_2248, class_2248> SLAB_PAIRS = new LinkedHashMap<>();
    private static final Map<class_2248, class_2960> SLAB_IDS = new LinkedHashMap<>();
    /**
     * Parallel tables filled only by freezeSlabCatalog: index i in both lists is one horizontal
     * and vertical pair, and the two index maps are their inverses.
     */
    private static final List<class_2248> HORIZONTAL_SLABS = new ArrayList<>();
    private static final List<class_2248> VERTICAL_SLABS = new ArrayList<>();
    private static final Map<class_2248, Integer> HORIZONTAL_SLAB_INDEX = new LinkedHashMap<>();
    private static final Map<class_2248, Integer> VERTICAL_SLAB_INDEX = new LinkedHashMap<>();

    /**
     * Field initializers run before the static block below. These items already exist there, and
     * ITEMS, declared above, is already built when they are added.
     */
    public static final class_1792 WROUGHT_IRON_INGOT = registerItem("wrought_iron_ingot");
    public static final class_1792 WROUGHT_IRON_NUGGET = registerItem("wrought_iron_nugget");
    /**
     * Blank finals, each assigned exactly once inside the static block.
     */
    public static final class_2248 PRISMARA_CRYSTAL;
    public static final class_1792 VIRIDILUME_GLOWSTICK;
    public static final class_1792 ROSELUME_GLOWSTICK;

    public static final class_1792 EMPTY_GLOWSTICK = registerItem("empty_glowstick");
    public static final class_1792 PLASTIC_PELLET = registerItem("plastic_pellet");
    public static final class_1792 DRIED_VIRIDILUME_BLEND_POWDER = registerItem("dried_viridilume_blend_powder");
    public static final class_1792 DRIED_ROSELUME_BLEND_POWDER = registerItem("dried_roselume_blend_powder");
    /**
     * Created before the static block, so the dried blend blocks exist before registerMushroom
     * hands their suppliers to DryingBlendBlock.
     */
    public static final class_2248 DRIED_VIRIDILUME_BLEND = register("dried_viridilume_blend", DriedBlendResidueBlock::new,
            settings -> settings.method_9634().method_22488().method_9632(0.6F).method_29292()
                    .method_9626(class_2498.field_11526));
    public static final class_2248 DRIED_ROSELUME_BLEND = register("dried_roselume_blend", DriedBlendResidueBlock::new,
            settings -> settings.method_9634().method_22488().method_9632(0.6F).method_29292()
                    .method_9626(class_2498.field_11526));
    /**
     * Must stay above CAPYBARA_SPAWN_EGG: the egg's constructor receives this entity type, which
     * would still be null if the order were swapped.
     */
    public static final class_1299<Capybara> CAPYBARA = registerCapybara();
    public static final class_1792 WETLAND_FORAGE_BUNDLE = registerCustomItem("wetland_forage_bundle",
            WetlandForageBundleItem::new, settings -> settings);
    /**
     * The egg is built with 0xFFFFFF as both of its colours.
     */
    public static final class_1792 CAPYBARA_SPAWN_EGG = registerCustomItem("capybara_spawn_egg",
            settings -> new class_1826(CAPYBARA, 0xFFFFFF, 0xFFFFFF, settings), settings -> settings);

    public static final class_2248 CRUSHER;
    public static final class_2591<CrusherBlockEntity> CRUSHER_BLOCK_ENTITY;
    public static final class_3917<CrusherMenu> CRUSHER_MENU;
    public static final class_2248 MIXED_SLAB;
    public static final class_2248 MIXED_VERTICAL_SLAB;
    public static final class_1761 IDEAS_TAB;

    /**
     * Reuses every sound of NativeSoundSet.IRON but under its own name and with the true flag. It
     * is declared before the static block because entrySet reads it there; a declaration placed
     * below the block would still be null at that point.
     */
    private static final NativeSoundSet HAND_OPENABLE_IRON = new NativeSoundSet("ideas_hand_openable_iron", true,
            NativeSoundSet.IRON.soundType(), NativeSoundSet.IRON.doorClose(), NativeSoundSet.IRON.doorOpen(),
            NativeSoundSet.IRON.trapdoorClose(), NativeSoundSet.IRON.trapdoorOpen(),
            NativeSoundSet.IRON.pressurePlateClickOff(), NativeSoundSet.IRON.pressurePlateClickOn(),
            NativeSoundSet.IRON.buttonClickOff(), NativeSoundSet.IRON.buttonClickOn(),
            NativeSoundSet.IRON.gateClose(), NativeSoundSet.IRON.gateOpen());

    static {
        // Each of these nine bases gets a new full block with default settings, followed by its
        // shaped family.
        for (String base : new String[] {
                "steel_shingles",
                "steel_block",
                "raw_steel",
                "wrought_iron_block",
                "diamond_bricks",
                "emerald_bricks",
                "gold_bricks",
                "iron_bricks",
                "netherite_bricks"
        }) {
            family(base);
        }

        // Existing vanilla full blocks serve as the stair base. Their family ids drop the "_block"
        // suffix, for example diamond_block gives diamond_stairs.
        family("diamond_block", class_2246.field_10201);
        family("emerald_block", class_2246.field_10234);
        family("gold_block", class_2246.field_10205);
        family("iron_block", class_2246.field_10085);
        family("netherite_block", class_2246.field_22108);
        // The order matters here. freezeSlabCatalog needs every horizontal slab from all three
        // sources already paired, and it throws unless exactly 117 are present.
        registerMissingVerticalSlabs();
        registerMoGlassVerticalSlabs();
        freezeSlabCatalog();

        // Mixed slabs are registered as blocks only, with no item of their own.
        MIXED_SLAB = registerBlockOnly("mixed_slab", MixedSlabBlock::new,
                settings -> settings.method_9629(2.0F, 6.0F).method_22488()
                        .method_42327());
        MIXED_VERTICAL_SLAB = registerBlockOnly("mixed_vertical_slab",
                MixedVerticalSlabBlock::new, settings -> settings.method_9629(2.0F, 6.0F).method_22488()
                .method_42327());

        // Door and trapdoor pairs. entrySet picks the sound set from the base name.
        for (String base : new String[] {
                "steel", "wrought_iron", "diamond", "emerald", "gold", "iron", "netherite"
        }) {
            entrySet(base);
        }

        register("wrought_iron_bars", class_2389::new,
                settings -> settings.method_9629(5.0F, 7.0F).method_29292().method_22488());
        CRUSHER = register("crusher", CrusherBlock::new);
        // Registered after CRUSHER is assigned, because the block entity type is tied to that
        // block instance. The menu type shares the ideas:crusher id.
        CRUSHER_BLOCK_ENTITY = class_2378.method_10230(class_2378.field_11137, new class_2960(MOD_ID, "crusher"),
                FabricBlockEntityTypeBuilder.create(CrusherBlockEntity::new, CRUSHER).build());
        CRUSHER_MENU = class_2378.method_10230(class_2378.field_17429, new class_2960(MOD_ID, "crusher"),
                new ExtendedMenuType<>(CrusherMenu::new, class_2338.field_48404));
        // One full mushroom chain per variant, in enum order.
        for (MushroomVariant variant : MushroomVariant.values()) registerMushroom(variant);
        // The light function returns 5 for every block state.
        PRISMARA_CRYSTAL = register("prismara_crystal_block", class_2248::new,
                settings -> settings.method_9629(5.0F, 12.0F).method_29292()
                        .method_9631(state -> 5));
        // One block-only portal per palette, with the id chromatic_portal_<palette id>, stored in
        // PORTALS for portalFor.
        for (ChromaticPalette palette : ChromaticPalette.values()) {
            ChromaticPortalBlock portal = registerBlockOnly("chromatic_portal_" + palette.id(),
                    settings -> new ChromaticPortalBlock(palette, settings),
                    settings -> settings.method_9632(-1.0F).method_42327());
            PORTALS.put(palette, portal);
        }
        // Both glowsticks get 16 in their item settings, the same value used for infusion bottles.
        VIRIDILUME_GLOWSTICK = registerCustomItem("viridilume_glowstick",
                GlowstickItem::new,
                settings -> settings.method_7889(16));
        ROSELUME_GLOWSTICK = registerCustomItem("roselume_glowstick",
                GlowstickItem::new, settings -> settings.method_7889(16));

        // Built last so that every block and item above already exists when the tab is assembled.
        IDEAS_TAB = IdeasCreativeTabBuilder.build();
    }

    /**
     * The key helpers below each build a registry key ideas:<id> for their registry type. The id
     * is used exactly as given.
     */
    private static class_5321<class_2248> blockKey(String id) {
        return class_5321.method_29179(class_2378.field_25105, new class_2960(MOD_ID, id));
    }

    private static class_5321<class_1792> itemKey(String id) {
        return class_5321.method_29179(class_2378.field_25108, new class_2960(MOD_ID, id));
    }

    private static class_5321<class_1299<?>> entityKey(String id) {
        return class_5321.method_29179(class_2378.field_25107, new class_2960(MOD_ID, id));
    }

    private static class_5321<class_3611> fluidKey(String id) {
        return class_5321.method_29179(class_2378.field_25103, new class_2960(MOD_ID, id));
    }

    private static class_5321<class_6796> placedFeatureKey(String id) {
        return class_5321.method_29179(class_2378.field_35758, new class_2960(MOD_ID, id));
    }

    /**
     * Registers the fluid under ideas:<id> and returns the registered instance.
     */
    private static class_3611 registerFluid(String id, class_3611 fluid) {
        return class_2378.method_39197(class_2378.field_11154, fluidKey(id), fluid);
    }

    /**
     * Registers a simple particle type under ideas:<id>. registerMushroom uses it for each
     * variant's torch flame.
     */
    private static class_2400 registerFlameParticle(String id) {
        return class_2378.method_10230(class_2378.field_11141, new class_2960(MOD_ID, id), FabricParticleTypes.simple());
    }

    /**
     * Builds a mooshroom-variant entity type with a 0.9 by 1.4 box, a 10-chunk tracking range and
     * the same spawn group as the capybara.
     */
    private static class_1299<VariantMooshroom> registerMooshroom(String id) {
        class_5321<class_1299<?>> key = entityKey(id);
        class_1299<VariantMooshroom> type = FabricEntityTypeBuilder.create(class_1311.field_6294, VariantMooshroom::new)
                .dimensions(class_4048.method_18384(0.9F, 1.4F))
                .trackRangeChunks(10)
                .build();
        return class_2378.method_39197(class_2378.field_11145, key, type);
    }

    /**
     * Same builder pattern as registerMooshroom, with a 0.85 by 1.0 box.
     */
    private static class_1299<Capybara> registerCapybara() {
        class_5321<class_1299<?>> key = entityKey("capybara");
        class_1299<Capybara> type = FabricEntityTypeBuilder.create(class_1311.field_6294, Capybara::new)
                .dimensions(class_4048.method_18384(0.85F, 1.0F))
                .trackRangeChunks(10)
                .build();
        return class_2378.method_39197(class_2378.field_11145, key, type);
    }

    /**
     * Registers a standing torch, a wall torch and one torch item that places either. Both blocks
     * share the flame particle and the fixed light level. The settings operator is applied twice,
     * so each block gets its own properties object.
     */
    private static class_2248 registerTorchSet(String id, class_2400 particle, int light) {
        UnaryOperator<class_4970.class_2251> settings = properties -> properties
                .method_9634()
                .method_9618()
                .method_9626(class_2498.field_11547)
                .method_9631(state -> light);
        class_2248 standing = new ColoredTorchBlock(particle, settings.apply(
                NativeBlockProperties.industrial(id)));
        class_2378.method_39197(class_2378.field_11146, blockKey(id), standing);
        // Derives the wall id by text replacement, for example "x_torch" becomes "x_wall_torch".
        // Every occurrence of "_torch" in the id is replaced.
        String wallId = id.replace("_torch", "_wall_torch");
        class_2248 wall = new ColoredWallTorchBlock(particle, settings.apply(
                NativeBlockProperties.industrial(id)));
        class_2378.method_39197(class_2378.field_11146, blockKey(wallId), wall);
        // The single item is registered under the standing torch's id. Only the standing block
        // goes into BLOCKS, and the item is not added to ITEMS.
        class_1792 item = new class_1827(standing, wall,
                new class_1792.class_1793());
        class_2378.method_39197(class_2378.field_11142, itemKey(id), item);
        BLOCKS.put(id, standing);
        return standing;
    }

    /**
     * Default block settings: the 5.0F and 7.0F chain is applied when no settings operator is
     * supplied.
     */
    private static <T extends class_2248> T register(
            String id,
            Function<class_4970.class_2251, T> factory
    ) {
        return register(id, factory, settings -> settings.method_9629(5.0F, 7.0F).method_29292());
    }

    /**
     * Registers the block and a plain block item under the same ideas id, then records the block
     * in BLOCKS. The settings operator always starts from NativeBlockProperties.industrial(id).
     */
    private static <T extends class_2248> T register(
            String id,
            Function<class_4970.class_2251, T> factory,
            UnaryOperator<class_4970.class_2251> settings
    ) {
        class_5321<class_2248> blockKey = blockKey(id);
        T block = factory.apply(settings.apply(NativeBlockProperties.industrial(id)));
        class_2378.method_39197(class_2378.field_11146, blockKey, block);
        class_5321<class_1792> itemKey = itemKey(id);
        class_2378.method_39197(class_2378.field_11142, itemKey, new class_1747(block,
                new class_1792.class_1793()));
        BLOCKS.put(id, block);
        return block;
    }

    /**
     * Like register but creates no item and skips BLOCKS. It is used for liquids, cauldrons,
     * portals, mixed slabs and the mooshroom cap.
     */
    private static <T extends class_2248> T registerBlockOnly(
            String id,
            Function<class_4970.class_2251, T> factory,
            UnaryOperator<class_4970.class_2251> settings
    ) {
        class_5321<class_2248> key = blockKey(id);
        T block = factory.apply(settings.apply(NativeBlockProperties.industrial(id)));
        class_2378.method_39197(class_2378.field_11146, key, block);
        return block;
    }

    private static class_1792 registerItem(String id) {
        return registerCustomItem(id, class_1792::new, settings -> settings);
    }

    private static class_1792 registerItem(
            String id,
            UnaryOperator<class_1792.class_1793> settings
    ) {
        return registerCustomItem(id, class_1792::new, settings);
    }

    /**
     * The registry call returns the item it stored, and that returned object is what goes into
     * ITEMS and back to the caller.
     */
    private static <T extends class_1792> T registerCustomItem(
            String id,
            Function<class_1792.class_1793, T> factory,
            UnaryOperator<class_1792.class_1793> settings
    ) {
        class_5321<class_1792> key = itemKey(id);
        T item = class_2378.method_39197(class_2378.field_11142, key,
                factory.apply(settings.apply(new class_1792.class_1793())));
        ITEMS.put(id, item);
        return item;
    }

    /**
     * Registers the full block with default settings and then builds its family around it.
     */
    private static void family(String base) {
        family(base, register(base, class_2248::new));
    }

    /**
     * Derives the shape prefix and registers eight shaped blocks. For example, "steel_block"
     * becomes "steel", giving steel_stairs and steel_slab, while "steel_shingles" is kept whole,
     * giving steel_shingles_slab. The stairs copy the full block's default state.
     */
    private static void family(String base, class_2248 full) {
        String shape = base.endsWith("_block")
                ? base.substring(0, base.length() - "_block".length())
                : base;
        register(shape + "_stairs", settings ->
                new class_2510(full.method_9564(), settings));

        class_2248 slab = register(shape + "_slab", class_2482::new);
        class_2248 verticalSlab = register(shape + "_vertical_slab", VerticalSlabBlock::new);
        // Pairs the new slab with its vertical slab and records its id as ideas:<shape>_slab for
        // catalog sorting.
        SLAB_PAIRS.put(slab, verticalSlab);
        SLAB_IDS.put(slab, new class_2960(MOD_ID, shape + "_slab"));

        register(shape + "_wall", class_2544::new);
        register(shape + "_fence", class_2354::new);
        register(shape + "_fence_gate",
                settings -> new NativeSoundBlocks.FenceGateBlock(settings,
                        NativeSoundSet.IRON));
        // The button receives 20 and false in addition to the iron sound set.
        register(shape + "_button", settings ->
                new NativeSoundBlocks.ButtonBlock(settings, NativeSoundSet.IRON,
                        20, false));
        register(shape + "_pressure_plate", settings ->
                new NativeSoundBlocks.PressurePlateBlock(
                        class_2440.class_2441.field_11362,
                        settings.method_9634(), NativeSoundSet.IRON));
    }

    /** Pairs every minecraft-namespace slab with a vertical slab. */
    private static void registerMissingVerticalSlabs() {
        // Collects the slabs into a list first, so the loop that registers new vertical slabs does
        // not run over the registry it is adding to. Slabs in the ideas namespace registered
        // earlier fail the namespace test.
        List<class_2248> slabs = new ArrayList<>();
        for (class_2248 block : class_2378.field_11146) {
            class_2960 id = class_2378.field_11146.method_10221(block);
            if (block instanceof class_2482 && "minecraft".equals(id.method_12836())) slabs.add(block);
        }
        // Sorting by full id makes the registration order of the new vertical slabs independent of
        // registry iteration order.
        slabs.sort(Comparator.comparing(block -> class_2378.field_11146.method_10221(block).toString()));
        for (class_2248 slab : slabs) {
            class_2960 sourceId = class_2378.field_11146.method_10221(slab);
            String path = sourceId.method_12832();
            // Assumes the path ends in "_slab", since five characters are cut off regardless. For
            // example, minecraft:oak_slab becomes ideas:oak_vertical_slab.
            String id = path.substring(0, path.length() - "_slab".length()) + "_vertical_slab";
            // Vertical slab properties are copied from the source slab before the extra settings
            // call.
            class_2248 vertical = register(id, VerticalSlabBlock::new,
                    settings -> class_4970.class_2251.method_9630(slab).method_22488());
            SLAB_PAIRS.put(slab, vertical);
            SLAB_IDS.put(slab, sourceId);
        }
    }

    /** Pairs the MO Glass slabs with vertical slabs. */
    private static void registerMoGlassVerticalSlabs() {
        registerExternalVerticalSlab(MoGlassBlocks.GLASS_SLAB, "glass_slab");
        registerExternalVerticalSlab(MoGlassBlocks.TINTED_GLASS_SLAB, "tinted_glass_slab");
        // The stained slab list and the key list are read by the same index, so they must be the
        // same length and in matching order.
        for (int i = 0; i < MoGlassBlocks.STAINED_GLASS_SLABS.size(); i++) {
            class_2248 slab = MoGlassBlocks.STAINED_GLASS_SLABS.get(i);
            String path = MoGlassBlocks.STAINED_GLASS_SLAB_KEYS.get(i).method_29177().method_12832();
            registerExternalVerticalSlab(slab, path);
        }
    }

    /**
     * Strips "_slab" from the source path, for example "red_stained_glass_slab" becomes
     * "red_stained_glass_vertical_slab". The source id is recorded under the mo_glass namespace
     * with the path unchanged.
     */
    private static void registerExternalVerticalSlab(class_2248 slab, String sourcePath) {
        String id = sourcePath.substring(0, sourcePath.length() - "_slab".length())
                + "_vertical_slab";
        class_2248 vertical = register(id, VerticalSlabBlock::new,
                settings -> class_4970.class_2251.method_9630(slab).method_22488());
        SLAB_PAIRS.put(slab, vertical);
        SLAB_IDS.put(slab, new class_2960("mo_glass", sourcePath));
    }

    /**
     * Freezes the 117-slab catalog order. Slabs are sorted by their position
     * in a fixed id list; ids missing from the list are appended in id order.
     */
    private static void freezeSlabCatalog() {
        // Every horizontal slab paired so far, from the ideas families, minecraft and mo_glass.
        List<class_2248> slabs = new ArrayList<>(SLAB_PAIRS.keySet());
        List<String> originalOrder = List.of(
                "ideas:diamond_bricks_slab", "ideas:diamond_slab", "ideas:emerald_bricks_slab",
                "ideas:emerald_slab", "ideas:gold_bricks_slab", "ideas:gold_slab",
                "ideas:iron_bricks_slab", "ideas:iron_slab", "ideas:netherite_bricks_slab",
                "ideas:netherite_slab", "ideas:raw_steel_slab", "ideas:steel_shingles_slab",
                "ideas:steel_slab", "ideas:wrought_iron_slab", "minecraft:acacia_slab",
                "minecraft:andesite_slab", "minecraft:bamboo_mosaic_slab", "minecraft:bamboo_slab",
                "minecraft:birch_slab", "minecraft:black_wool_slab", "minecraft:blackstone_slab",
                "minecraft:blue_wool_slab", "minecraft:brick_slab", "minecraft:brown_wool_slab",
                "minecraft:cherry_slab", "minecraft:cinnabar_brick_slab", "minecraft:cinnabar_slab",
                "minecraft:cobbled_deepslate_slab", "minecraft:cobblestone_slab", "minecraft:crimson_slab",
                "minecraft:cut_copper_slab", "minecraft:cut_red_sandstone_slab", "minecraft:cut_sandstone_slab",
                "minecraft:cyan_wool_slab", "minecraft:dark_oak_slab", "minecraft:dark_prismarine_slab",
                "minecraft:deepslate_brick_slab", "minecraft:deepslate_tile_slab", "minecraft:diorite_slab",
                "minecraft:end_stone_brick_slab", "minecraft:exposed_cut_copper_slab", "minecraft:granite_slab",
                "minecraft:gray_wool_slab", "minecraft:green_wool_slab", "minecraft:jungle_slab",
                "minecraft:light_blue_wool_slab", "minecraft:light_gray_wool_slab", "minecraft:lime_wool_slab",
                "minecraft:magenta_wool_slab", "minecraft:mangrove_slab", "minecraft:mossy_cobblestone_slab",
                "minecraft:mossy_stone_brick_slab", "minecraft:mud_brick_slab", "minecraft:nether_brick_slab",
                "minecraft:oak_slab", "minecraft:orange_wool_slab", "minecraft:oxidized_cut_copper_slab",
                "minecraft:pale_oak_slab", "minecraft:petrified_oak_slab", "minecraft:pink_wool_slab",
                "minecraft:polished_andesite_slab", "minecraft:polished_blackstone_brick_slab",
                "minecraft:polished_blackstone_slab", "minecraft:polished_cinnabar_slab",
                "minecraft:polished_deepslate_slab", "minecraft:polished_diorite_slab",
                "minecraft:polished_granite_slab", "minecraft:polished_sulfur_slab",
                "minecraft:polished_tuff_slab", "minecraft:poplar_slab", "minecraft:prismarine_brick_slab",
                "minecraft:prismarine_slab", "minecraft:purple_wool_slab", "minecraft:purpur_slab",
                "minecraft:quartz_slab", "minecraft:red_nether_brick_slab", "minecraft:red_sandstone_slab",
                "minecraft:red_wool_slab", "minecraft:resin_brick_slab", "minecraft:sandstone_slab",
                "minecraft:smooth_quartz_slab", "minecraft:smooth_red_sandstone_slab",
                "minecraft:smooth_sandstone_slab", "minecraft:smooth_stone_slab", "minecraft:spruce_slab",
                "minecraft:stone_brick_slab", "minecraft:stone_slab", "minecraft:sulfur_brick_slab",
                "minecraft:sulfur_slab", "minecraft:tuff_brick_slab", "minecraft:tuff_slab",
                "minecraft:warped_slab", "minecraft:waxed_cut_copper_slab",
                "minecraft:waxed_exposed_cut_copper_slab", "minecraft:waxed_oxidized_cut_copper_slab",
                "minecraft:waxed_weathered_cut_copper_slab", "minecraft:weathered_cut_copper_slab",
                "minecraft:white_wool_slab", "minecraft:yellow_wool_slab",
                "mo_glass:black_stained_glass_slab", "mo_glass:blue_stained_glass_slab",
                "mo_glass:brown_stained_glass_slab", "mo_glass:cyan_stained_glass_slab",
                "mo_glass:glass_slab", "mo_glass:gray_stained_glass_slab",
                "mo_glass:green_stained_glass_slab", "mo_glass:light_blue_stained_glass_slab",
                "mo_glass:light_gray_stained_glass_slab", "mo_glass:lime_stained_glass_slab",
                "mo_glass:magenta_stained_glass_slab", "mo_glass:orange_stained_glass_slab",
                "mo_glass:pink_stained_glass_slab", "mo_glass:purple_stained_glass_slab",
                "mo_glass:red_stained_glass_slab", "mo_glass:tinted_glass_slab",
                "mo_glass:white_stained_glass_slab", "mo_glass:yellow_stained_glass_slab");
        // An id's position in the fixed list is its sort key, and unlisted ids all get the list
        // size so they sort after every listed one. Listed ids have distinct positions, so the
        // id-string tiebreak only orders unlisted slabs among themselves. For example,
        // minecraft:acacia_slab sorts at 14. Listed ids that were never registered simply take no
        // slot.
        slabs.sort(Comparator.comparingInt(slab -> {
            int index = originalOrder.indexOf(SLAB_IDS.get(slab).toString());
            return index < 0 ? originalOrder.size() : index;
        }).thenComparing(slab -> SLAB_IDS.get(slab).toString()));
        // Logs the final order so it can be compared with the catalog order expected elsewhere.
        LOGGER.info("Native slab catalog: {}", slabs.stream()
                .map(slab -> SLAB_IDS.get(slab).toString()).toList());
        // Counts registered slabs, not entries in the fixed list. A different number of vanilla or
        // mo_glass slabs stops class loading here.
        if (slabs.size() != 117) {
            throw new IllegalStateException(
                    "Expected 117 horizontal slabs but registered " + slabs.size());
        }
        // Position i becomes the shared index of the pair in both lists and both index maps.
        for (int i = 0; i < slabs.size(); i++) {
            class_2248 horizontal = slabs.get(i);
            class_2248 vertical = SLAB_PAIRS.get(horizontal);
            HORIZONTAL_SLABS.add(horizontal);
            VERTICAL_SLABS.add(vertical);
            HORIZONTAL_SLAB_INDEX.put(horizontal, i);
            VERTICAL_SLAB_INDEX.put(vertical, i);
        }
    }

    /**
     * Valid indices are 0 to 116 once the catalog is frozen. Anything else throws
     * IndexOutOfBoundsException from the list.
     */
    public static class_2248 horizontalSlabAt(int index) {
        return HORIZONTAL_SLABS.get(index);
    }

    public static class_2248 verticalSlabAt(int index) {
        return VERTICAL_SLABS.get(index);
    }

    /**
     * Returns a boxed index, or null for a block outside the catalog, so callers must check before
     * unboxing.
     */
    static Integer horizontalSlabIndex(class_2248 slab) {
        return HORIZONTAL_SLAB_INDEX.get(slab);
    }

    static Integer verticalSlabIndex(class_2248 slab) {
        return VERTICAL_SLAB_INDEX.get(slab);
    }

    private static void entrySet(String base) {
        // Diamond, emerald and gold doors and trapdoors use the separate hand-openable set. Every
        // other base uses the plain iron set.
        NativeSoundSet type = switch (base) {
            case "diamond", "emerald", "gold" -> HAND_OPENABLE_IRON;
            default -> NativeSoundSet.IRON;
        };

        register(base + "_door", settings ->
                new NativeSoundBlocks.DoorBlock(settings.method_22488(), type));
        register(base + "_trapdoor", settings ->
                new NativeSoundBlocks.TrapDoorBlock(settings.method_22488(), type));
    }

    /**
     * Builds one variant's chain into a MushroomContent, which is stored in MUSHROOMS before any
     * of its fields are set. Fields are filled in dependency order. Fluids, buckets and the
     * cauldron receive suppliers that read those fields later, because at construction time the
     * parts they point to are still null.
     */
    private static MushroomContent registerMushroom(MushroomVariant variant) {
        MushroomContent content = new MushroomContent(variant);
        MUSHROOMS.put(variant, content);
        // Voidcap mushrooms emit light 5, and every other variant emits 12.
        content.mushroom = register(variant.mushroomId(), NeonMushroomBlock::new,
                settings -> settings.method_9634().method_9618()
                        .method_9626(class_2498.field_11535)
                        .method_9631(state -> variant == MushroomVariant.VOIDCAP ? 5 : 12));

        // Only ROSELUME gets a separate block-only block for its mooshroom. Every other variant
        // reuses its placeable mushroom block.
        content.entityMushroom = variant == MushroomVariant.ROSELUME
                ? registerBlockOnly("pink_neon_mooshroom_cap", NeonMushroomBlock::new,
                settings -> settings.method_9634().method_9618().method_42327())
                : content.mushroom;
        content.dried = registerItem(variant.driedId());
        content.powder = registerItem(variant.powderId());

        // The source fluid is created while infusionFlowing, infusionBucket and infusion are still
        // null, so it gets suppliers that read those fields on each call rather than copies of
        // their current values.
        content.infusionSource = registerFluid(variant.infusionId(),
                new MushroomFluid.Source(() -> content.infusionSource, () -> content.infusionFlowing,
                        () -> content.infusionBucket, () -> content.infusion));
        content.infusionFlowing = registerFluid("flowing_" + variant.infusionId(),
                new MushroomFluid.Flowing(() -> content.infusionSource, () -> content.infusionFlowing,
                        () -> content.infusionBucket, () -> content.infusion));
        // The cast requires infusionFlowing to be a class_3609, which MushroomFluid.Flowing must
        // satisfy. Properties are copied from class_2246.field_10382.
        content.infusion = registerBlockOnly(variant.infusionId(),
                settings -> new MushroomLiquidBlock((class_3609) content.infusionFlowing, settings),
                settings -> class_4970.class_2251.method_9630(class_2246.field_10382));
        // A bucket item carrying the infusion source, with 1 and class_1802.field_8550 passed to
        // its settings. That is the same item useBlock hands back after pouring.
        content.infusionBucket = registerCustomItem(variant.infusionBucketId(),
                settings -> new class_1755(content.infusionSource, settings),
                settings -> settings.method_7889(1).method_7896(class_1802.field_8550));
        content.infusionBottle = registerItem(variant.infusionBottleId(),
                settings -> settings.method_7889(16));

        // The cauldron receives bucket suppliers because outputBucket is registered further down.
        content.cauldron = registerBlockOnly(variant.cauldronId(),
                settings -> new ColoredCauldronBlock(
                        () -> content.infusionBucket, () -> content.outputBucket, settings),
                settings -> settings.method_9632(2.0F).method_22488());

        content.outputSource = registerFluid(variant.outputId(),
                new MushroomFluid.Source(() -> content.outputSource, () -> content.outputFlowing,
                        () -> content.outputBucket, () -> content.outputLiquid));
        content.outputFlowing = registerFluid("flowing_" + variant.outputId(),
                new MushroomFluid.Flowing(() -> content.outputSource, () -> content.outputFlowing,
                        () -> content.outputBucket, () -> content.outputLiquid));
        // Chooses the output liquid block by variant. PRISMARA crystallizes, VIRIDILUME and
        // ROSELUME dry into the matching dried blend block, and every other variant is a plain
        // liquid.
        content.outputLiquid = registerBlockOnly(variant.outputId(), settings -> {
            if (variant == MushroomVariant.PRISMARA) {
                return new CrystallizingLiquidBlock((class_3609) content.outputFlowing, settings);
            }
            if (variant == MushroomVariant.VIRIDILUME) {
                return new DryingBlendBlock((class_3609) content.outputFlowing, () -> DRIED_VIRIDILUME_BLEND, settings);
            }
            if (variant == MushroomVariant.ROSELUME) {
                return new DryingBlendBlock((class_3609) content.outputFlowing, () -> DRIED_ROSELUME_BLEND, settings);
            }
            return new MushroomLiquidBlock((class_3609) content.outputFlowing, settings);
        }, settings -> {
            class_4970.class_2251 copied = class_4970.class_2251.method_9630(class_2246.field_10382);
            // Only the two drying variants get the extra method_9640 call on their copied
            // properties.
            if (variant == MushroomVariant.VIRIDILUME || variant == MushroomVariant.ROSELUME) {
                copied = copied.method_9640();
            }
            return copied;
        });
        content.outputBucket = registerCustomItem(variant.outputBucketId(),
                settings -> new class_1755(content.outputSource, settings),
                settings -> settings.method_7889(1).method_7896(class_1802.field_8550));

        content.mooshroom = registerMooshroom(variant.entityId());
        content.torchParticle = registerFlameParticle(variant.id() + "_flame");
        // Torches always use light 15 and the particle registered just above, so the particle must
        // exist first.
        content.torch = registerTorchSet(variant.torchId(), content.torchParticle, 15);

        DRIED_MUSHROOMS.put(content.dried, content);
        POWDERS.put(content.powder, content);
        INFUSION_BOTTLES.put(content.infusionBottle, content);
        INFUSION_BUCKETS.put(content.infusionBucket, content);
        OUTPUT_BUCKETS.put(content.outputBucket, content);
        MOOSHROOMS.put(content.mooshroom, content);
        // DYE outcome variants are additionally registered in DYE_BUCKETS, which useBlock uses to
        // route them to ChromaticPortalManager.
        if (variant.outcome() == MushroomVariant.Outcome.DYE) {
            DYE_BUCKETS.put(content.outputBucket, content);
        }
        return content;
    }

    /**
     * Streams every item in the item registry, keeps those IdeasCatalogue includes, sorts them by
     * its order and returns an unmodifiable list. It recomputes on every call.
     */
    public static List<class_1792> ideasCreativeItems() {
        return class_2378.field_11142.method_10220()
                .filter(IdeasCatalogue::includes)
                .sorted(IdeasCatalogue.order())
                .toList();
    }

    public static boolean isIdeasCreativeItem(class_1792 item) {
        return IdeasCatalogue.includes(item);
    }

    public static int creativeCategory(class_1792 item) {
        return IdeasCatalogue.category(item);
    }

    public static MushroomContent contentForMooshroom(class_1299<?> type) {
        return MOOSHROOMS.get(type);
    }

    public static boolean isCrusherInput(class_1792 item) {
        return DRIED_MUSHROOMS.containsKey(item);
    }

    /**
     * Returns null when the stack's item is not a dried mushroom. Otherwise it returns that
     * variant's powder item, regardless of stack size.
     */
    public static class_1792 crushingResult(class_1799 stack) {
        MushroomContent mushroom = DRIED_MUSHROOMS.get(stack.method_7909());
        return mushroom == null ? null : mushroom.powder;
    }

    public static ChromaticPortalBlock portalFor(ChromaticPalette palette) {
        return PORTALS.get(palette);
    }

    @Override
    public void onInitialize() {
        // Runs after the static initializer, so all content referenced below is already
        // registered.
        CountedSmeltingRecipe.register();
        ChromaticRelics.initialize();
        for (MushroomContent content : MUSHROOMS.values()) {
            // Each mooshroom variant gets default attributes from class_1430.method_26883.
            FabricDefaultAttributeRegistry.register(content.mooshroom, class_1430.method_26883());
        }
        FabricDefaultAttributeRegistry.register(CAPYBARA, Capybara.createAttributes());
        // Capybara spawns are checked by Capybara::checkSpawnRules, and the biome entry below uses
        // weight 20 with groups of exactly 4.
        class_1317.method_20637(CAPYBARA, class_1317.class_1319.field_6317,
                class_2902.class_2903.field_13203,
                Capybara::checkSpawnRules);
        BiomeModifications.addSpawn(
                BiomeSelectors.includeByKey(class_1972.field_9417, class_1972.field_9471,
                        class_1972.field_9449),
                class_1311.field_6294, CAPYBARA, 20, 4, 4);
        registerWildMushroomPatches();

        // Category 0 block items go to building blocks and category 8 items to ingredients. Both
        // filter the same sorted catalogue list, so entries keep catalogue order.
        NativeItemGroupEvents.modifyEntriesEvent(NativeCreativeTabs.BUILDING_BLOCKS)
                .register(entries -> ideasCreativeItems().stream()
                        .filter(item -> creativeCategory(item) == 0
                                && item instanceof class_1747)
                        .forEach(entries::accept));
        NativeItemGroupEvents.modifyEntriesEvent(NativeCreativeTabs.INGREDIENTS)
                .register(entries -> ideasCreativeItems().stream()
                        .filter(item -> creativeCategory(item) == 8)
                        .forEach(entries::accept));
        NativeItemGroupEvents.modifyEntriesEvent(NativeCreativeTabs.SPAWN_EGGS)
                .register(entries -> entries.accept(CAPYBARA_SPAWN_EGG));
        // Glowsticks first, then each variant's infusion and output bucket, in MUSHROOMS order.
        NativeItemGroupEvents.modifyEntriesEvent(NativeCreativeTabs.TOOLS_AND_UTILITIES)
                .register(entries -> {
                    entries.accept(VIRIDILUME_GLOWSTICK);
                    entries.accept(ROSELUME_GLOWSTICK);
                    entries.accept(EMPTY_GLOWSTICK);
                    MUSHROOMS.values().forEach(content -> {
                        entries.accept(content.infusionBucket);
                        entries.accept(content.outputBucket);
                    });
                });
        NativeItemGroupEvents.modifyEntriesEvent(NativeCreativeTabs.NATURAL_BLOCKS)
                .register(entries -> MUSHROOMS.values().forEach(content ->
                        entries.accept(content.mushroom)));
        NativeItemGroupEvents.modifyEntriesEvent(NativeCreativeTabs.FUNCTIONAL_BLOCKS)
                .register(entries -> {
                    entries.accept(CRUSHER);
                    MUSHROOMS.values().forEach(content -> entries.accept(content.torch));
                });

        // Use-block and use-entity callbacks route to the handlers below. The glowstick manager is
        // ticked at the end of each server tick and cleared when the server stops.
        UseBlockCallback.EVENT.register(IndustrialSteelMod::useBlock);
        UseEntityCallback.EVENT.register(IndustrialSteelMod::feedMooshroom);
        ServerTickEvents.END_SERVER_TICK.register(ChromaticPortalTravel::endServerTick);
        ServerTickEvents.END_SERVER_TICK.register(GlowstickLightManager::tick);
        ServerLifecycleEvents.SERVER_STOPPING.register(GlowstickLightManager::removeAll);

        // Only the three placeholders are counted here; the other numbers are fixed text.
        LOGGER.info("Registered {} building blocks, {} complete mushroom chains, "
                        + "19 mushroom biomes, {} isolated chromatic zones, "
                        + "37 advancements, and the capybara",
                BLOCKS.size(), MUSHROOMS.size(), PORTALS.size());
    }

    /**
     * Adds each variant's placed mushroom patch feature to its biomes.
     */
    private static void registerWildMushroomPatches() {
        // Only a placed feature key ideas:<id>_mushroom_patch is passed, so the feature itself
        // must be defined under that id. Several biomes receive patches from more than one
        // variant.
        addWildPatch(MushroomVariant.VIRIDILUME, class_1972.field_9417, class_1972.field_9471);
        addWildPatch(MushroomVariant.ROSELUME, class_1972.field_9414);
        addWildPatch(MushroomVariant.MOONVEIL, class_1972.field_34470);
        addWildPatch(MushroomVariant.SUNFLARE, class_1972.field_9449, class_1972.field_9430);
        addWildPatch(MushroomVariant.FUCHSIACAP, class_1972.field_9475);
        addWildPatch(MushroomVariant.SKYVEIL, class_1972.field_9412, class_1972.field_35120);
        addWildPatch(MushroomVariant.SUNSPARK, class_1972.field_34470, class_1972.field_9455);
        addWildPatch(MushroomVariant.ZESTCAP, class_1972.field_9417, class_1972.field_9440);
        addWildPatch(MushroomVariant.BLUSHBLOOM, class_1972.field_9414);
        addWildPatch(MushroomVariant.ASHENBELL, class_1972.field_9471);
        addWildPatch(MushroomVariant.SILVERMIST, class_1972.field_9412, class_1972.field_9420);
        addWildPatch(MushroomVariant.TIDEMIST, class_1972.field_9438, class_1972.field_38748);
        addWildPatch(MushroomVariant.VIOLET_WEBCAP, class_1972.field_9475);
        addWildPatch(MushroomVariant.COBALT_CROWN, class_1972.field_9420, class_1972.field_9454);
        addWildPatch(MushroomVariant.UMBERKNOB, class_1972.field_9415, class_1972.field_35110);
        addWildPatch(MushroomVariant.MOSSHEART, class_1972.field_9409, class_1972.field_9475);
        addWildPatch(MushroomVariant.CRIMSON_FLARE, class_1972.field_9415, class_1972.field_9449);
        addWildPatch(MushroomVariant.VOIDCAP, class_1972.field_9475);
        addWildPatch(MushroomVariant.PRISMARA, class_1972.field_34470);
    }

    @SafeVarargs
    private static void addWildPatch(MushroomVariant variant, class_5321<class_1959>... biomes) {
        BiomeModifications.addFeature(BiomeSelectors.includeByKey(biomes),
                class_2893.class_2895.field_13178,
                placedFeatureKey(variant.id() + "_mushroom_patch"));
    }

    /**
     * Checks run in a fixed order, and the first match returns. Mixed-slab placement comes first,
     * then powder into a full water cauldron, then infusion or output buckets into a cauldron,
     * then dye buckets. A field_5811 result lets other handlers see the click.
     */
    private static class_1269 useBlock(class_1657 player, class_1937 world, class_1268 hand,
                                       class_3965 hit) {
        BlockPosAccess target = new BlockPosAccess(hit.method_17777());
        class_2680 targetState = world.method_8320(target.pos);
        class_1799 stack = player.method_5998(hand);

        class_1269 placedMix = MixedSlabPlacement.tryPlace(player, world, stack, hit);
        // Any result from mixed-slab placement other than field_5811 ends the handler, so slab
        // placement takes priority over every cauldron interaction.
        if (placedMix != class_1269.field_5811) return placedMix;

        // Only a class_2246.field_27097 block at level 3 qualifies. Holding anything other than a
        // powder there returns field_5811 at once, so the bucket and dye checks are skipped for
        // that block.
        if (targetState.method_26204() == class_2246.field_27097
                && targetState.method_11654(class_5556.field_27206) == 3) {
            MushroomContent content = POWDERS.get(stack.method_7909());
            if (content == null) return class_1269.field_5811;
            // World changes happen only when method_8608 is false, but both sides return
            // field_5812. One powder is consumed unless the field_7477 ability flag is set.
            if (!world.method_8608()) {
                world.method_8501(target.pos,
                        content.cauldron.method_9564().method_11657(class_5556.field_27206, 3));
                if (!player.method_31549().field_7477) stack.method_7934(1);
            }
            return class_1269.field_5812;
        }

        // Infusion buckets are checked first. output is true only when the item came from
        // OUTPUT_BUCKETS, and it sets the cauldron's OUTPUT property.
        MushroomContent content = INFUSION_BUCKETS.get(stack.method_7909());
        boolean output = false;
        if (content == null) {
            content = OUTPUT_BUCKETS.get(stack.method_7909());
            output = content != null;
        }
        // Accepts a class_2246.field_10593 block or this variant's own cauldron below level 3. For
        // example, an infusion bucket used on this cauldron at level 1 fills it to 3 with OUTPUT
        // false.
        if (content != null
                && (targetState.method_26204() == class_2246.field_10593
                || (targetState.method_26204() == content.cauldron
                && targetState.method_11654(class_5556.field_27206) < 3))) {
            if (!world.method_8608()) {
                // The item is read before the hand stack is replaced, so the per-item statistic
                // counts the bucket that was poured.
                class_1792 usedBucket = stack.method_7909();
                world.method_8501(target.pos, content.cauldron.method_9564()
                        .method_11657(class_5556.field_27206, 3)
                        .method_11657(ColoredCauldronBlock.OUTPUT, output));
                if (!player.method_31549().field_7477) {
                    player.method_6122(hand, new class_1799(class_1802.field_8550));
                }
                player.method_7281(class_3468.field_15430);
                player.method_7259(class_3468.field_15372.method_14956(usedBucket));
                world.method_8396(null, target.pos, class_3417.field_14834,
                        class_3419.field_15245, 1.0F, 1.0F);
                world.method_33596(player, class_5712.field_28166, target.pos);
            }
            return class_1269.field_5812;
        }

        // Reached only when the bucket branch did not match. Because DYE_BUCKETS is a subset of
        // OUTPUT_BUCKETS, a dye bucket used on a suitable cauldron fills it instead of dyeing.
        MushroomContent dyeContent = DYE_BUCKETS.get(stack.method_7909());
        if (dyeContent != null) {
            return ChromaticPortalManager.useDye(player, world, hand, target.pos, dyeContent);
        }
        return class_1269.field_5811;
    }

    private static class_1269 feedMooshroom(class_1657 player, class_1937 world, class_1268 hand,
                                            class_1297 entity,
                                            class_3966 hit) {
        // Only plain class_1438 entities of exactly type class_1299.field_6143 are fed, so
        // mooshrooms of the mod's own variant types fall through.
        if (!(entity instanceof class_1438 mooshroom)
                || entity.method_5864() != class_1299.field_6143) {
            return class_1269.field_5811;
        }
        class_1799 stack = player.method_5998(hand);
        MushroomContent content = INFUSION_BOTTLES.get(stack.method_7909());
        if (content == null) return class_1269.field_5811;
        // The client returns field_5812 without changing anything, while the server does the tag
        // bookkeeping.
        if (world.method_8608()) return class_1269.field_5812;

        // Feeding progress is kept as a command tag "<prefix><variant>:<feeds>/<target>".
        String prefix = "ideas:mushroom_feed:";
        String variantTag = prefix + content.variant.id() + ":";
        String existing = null;
        // The first tag with the shared prefix decides the outcome. A tag for a different variant
        // returns field_5814, so one mooshroom cannot collect feeds from two variants.
        for (String tag : entity.method_5752()) {
            if (!tag.startsWith(prefix)) continue;
            if (!tag.startsWith(variantTag)) return class_1269.field_5814;
            existing = tag;
            break;
        }

        int feeds = 0;
        // A fresh target is 3 plus nextInt(5), so between 3 and 7 feeds.
        int target = 3 + entity.field_6002.field_9229.method_43048(5);
        if (existing != null) {
            // Parses "<feeds>/<target>" from the old tag, for example "2/5". If a number fails to
            // parse, feeds drops to 0, and target keeps whatever was already set. The old tag is
            // removed in every case.
            String[] values = existing.substring(variantTag.length()).split("/");
            if (values.length == 2) {
                try {
                    feeds = Integer.parseInt(values[0]);
                    target = Integer.parseInt(values[1]);
                } catch (NumberFormatException ignored) {
                    feeds = 0;
                }
            }
            entity.method_5738(existing);
        }

        feeds++;
        // Outside the field_7477 ability flag, one bottle is used up and one class_1802.field_8469
        // stack is inserted into the inventory.
        if (!player.method_31549().field_7477) {
            stack.method_7934(1);
            player.method_31548().method_7398(new class_1799(class_1802.field_8469));
        }
        class_3218 serverWorld = (class_3218) world;
        // Dust particles in the variant's colour at size 1.4: 45 on the feed that reaches the
        // target and 14 otherwise.
        serverWorld.method_14199(new class_2390(
                        new class_1160(class_243.method_24457(content.variant.color())), 1.4F),
                entity.method_23317(), entity.method_23318() + 0.9D, entity.method_23321(),
                feeds >= target ? 45 : 14, 0.55D, 0.65D, 0.55D, 0.03D);
        // Below the target, progress is stored back as a new tag. For example, "...:2/5" becomes
        // "...:3/5" and returns field_5812.
        if (feeds < target) {
            entity.method_5780(variantTag + feeds + "/" + target);
            return class_1269.field_5812;
        }

        // At the target, a variant mooshroom is created. It copies position and several properties
        // from the old one, calls method_5971 when method_5947 is true, is added to the world, and
        // then the original is removed. If creation returns null, the handler returns field_5814.
        VariantMooshroom replacement = content.mooshroom.method_5883(world);
        if (replacement == null) return class_1269.field_5814;
        replacement.method_5719(mooshroom);
        replacement.method_5614(mooshroom.method_5618());
        replacement.method_5665(mooshroom.method_5797());
        replacement.method_5880(mooshroom.method_5807());
        replacement.method_5977(mooshroom.method_5987());
        replacement.method_5803(mooshroom.method_5701());
        if (mooshroom.method_5947()) replacement.method_5971();
        serverWorld.method_8649(replacement);
        mooshroom.method_31472();
        return class_1269.field_5812;
    }

    /**
     * Holds the clicked position read from the hit result, and useBlock reads it as target.pos
     * throughout.
     */
    private record BlockPosAccess(class_2338 pos) {}
}
