/*
 * Registers this mod's blocks, items, fluids, entities, particles, block entity, menu and creative
 * tab while the class is statically initialized, then hooks up spawns, biome features,
 * creative-tab entries and use callbacks in onInitialize. Static fields and static blocks run top
 * to bottom, so anything a later entry reads, such as CAPYBARA for its spawn egg or the full slab
 * map for freezeSlabCatalog, must be declared above it. Every registration here uses an id in the
 * MOD_ID namespace. The helpers also record entries in shared maps that the creative tabs, the
 * crusher lookups and the two use callbacks read later. Each mushroom variant gets a chain of
 * fluids, buckets and a cauldron that point at each other through suppliers. Slab pairs are frozen
 * into a numbered catalog that other classes address by index.
 */
package net.callarel.industrialsteel;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.UnaryOperator;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.menu.v1.ExtendedMenuType;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.fabricmc.fabric.api.particle.v1.FabricParticleTypes;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.animal.cow.AbstractCow;
import net.minecraft.world.entity.animal.cow.MushroomCow;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.IronBarsBlock;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import net.minecraft.world.level.block.PressurePlateBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.WallBlock;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.wimods.mo_glass.MoGlassBlocks;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class IndustrialSteelMod implements ModInitializer {
    /**
     * MOD_ID is the namespace of every key built by blockKey, itemKey, entityKey, fluidKey and
     * placedFeatureKey, and of the creative tab's own id.
     */
    public static final String MOD_ID = "ideas"; public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
    /**
     * BLOCKS holds only blocks that have an item, because only register and registerTorchSet add
     * to it; registerBlockOnly does not. ITEMS holds only items made through registerCustomItem,
     * not block items. Both are LinkedHashMaps, so the creative tabs list entries in registration
     * order.
     */
    public static final Map<String, Block> BLOCKS = new LinkedHashMap<>(); public static final Map<String, Item> ITEMS = new LinkedHashMap<>();
    public static final Map<MushroomVariant, MushroomContent> MUSHROOMS = new LinkedHashMap<>();
    /**
     * These item-keyed maps are reverse lookups from a registered item back to its variant's
     * content. registerMushroom fills them, and useBlock, feedMooshroom and the crusher methods
     * read them.
     */
    private static final Map<Item, MushroomContent> DRIED_MUSHROOMS = new LinkedHashMap<>(); private static final Map<Item, MushroomContent> POWDERS = new LinkedHashMap<>();
    private static final Map<Item, MushroomContent> INFUSION_BOTTLES = new LinkedHashMap<>(); private static final Map<Item, MushroomContent> INFUSION_BUCKETS = new LinkedHashMap<>();
    /**
     * DYE_BUCKETS is a subset of OUTPUT_BUCKETS: only output buckets of variants whose outcome is
     * DYE are added to it.
     */
    private static final Map<Item, MushroomContent> OUTPUT_BUCKETS = new LinkedHashMap<>(); private static final Map<Item, MushroomContent> DYE_BUCKETS = new LinkedHashMap<>();
    private static final Map<EntityType<?>, MushroomContent> MOOSHROOMS = new LinkedHashMap<>();
    /**
     * One portal block per palette, filled by the static block that registers the portals and read
     * through portalFor.
     */
    private static final Map<ChromaticPalette, ChromaticPortalBlock> PORTALS = new LinkedHashMap<>();
    /**
     * Maps each horizontal slab to its vertical slab. It is filled by family,
     * registerMissingVerticalSlabs and registerExternalVerticalSlab, and becomes the source for
     * freezeSlabCatalog.
     */
    private static final Map<net.minecraft.world.level.block.Block, net.minecraft.world.level.block.Block> SLAB_PAIRS = new LinkedHashMap<>();
    /**
     * Slab block to catalog position. After freezeSlabCatalog, an entry here and the matching list
     * element share the same index.
     */
    private static final Map<Block, Integer> HORIZONTAL_SLAB_INDEX = new LinkedHashMap<>();
    /**
     * The id each horizontal slab is sorted by when the catalog is frozen. It is the vanilla or
     * mo_glass id for external slabs and an "ideas:" id for this mod's own.
     */
    private static final Map<Block, Identifier> SLAB_IDS = new LinkedHashMap<>();
    /**
     * HORIZONTAL_SLABS and VERTICAL_SLABS are parallel lists: element i of one pairs with element
     * i of the other.
     */
    private static final List<Block> HORIZONTAL_SLABS = new ArrayList<>();
    private static final List<Block> VERTICAL_SLABS = new ArrayList<>();
    private static final Map<Block, Integer> VERTICAL_SLAB_INDEX = new LinkedHashMap<>();
    public static final Item WROUGHT_IRON_INGOT = registerItem("wrought_iron_ingot");
    public static final Item WROUGHT_IRON_NUGGET = registerItem("wrought_iron_nugget");

    public static final Item EMPTY_GLOWSTICK = registerItem("empty_glowstick");
    public static final Item PLASTIC_PELLET = registerItem("plastic_pellet");
    public static final Item DRIED_VIRIDILUME_BLEND_POWDER =
            registerItem("dried_viridilume_blend_powder");
    public static final Item DRIED_ROSELUME_BLEND_POWDER =
            registerItem("dried_roselume_blend_powder");

    /**
     * No collision, no occlusion and sand sounds. DryingBlendBlock receives this block through a
     * supplier in registerMushroom.
     */
    public static final Block DRIED_VIRIDILUME_BLEND = register("dried_viridilume_blend",
            DriedBlendResidueBlock::new,
            settings -> settings.noCollision().noOcclusion().strength(0.6F)
                    .requiresCorrectToolForDrops().sound(SoundType.SAND));

    public static final Block DRIED_ROSELUME_BLEND = register("dried_roselume_blend",
            DriedBlendResidueBlock::new,
            settings -> settings.noCollision().noOcclusion().strength(0.6F)
                    .requiresCorrectToolForDrops().sound(SoundType.SAND));

    /**
     * Copies every sound and the pressure-plate sensitivity of BlockSetType.IRON. Its own boolean
     * flags, the first of which is canOpenByHand, let doors and trapdoors of this set be opened by
     * hand. entrySet gives it to diamond, emerald and gold doors, so it must be declared above
     * that static block.
     */
    private static final BlockSetType HAND_OPENABLE_IRON = new BlockSetType(
            MOD_ID + "_hand_openable_iron", true, true, false,
            BlockSetType.IRON.pressurePlateSensitivity(),
            BlockSetType.IRON.soundType(),
            BlockSetType.IRON.doorClose(),
            BlockSetType.IRON.doorOpen(),
            BlockSetType.IRON.trapdoorClose(),
            BlockSetType.IRON.trapdoorOpen(),
            BlockSetType.IRON.pressurePlateClickOff(),
            BlockSetType.IRON.pressurePlateClickOn(),
            BlockSetType.IRON.buttonClickOff(),
            BlockSetType.IRON.buttonClickOn());

    /**
     * Must be declared above CAPYBARA_SPAWN_EGG, because settings.spawnEgg(CAPYBARA) reads this
     * field when the egg is built. If the order were swapped, the egg would be given null.
     */
    public static final EntityType<Capybara> CAPYBARA = registerCapybara();
    public static final Item WETLAND_FORAGE_BUNDLE = registerCustomItem(
            "wetland_forage_bundle", WetlandForageBundleItem::new, UnaryOperator.identity());
    public static final Item CAPYBARA_SPAWN_EGG = registerCustomItem(
            "capybara_spawn_egg", SpawnEggItem::new, settings -> settings.spawnEgg(CAPYBARA));

    static {
        // Each name goes through the one-argument family, which first registers a plain full block
        // under that name and then its stairs, slab, vertical slab, wall, fence, gate, button and
        // pressure plate.
        for (String name : new String[]{"steel_shingles", "steel_block", "raw_steel", "wrought_iron_block",
                "diamond_bricks", "emerald_bricks", "gold_bricks", "iron_bricks", "netherite_bricks"}) family(name);
        // For these the full block is the vanilla one, used as the stairs' base state. Only the
        // variant shapes are registered, with the "_block" suffix removed, e.g. "diamond_stairs".
        family("diamond_block", Blocks.DIAMOND_BLOCK);
        family("emerald_block", Blocks.EMERALD_BLOCK);
        family("gold_block", Blocks.GOLD_BLOCK);
        family("iron_block", Blocks.IRON_BLOCK);
        family("netherite_block", Blocks.NETHERITE_BLOCK);
        // Order matters here. Both vertical-slab passes must finish before freezeSlabCatalog reads
        // SLAB_PAIRS, and the family calls above must already have added this mod's own pairs.
        registerMissingVerticalSlabs();
        registerMoGlassVerticalSlabs();
        freezeSlabCatalog();
    }

    /**
     * Registered after the catalog is frozen and through registerBlockOnly, so the mixed slabs get
     * no item, stay out of BLOCKS and out of the slab catalog, and drop nothing because of
     * noLootTable.
     */
    public static final Block MIXED_SLAB = registerBlockOnly("mixed_slab", MixedSlabBlock::new,
            settings -> settings.strength(2F, 6F).noOcclusion().noLootTable());
    public static final Block MIXED_VERTICAL_SLAB = registerBlockOnly(
            "mixed_vertical_slab", MixedVerticalSlabBlock::new,
            settings -> settings.strength(2F, 6F).noOcclusion().noLootTable());

    static { for (String name : new String[]{"steel", "wrought_iron", "diamond", "emerald", "gold", "iron", "netherite"}) entrySet(name); register("wrought_iron_bars", IronBarsBlock::new, settings -> settings.strength(5F, 7F).requiresCorrectToolForDrops().noOcclusion()); }

    /**
     * Uses the default settings of the two-argument register: strength 5 and 7, and it needs the
     * right tool to drop.
     */
    public static final Block CRUSHER = register("crusher", CrusherBlock::new);
    /**
     * The block entity type is valid only on CRUSHER, so CRUSHER must already be registered when
     * this line runs.
     */
    public static final BlockEntityType<CrusherBlockEntity> CRUSHER_BLOCK_ENTITY = Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE, Identifier.fromNamespaceAndPath(MOD_ID, "crusher"), new BlockEntityType<>(CrusherBlockEntity::new, Set.of(CRUSHER)));
    /**
     * ExtendedMenuType sends the block position with BlockPos.STREAM_CODEC when the menu opens,
     * and the client builds its CrusherMenu from that position.
     */
    public static final MenuType<CrusherMenu> CRUSHER_MENU = Registry.register(BuiltInRegistries.MENU, Identifier.fromNamespaceAndPath(MOD_ID, "crusher"), new ExtendedMenuType<>((syncId, playerInventory, pos) -> new CrusherMenu(syncId, playerInventory, pos), BlockPos.STREAM_CODEC));

    static { for (MushroomVariant variant : MushroomVariant.values()) registerMushroom(variant); }

    /**
     * Block::new with light level 5, so the crystal glows without any state of its own.
     */
    public static final Block PRISMARA_CRYSTAL = register("prismara_crystal_block", Block::new,
            settings -> settings.strength(5F, 12F).requiresCorrectToolForDrops().lightLevel(ignored -> 5));

    static {
        for (ChromaticPalette palette : ChromaticPalette.values()) {
            // Portal blocks get no item, drop nothing, cannot be broken (strength -1) and cannot
            // be pushed by pistons. Their ids are "chromatic_portal_" followed by the palette id.
            ChromaticPortalBlock portal = registerBlockOnly(
                    "chromatic_portal_" + palette.id(),
                    settings -> new ChromaticPortalBlock(palette, settings),
                    settings -> settings.strength(-1F).noLootTable()
                            .pushReaction(net.minecraft.world.level.material.PushReaction.IMMOVEABLE));
            PORTALS.put(palette, portal);
        }
    }

    /**
     * Glowsticks stack to 16. VIRIDILUME_GLOWSTICK is also the icon of IDEAS_TAB below.
     */
    public static final Item VIRIDILUME_GLOWSTICK = registerCustomItem("viridilume_glowstick", GlowstickItem::new,
            settings -> settings.stacksTo(16));
    public static final Item ROSELUME_GLOWSTICK = registerCustomItem("roselume_glowstick", GlowstickItem::new,
            settings -> settings.stacksTo(16));

    /**
     * The tab id is "ideas:ideas". Its contents are worked out when the tab is displayed: every
     * item chosen by ideasCreativeItems, in category order, followed by the stacks from
     * JaldaNexPort.presetVials().
     */
    public static final CreativeModeTab IDEAS_TAB = Registry.register(
            BuiltInRegistries.CREATIVE_MODE_TAB,
            Identifier.fromNamespaceAndPath(MOD_ID, MOD_ID),
            new IdeasCreativeTabBuilder()
                    .title(Component.literal("IDEAS"))
                    .icon(() -> new ItemStack(VIRIDILUME_GLOWSTICK))
                    .displayItems((parameters, output) -> { ideasCreativeItems().forEach(output::accept); JaldaNexPort.presetVials().forEach(output::accept); })
                    .backgroundTexture(CreativeModeTab.createTextureLocation("item_search"))
                    .build());

    private static net.minecraft.resources.ResourceKey<Block> blockKey(String name) { return net.minecraft.resources.ResourceKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath(MOD_ID, name)); }
    private static net.minecraft.resources.ResourceKey<Item> itemKey(String name) { return net.minecraft.resources.ResourceKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath(MOD_ID, name)); }
    private static net.minecraft.resources.ResourceKey<EntityType<?>> entityKey(String name) { return net.minecraft.resources.ResourceKey.create(Registries.ENTITY_TYPE, Identifier.fromNamespaceAndPath(MOD_ID, name)); }
    private static net.minecraft.resources.ResourceKey<Fluid> fluidKey(String name) { return net.minecraft.resources.ResourceKey.create(Registries.FLUID, Identifier.fromNamespaceAndPath(MOD_ID, name)); }
    private static net.minecraft.resources.ResourceKey<PlacedFeature> placedFeatureKey(String name) {
        return net.minecraft.resources.ResourceKey.create(Registries.PLACED_FEATURE, Identifier.fromNamespaceAndPath(MOD_ID, name));
    }
    /**
     * Registers a fluid under the mod namespace and returns it, so callers can store the fluid and
     * its registry entry as one value.
     */
    private static Fluid registerFluid(String name, Fluid fluid) { return Registry.register(BuiltInRegistries.FLUID, fluidKey(name), fluid); }
    /**
     * Each call makes a new simple particle type, which registerMushroom uses to give one torch
     * pair per variant its own flame particle.
     */
    private static net.minecraft.core.particles.SimpleParticleType registerFlameParticle(String name) {
        return Registry.register(BuiltInRegistries.PARTICLE_TYPE, Identifier.fromNamespaceAndPath(MOD_ID, name), FabricParticleTypes.simple());
    }
    /**
     * Called once per mushroom variant, so each variant has its own entity type, 0.9 wide and 1.4
     * tall. onInitialize later gives each one default cow attributes.
     */
    private static EntityType<VariantMooshroom> registerMooshroom(String name) {
        net.minecraft.resources.ResourceKey<EntityType<?>> key = entityKey(name);
        EntityType<VariantMooshroom> type = EntityType.Builder.of(VariantMooshroom::new, MobCategory.CREATURE).sized(.9F, 1.4F).clientTrackingRange(10).build(key);
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, key, type);
    }
    /**
     * Same builder pattern as registerMooshroom, with a 0.85 by 1.0 hitbox.
     */
    private static EntityType<Capybara> registerCapybara() {
        net.minecraft.resources.ResourceKey<EntityType<?>> key = entityKey("capybara");
        EntityType<Capybara> type = EntityType.Builder.of(Capybara::new, MobCategory.CREATURE)
                .sized(.85F, 1.0F).clientTrackingRange(10).build(key);
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, key, type);
    }

    /**
     * Registers a floor torch, its wall torch and one shared item under the floor name. A
     * floorName of "x_torch" yields "x_wall_torch"; replace changes every occurrence of "_torch".
     * Each block gets fresh Properties from base, because setId stamps its own key on them. Only
     * the floor block is put in BLOCKS.
     */
    private static Block registerTorchSet(String floorName, net.minecraft.core.particles.SimpleParticleType particle,
                                          int light) {
        java.util.function.UnaryOperator<BlockBehaviour.Properties> base =
                settings -> settings.noCollision().instabreak().sound(SoundType.WOOD).lightLevel(ignored -> light);
        net.minecraft.resources.ResourceKey<Block> floorKey = blockKey(floorName);
        Block floor = new ColoredTorchBlock(particle, base.apply(BlockBehaviour.Properties.of()).setId(floorKey));
        Registry.register(BuiltInRegistries.BLOCK, floorKey, floor);
        String wallName = floorName.replace("_torch", "_wall_torch");
        net.minecraft.resources.ResourceKey<Block> wallKey = blockKey(wallName);
        Block wall = new ColoredWallTorchBlock(particle, base.apply(BlockBehaviour.Properties.of()).setId(wallKey));
        Registry.register(BuiltInRegistries.BLOCK, wallKey, wall);
        net.minecraft.resources.ResourceKey<Item> itemKey = itemKey(floorName);
        // StandingAndWallBlockItem places the floor block or the wall block depending on the
        // clicked face, using DOWN as the floor direction.
        Registry.register(BuiltInRegistries.ITEM, itemKey,
                new net.minecraft.world.item.StandingAndWallBlockItem(
                        floor, wall, net.minecraft.core.Direction.DOWN,
                        new Item.Properties().setId(itemKey).useBlockDescriptionPrefix()));
        BLOCKS.put(floorName, floor);
        return floor;
    }

    /**
     * Default settings for solid blocks: strength 5, blast resistance 7, and a correct tool is
     * needed for drops.
     */
    private static <T extends Block> T register(String id, Function<BlockBehaviour.Properties, T> factory) { return register(id, factory, settings -> settings.strength(5F, 7F).requiresCorrectToolForDrops()); }
    /**
     * The key is set on the properties before the factory runs, since the block reads its id when
     * it is constructed. The block and a BlockItem are then registered under the same path, and
     * the block is recorded in BLOCKS.
     */
    private static <T extends Block> T register(String id, Function<BlockBehaviour.Properties, T> factory, java.util.function.UnaryOperator<BlockBehaviour.Properties> modifier) {
        net.minecraft.resources.ResourceKey<Block> key = blockKey(id); T block = factory.apply(modifier.apply(BlockBehaviour.Properties.of()).setId(key));
        Registry.register(BuiltInRegistries.BLOCK, key, block); net.minecraft.resources.ResourceKey<Item> itemKey = itemKey(id); Registry.register(BuiltInRegistries.ITEM, itemKey, new BlockItem(block, new Item.Properties().setId(itemKey).useBlockDescriptionPrefix())); BLOCKS.put(id, block); return block;
    }
    /**
     * Same as register but with no item and no BLOCKS entry. It is used for fluids' blocks,
     * cauldrons, portals, mixed slabs and the separate Roselume cap.
     */
    private static <T extends Block> T registerBlockOnly(
            String id, Function<BlockBehaviour.Properties, T> factory,
            java.util.function.UnaryOperator<BlockBehaviour.Properties> modifier) {
        net.minecraft.resources.ResourceKey<Block> key = blockKey(id);
        T block = factory.apply(modifier.apply(BlockBehaviour.Properties.of())
                .setId(key));
        return Registry.register(BuiltInRegistries.BLOCK, key, block);
    }
    private static Item registerItem(String name) { return registerCustomItem(name, Item::new, UnaryOperator.identity()); }
    private static Item registerItem(String name, UnaryOperator<Item.Properties> modifier) { return registerCustomItem(name, Item::new, modifier); }
    /**
     * Every item-only registration goes through here, so every item made by these helpers ends up
     * in ITEMS and therefore in the ingredients tab. A second use of the same name would replace
     * the earlier ITEMS entry.
     */
    private static <T extends Item> T registerCustomItem(String name, java.util.function.Function<Item.Properties, T> factory, UnaryOperator<Item.Properties> modifier) { net.minecraft.resources.ResourceKey<Item> key = itemKey(name); T item = Registry.register(BuiltInRegistries.ITEM, key, factory.apply(modifier.apply(new Item.Properties()).setId(key))); ITEMS.put(name, item); return item; }
    /**
     * Registers the plain full block under base with default settings, then builds its family on
     * it.
     */
    private static void family(String base) { family(base, register(base, Block::new)); }
    /**
     * The prefix drops a trailing "_block": "steel_block" gives "steel_stairs" and "steel_slab",
     * while "steel_shingles" keeps its whole name. Buttons and pressure plates use the vanilla
     * iron set type, fence gates use oak wood sounds, and pressure plates add noCollision. The
     * slab pair is keyed by an "ideas:" id for catalog sorting.
     */
    private static void family(String base, Block full) { String prefix = base.endsWith("_block") ? base.substring(0, base.length() - "_block".length()) : base; register(prefix + "_stairs", settings -> new StairBlock(full.defaultBlockState(), settings)); Block slab = register(prefix + "_slab", SlabBlock::new); Block verticalSlab = register(prefix + "_vertical_slab", VerticalSlabBlock::new); SLAB_PAIRS.put(slab, verticalSlab); SLAB_IDS.put(slab, Identifier.fromNamespaceAndPath(MOD_ID, prefix + "_slab")); register(prefix + "_wall", WallBlock::new); register(prefix + "_fence", FenceBlock::new); register(prefix + "_fence_gate", settings -> new FenceGateBlock(WoodType.OAK, settings)); register(prefix + "_button", settings -> new ButtonBlock(BlockSetType.IRON, 20, settings)); register(prefix + "_pressure_plate", settings -> new PressurePlateBlock(BlockSetType.IRON, settings.noCollision())); }
    private static void registerMissingVerticalSlabs() {
        // This only sees slabs already in the block registry when this class loads. The namespace
        // test keeps the minecraft slabs alone: family already paired this mod's own, and another
        // mod's slab would change the catalog's count.
        List<Block> slabs = new ArrayList<>(); for (Block block : BuiltInRegistries.BLOCK) { Identifier id = BuiltInRegistries.BLOCK.getKey(block); if (block instanceof SlabBlock && "minecraft".equals(id.getNamespace())) slabs.add(block); }
        // Sorting by full id makes the vertical slabs register in the same order on every start,
        // whatever order the registry iterates in.
        slabs.sort(Comparator.comparing(block -> BuiltInRegistries.BLOCK.getKey(block).toString()));
        // The vertical id drops the source namespace and cuts off the last five characters, so
        // "minecraft:oak_slab" becomes "ideas:oak_vertical_slab".
        for (Block slab : slabs) { Identifier sourceId = BuiltInRegistries.BLOCK.getKey(slab); String verticalId = sourceId.getPath().substring(0, sourceId.getPath().length() - "_slab".length()) + "_vertical_slab"; Block vertical = register(verticalId, VerticalSlabBlock::new, settings -> BlockBehaviour.Properties.ofFullCopy(slab).noOcclusion()); SLAB_PAIRS.put(slab, vertical); SLAB_IDS.put(slab, sourceId); }
    }

    /**
     * MoGlassBlocks.STAINED_GLASS_SLABS and STAINED_GLASS_SLAB_KEYS are read as parallel lists:
     * the slab at index i takes its source path from the key at index i.
     */
    private static void registerMoGlassVerticalSlabs() {
        registerExternalVerticalSlab(MoGlassBlocks.GLASS_SLAB, "glass_slab");
        registerExternalVerticalSlab(MoGlassBlocks.TINTED_GLASS_SLAB, "tinted_glass_slab");
        for (int i = 0; i < MoGlassBlocks.STAINED_GLASS_SLABS.size(); i++) {
            Block slab = MoGlassBlocks.STAINED_GLASS_SLABS.get(i);
            String sourcePath = MoGlassBlocks.STAINED_GLASS_SLAB_KEYS.get(i).identifier().getPath();
            registerExternalVerticalSlab(slab, sourcePath);
        }
    }

    /**
     * Returns null for a block that is not a catalogued slab, so callers must check before
     * unboxing.
     */
    static Integer horizontalSlabIndex(Block block) { return HORIZONTAL_SLAB_INDEX.get(block); }
    static Integer verticalSlabIndex(Block block) { return VERTICAL_SLAB_INDEX.get(block); }
    /**
     * The index comes from freezeSlabCatalog. A value outside 0 to 116 throws from ArrayList.get.
     */
    public static Block horizontalSlabAt(int index) { return HORIZONTAL_SLABS.get(index); }
    public static Block verticalSlabAt(int index) { return VERTICAL_SLABS.get(index); }

    /**
     * "glass_slab" becomes "ideas:glass_vertical_slab". Its sort id stays "mo_glass:glass_slab",
     * and because "ideas" < "minecraft" < "mo_glass" as strings, the glass pairs come last in the
     * catalog.
     */
    private static void registerExternalVerticalSlab(Block slab, String sourcePath) {
        // The source path must end in "_slab"; exactly five characters are cut before the suffix
        // is added.
        String verticalId = sourcePath.substring(0, sourcePath.length() - "_slab".length()) + "_vertical_slab";
        Block vertical = register(
                verticalId, VerticalSlabBlock::new,
                settings -> BlockBehaviour.Properties.ofFullCopy(slab).noOcclusion());
        SLAB_PAIRS.put(slab, vertical);
        SLAB_IDS.put(slab, Identifier.fromNamespaceAndPath("mo_glass", sourcePath));
    }

    // Assigns every horizontal/vertical slab pair a stable index, ordered by the horizontal slab's id.
    private static void freezeSlabCatalog() {
        // Sorting uses SLAB_IDS strings rather than registration order. For example,
        // "ideas:diamond_slab" sorts before "minecraft:acacia_slab", so this mod's slabs take the
        // lowest indices.
        List<Block> slabs = new ArrayList<>(SLAB_PAIRS.keySet());
        slabs.sort(Comparator.comparing(slab -> SLAB_IDS.get(slab).toString()));
        // Class loading stops here unless exactly 117 pairs exist, so adding or removing a slab
        // family means changing this number too.
        if (slabs.size() != 117) throw new IllegalStateException(
                "Expected 117 horizontal slabs but registered " + slabs.size());
        // Each pair gets the same index i in both lists and both index maps, so
        // horizontalSlabAt(i) and verticalSlabAt(i) return a matching pair.
        for (int i = 0; i < slabs.size(); i++) { Block horizontal = slabs.get(i); Block vertical = SLAB_PAIRS.get(horizontal); HORIZONTAL_SLABS.add(horizontal); VERTICAL_SLABS.add(vertical); HORIZONTAL_SLAB_INDEX.put(horizontal, i); VERTICAL_SLAB_INDEX.put(vertical, i); }
    }
    /**
     * Diamond, emerald and gold doors and trapdoors use the hand-openable set. Every other base,
     * here steel, wrought iron, iron and netherite, uses the vanilla iron set type. Both shapes
     * add noOcclusion to the default strength settings.
     */
    private static void entrySet(String base) { BlockSetType set = switch (base) { case "diamond", "emerald", "gold" -> HAND_OPENABLE_IRON; default -> BlockSetType.IRON; }; register(base + "_door", settings -> new DoorBlock(set, settings.noOcclusion())); register(base + "_trapdoor", settings -> new TrapDoorBlock(set, settings.noOcclusion())); }
    /**
     * The content object is put in MUSHROOMS first and filled field by field. Suppliers passed to
     * the fluids, bucket items and cauldron read the fields later, which lets a source fluid point
     * at its flowing form, bucket and block before those exist.
     */
    private static MushroomContent registerMushroom(MushroomVariant variant) {
        MushroomContent c = new MushroomContent(variant); MUSHROOMS.put(variant, c);
        // Wild mushrooms have no collision and break instantly. Voidcap gives light 5, every other
        // variant 12.
        c.mushroom = register(variant.mushroomId(), NeonMushroomBlock::new, s -> s.noCollision().instabreak().sound(SoundType.GRASS).lightLevel(ignored -> variant == MushroomVariant.VOIDCAP ? 5 : 12));
        // Only Roselume gets a separate cap block for its entity, with no item and no loot. For
        // every other variant, entityMushroom is the same block as mushroom.
        c.entityMushroom = variant == MushroomVariant.ROSELUME
                ? registerBlockOnly("pink_neon_mooshroom_cap", NeonMushroomBlock::new,
                s -> s.noCollision().instabreak().noLootTable())
                : c.mushroom;
        c.dried = registerItem(variant.driedId()); c.powder = registerItem(variant.powderId());
        // The source and flowing fluids receive identical supplier sets; the suppliers are only
        // read after this method has assigned every field.
        c.infusionSource = registerFluid(variant.infusionId(), new MushroomFluid.Source(() -> c.infusionSource, () -> c.infusionFlowing, () -> c.infusionBucket, () -> c.infusion));
        c.infusionFlowing = registerFluid("flowing_" + variant.infusionId(), new MushroomFluid.Flowing(() -> c.infusionSource, () -> c.infusionFlowing, () -> c.infusionBucket, () -> c.infusion));
        // The cast reads c.infusionFlowing, which was assigned on the line above, so the fluid
        // block gets a non-null flowing fluid. The block copies water's properties.
        c.infusion = registerBlockOnly(variant.infusionId(), settings -> new MushroomLiquidBlock((FlowingFluid) c.infusionFlowing, settings), settings -> BlockBehaviour.Properties.ofFullCopy(Blocks.WATER));
        // Full buckets stack to 1 and leave an empty bucket behind in crafting.
        c.infusionBucket = registerCustomItem(variant.infusionBucketId(), settings -> new BucketItem(c.infusionSource, settings), settings -> settings.stacksTo(1).craftRemainder(Items.BUCKET));
        c.infusionBottle = registerItem(variant.infusionBottleId(), settings -> settings.stacksTo(16));
        // The cauldron knows both bucket items of its variant, and useBlock records which one
        // filled it in the OUTPUT state property.
        c.cauldron = registerBlockOnly(variant.cauldronId(), settings -> new ColoredCauldronBlock(() -> c.infusionBucket, () -> c.outputBucket, settings), settings -> settings.strength(2F).noOcclusion());
        c.outputSource = registerFluid(variant.outputId(), new MushroomFluid.Source(() -> c.outputSource, () -> c.outputFlowing, () -> c.outputBucket, () -> c.outputLiquid));
        c.outputFlowing = registerFluid("flowing_" + variant.outputId(), new MushroomFluid.Flowing(() -> c.outputSource, () -> c.outputFlowing, () -> c.outputBucket, () -> c.outputLiquid));
        // Prismara's output crystallizes, Viridilume and Roselume outputs dry into their dried
        // blend blocks, and every other variant gets a plain liquid block.
        c.outputLiquid = registerBlockOnly(variant.outputId(), settings -> {
            if (variant == MushroomVariant.PRISMARA) {
                return new CrystallizingLiquidBlock((FlowingFluid) c.outputFlowing, settings);
            }
            if (variant == MushroomVariant.VIRIDILUME) {
                return new DryingBlendBlock(
                        (FlowingFluid) c.outputFlowing,
                        () -> DRIED_VIRIDILUME_BLEND, settings);
            }
            if (variant == MushroomVariant.ROSELUME) {
                return new DryingBlendBlock(
                        (FlowingFluid) c.outputFlowing,
                        () -> DRIED_ROSELUME_BLEND, settings);
            }
            return new MushroomLiquidBlock(
                    (FlowingFluid) c.outputFlowing, settings);
        }, settings -> {
            var props = BlockBehaviour.Properties.ofFullCopy(Blocks.WATER);
            return (variant == MushroomVariant.VIRIDILUME || variant == MushroomVariant.ROSELUME)
                    ? props.randomTicks()
                    : props;
        });
        c.outputBucket = registerCustomItem(variant.outputBucketId(), settings -> new BucketItem(c.outputSource, settings), settings -> settings.stacksTo(1).craftRemainder(Items.BUCKET));
        c.mooshroom = registerMooshroom(variant.entityId());
        c.torchParticle = registerFlameParticle(variant.id() + "_flame");
        // Light 15 for every variant's torch pair, using the flame particle registered on the
        // previous line.
        c.torch = registerTorchSet(variant.torchId(), c.torchParticle, 15);
        // These reverse lookups are what let useBlock, feedMooshroom, contentForMooshroom and the
        // crusher methods find the content from an item or entity type.
        DRIED_MUSHROOMS.put(c.dried, c); POWDERS.put(c.powder, c); INFUSION_BOTTLES.put(c.infusionBottle, c); INFUSION_BUCKETS.put(c.infusionBucket, c); OUTPUT_BUCKETS.put(c.outputBucket, c); MOOSHROOMS.put(c.mooshroom, c);
        if (variant.outcome() == MushroomVariant.Outcome.DYE) DYE_BUCKETS.put(c.outputBucket, c);
        return c;
    }

    /**
     * Sorts by creativeCategory first and then by full id string. For example, every category-0
     * block item comes before any category-1 item, and within a category "ideas:a" comes before
     * "ideas:b".
     */
    public static List<Item> ideasCreativeItems() {
        return BuiltInRegistries.ITEM.stream()
                .filter(IndustrialSteelMod::isIdeasCreativeItem)
                .sorted(Comparator.comparingInt(IndustrialSteelMod::creativeCategory)
                        .thenComparing(item -> BuiltInRegistries.ITEM.getKey(item).toString()))
                .toList();
    }

    /** Returns true for items in this mod's namespace or the mo_glass namespace. */
    public static boolean isIdeasCreativeItem(Item item) {
        Identifier id = BuiltInRegistries.ITEM.getKey(item);
        return id.getNamespace().equals(MOD_ID) || id.getNamespace().equals("mo_glass");
    }

    /**
     * The checks run in order and the first match wins. For example, "x_infusion_bottle" returns 3
     * before the "infusion" test for 2 can run, and a path containing "infusion" that ends in
     * "_bucket" returns 2 before the bucket test for 4. Anything unmatched is 0 for block items
     * and 8 for other items; mo_glass items are always 9.
     */
    public static int creativeCategory(Item item) {
        Identifier id = BuiltInRegistries.ITEM.getKey(item);
        String path = id.getPath();
        if (id.getNamespace().equals("mo_glass")) return 9;
        if (path.equals("starlight_potion") || path.endsWith("_infusion_bottle") || path.contains("potion")) return 3;
        if (path.contains("mushroom") || path.contains("infusion") || path.contains("blend")
                || path.equals("earthstar_spore") || path.endsWith("_dye_bucket")) return 2;
        if (path.contains("glowstick") || path.endsWith("_torch") || path.endsWith("_signal_lamp")
                || path.contains("prismara_crystal")) return 6;
        if (path.contains("capybara") || path.contains("forage") || path.endsWith("_spawn_egg")) return 7;
        if (path.endsWith("_sword") || path.endsWith("_spear") || path.endsWith("_helmet")
                || path.endsWith("_chestplate") || path.endsWith("_leggings")
                || path.endsWith("_boots")) return 5;
        if (path.endsWith("_pickaxe") || path.endsWith("_axe") || path.endsWith("_shovel")
                || path.endsWith("_hoe") || path.endsWith("_bucket") || path.endsWith("_map")
                || path.equals("paint_brush") || path.equals("portal_tuner")
                || path.equals("weather_dial") || path.equals("modular_utility_tool")
                || path.equals("drone_programmer") || path.equals("tuning_fork")
                || path.equals("pocket_room_key") || path.equals("builder_wrench")
                || path.equals("harvest_sickle") || path.equals("dowsing_rod")
                || path.equals("surface_return_mirror") || path.equals("placement_wand")
                || path.equals("portable_crafting_kit") || path.equals("portable_stonecutter")
                || path.equals("ender_satchel") || path.equals("item_magnet")
                || path.equals("repair_kit") || path.equals("somnara_chime")) return 4;
        // Java's && binds tighter than ||, so the "_gate" test is one term. "diamond_fence_gate"
        // skips it and falls through to 0 as a block item, while a path ending only in "_gate"
        // gets 1.
        if (path.equals("crusher") || path.contains("woodcutter")
                || path.contains("weather_pylon") || path.contains("gravity_pad")
                || path.contains("utility_construct") || path.contains("tunable_speaker")
                || path.contains("adaptive_lattice") || path.contains("architectural")
                || path.contains("wrought_iron_ingot") || path.contains("wrought_iron_nugget")
                || path.contains("plastic_pellet") || path.contains("circuit")
                || path.endsWith("_detector") || path.endsWith("_latch")
                || path.endsWith("_generator") || path.endsWith("_former")
                || path.endsWith("_buffer") || path.endsWith("_randomizer")
                || path.endsWith("_gate") && !path.endsWith("_fence_gate")
                || path.equals("inverter") || path.equals("redstone_clock")
                || path.equals("half_signal") || path.equals("analog_core")
                || path.equals("logic_wafer") || path.equals("memory_cell")
                || path.equals("sensor_lens") || path.equals("timing_crystal")) return 1;
        return item instanceof BlockItem ? 0 : 8;
    }

    public static MushroomContent contentForMooshroom(EntityType<?> type) { return MOOSHROOMS.get(type); }
    public static boolean isCrusherInput(Item item) { return DRIED_MUSHROOMS.containsKey(item); }
    /**
     * Returns null for any item that is not a dried mushroom. Otherwise it returns the powder of
     * the same variant; stack size is ignored.
     */
    public static Item crushingResult(ItemStack stack) { MushroomContent c = DRIED_MUSHROOMS.get(stack.getItem()); return c == null ? null : c.powder; }

    public static ChromaticPortalBlock portalFor(ChromaticPalette palette) {
        return PORTALS.get(palette);
    }

    /**
     * Runs after the static initializer, so every entity type and item used here already exists.
     * Each mooshroom type needs default attributes registered before it can spawn. Capybaras spawn
     * on the ground in jungle, swamp and savanna with weight 20, in groups of exactly 4.
     */
    @Override public void onInitialize() {
        for (MushroomContent c : MUSHROOMS.values()) FabricDefaultAttributeRegistry.register(c.mooshroom, AbstractCow.createAttributes());
        FabricDefaultAttributeRegistry.register(CAPYBARA, Capybara.createAttributes());
        SpawnPlacements.register(CAPYBARA, SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Capybara::checkSpawnRules);
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(Biomes.JUNGLE, Biomes.SWAMP, Biomes.SAVANNA),
                MobCategory.CREATURE, CAPYBARA, 20, 4, 4);
        registerWildMushroomPatches();
        // Only entries recorded in BLOCKS and ITEMS appear in these vanilla tabs. Fluid blocks,
        // cauldrons, portals and mixed slabs come from registerBlockOnly, so they are never
        // listed.
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.BUILDING_BLOCKS).register(e -> BLOCKS.values().forEach(e::accept));
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.INGREDIENTS).register(e -> ITEMS.values().forEach(e::accept));
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.SPAWN_EGGS).register(e ->
                e.accept(CAPYBARA_SPAWN_EGG));
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.TOOLS_AND_UTILITIES).register(e -> { e.accept(VIRIDILUME_GLOWSTICK); e.accept(ROSELUME_GLOWSTICK); e.accept(EMPTY_GLOWSTICK); MUSHROOMS.values().forEach(c -> { e.accept(c.infusionBucket); e.accept(c.outputBucket); }); });
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.NATURAL_BLOCKS).register(e -> MUSHROOMS.values().forEach(c -> e.accept(c.mushroom)));
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.FUNCTIONAL_BLOCKS).register(e -> { e.accept(CRUSHER); MUSHROOMS.values().forEach(c -> e.accept(c.torch)); });
        // useBlock handles mixed-slab placement, powder in full water cauldrons, filling cauldrons
        // from buckets and dye use. feedMooshroom handles infusion bottles on vanilla mooshrooms.
        UseBlockCallback.EVENT.register(IndustrialSteelMod::useBlock);
        UseEntityCallback.EVENT.register(IndustrialSteelMod::feedMooshroom);
        ServerTickEvents.END_SERVER_TICK.register(ChromaticPortalTravel::endServerTick);
        ServerTickEvents.END_SERVER_TICK.register(GlowstickLightManager::tick);
        LOGGER.info("Registered {} building blocks, {} complete mushroom chains, 19 mushroom biomes, {} isolated chromatic zones, 37 advancements, and the capybara", BLOCKS.size(), MUSHROOMS.size(), PORTALS.size());
    }

    /**
     * Each variant gets one placed feature, named "<variant id>_mushroom_patch", added to two
     * biomes. Several biomes, such as the pale garden, receive more than one variant.
     */
    private static void registerWildMushroomPatches() {
        addWildPatch(MushroomVariant.VIRIDILUME, Biomes.JUNGLE, Biomes.SWAMP);
        addWildPatch(MushroomVariant.ROSELUME, Biomes.FLOWER_FOREST, Biomes.CHERRY_GROVE);
        addWildPatch(MushroomVariant.MOONVEIL, Biomes.MEADOW, Biomes.PALE_GARDEN);
        addWildPatch(MushroomVariant.SUNFLARE, Biomes.SAVANNA, Biomes.SAVANNA_PLATEAU);
        addWildPatch(MushroomVariant.FUCHSIACAP, Biomes.DARK_FOREST, Biomes.PALE_GARDEN);
        addWildPatch(MushroomVariant.SKYVEIL, Biomes.BIRCH_FOREST, Biomes.WINDSWEPT_FOREST);
        addWildPatch(MushroomVariant.SUNSPARK, Biomes.MEADOW, Biomes.SUNFLOWER_PLAINS);
        addWildPatch(MushroomVariant.ZESTCAP, Biomes.JUNGLE, Biomes.BAMBOO_JUNGLE);
        addWildPatch(MushroomVariant.BLUSHBLOOM, Biomes.FLOWER_FOREST, Biomes.CHERRY_GROVE);
        addWildPatch(MushroomVariant.ASHENBELL, Biomes.SWAMP, Biomes.PALE_GARDEN);
        addWildPatch(MushroomVariant.SILVERMIST, Biomes.BIRCH_FOREST, Biomes.TAIGA);
        addWildPatch(MushroomVariant.TIDEMIST, Biomes.RIVER, Biomes.MANGROVE_SWAMP);
        addWildPatch(MushroomVariant.VIOLET_WEBCAP, Biomes.DARK_FOREST, Biomes.PALE_GARDEN);
        addWildPatch(MushroomVariant.COBALT_CROWN, Biomes.TAIGA, Biomes.SNOWY_TAIGA);
        addWildPatch(MushroomVariant.UMBERKNOB, Biomes.BADLANDS, Biomes.WOODED_BADLANDS);
        addWildPatch(MushroomVariant.MOSSHEART, Biomes.FOREST, Biomes.DARK_FOREST);
        addWildPatch(MushroomVariant.CRIMSON_FLARE, Biomes.BADLANDS, Biomes.SAVANNA);
        addWildPatch(MushroomVariant.VOIDCAP, Biomes.DARK_FOREST, Biomes.PALE_GARDEN);
        addWildPatch(MushroomVariant.PRISMARA, Biomes.MEADOW, Biomes.CHERRY_GROVE);
    }

    /**
     * Only a key is built here; the placed feature it names has to be present in the loaded data
     * for the patch to generate.
     */
    @SafeVarargs
    private static void addWildPatch(
            MushroomVariant variant,
            net.minecraft.resources.ResourceKey<Biome>... biomes) {
        BiomeModifications.addFeature(BiomeSelectors.includeByKey(biomes),
                GenerationStep.Decoration.VEGETAL_DECORATION,
                placedFeatureKey(variant.id() + "_mushroom_patch"));
    }

    /**
     * Checks run in a fixed order: mixed slab placement, then powder on a full water cauldron,
     * then filling a cauldron from a bucket, then dye use, and PASS if none apply. Every changing
     * branch returns SUCCESS on the client without touching the world, and makes its changes only
     * on the server.
     */
    private static InteractionResult useBlock(net.minecraft.world.entity.player.Player player, Level level, InteractionHand hand, BlockHitResult hit) {
        BlockPosAccess target = new BlockPosAccess(hit.getBlockPos()); BlockState state = level.getBlockState(target.pos); ItemStack held = player.getItemInHand(hand);
        InteractionResult mixedSlab = MixedSlabPlacement.tryPlace(
                player, level, held, hit);
        // Any result other than PASS from the mixed-slab helper ends handling, so it takes
        // priority over all cauldron logic.
        if (mixedSlab != InteractionResult.PASS) return mixedSlab;
        // Only a full water cauldron (LEVEL 3) accepts powder. Holding anything else there returns
        // PASS at once, so the bucket branch below never sees a full water cauldron.
        if (state.getBlock() == Blocks.WATER_CAULDRON && state.getValue(LayeredCauldronBlock.LEVEL) == 3) {
            MushroomContent source = POWDERS.get(held.getItem()); if (source == null) return InteractionResult.PASS;
            // The water cauldron is replaced by the variant's colored cauldron at level 3, and one
            // powder is used unless the player is in creative.
            if (!level.isClientSide()) { level.setBlockAndUpdate(target.pos, source.cauldron.defaultBlockState().setValue(LayeredCauldronBlock.LEVEL, 3)); if (!player.getAbilities().instabuild) held.shrink(1); }
            return InteractionResult.SUCCESS;
        }
        // An infusion bucket is looked up first, and only if none matches is the held item tried
        // as an output bucket; output is true only in that second case.
        MushroomContent content = INFUSION_BUCKETS.get(held.getItem()); boolean output = false; if (content == null) { content = OUTPUT_BUCKETS.get(held.getItem()); output = content != null; }
        // Because && binds tighter than ||, LEVEL is read only when the block is this variant's
        // colored cauldron; a plain empty cauldron has no LEVEL property. A colored cauldron of
        // another variant is refused.
        if (content != null && (state.getBlock() == Blocks.CAULDRON || state.getBlock() == content.cauldron && state.getValue(LayeredCauldronBlock.LEVEL) < 3)) {
            // The cauldron is set full with OUTPUT matching the bucket kind, replacing any earlier
            // value. The player gets an empty bucket back unless in creative, and the stats, sound
            // and game event match emptying a vanilla bucket.
            if (!level.isClientSide()) { Item used = held.getItem(); level.setBlockAndUpdate(target.pos, content.cauldron.defaultBlockState().setValue(LayeredCauldronBlock.LEVEL, 3).setValue(ColoredCauldronBlock.OUTPUT, output)); if (!player.getAbilities().instabuild) player.setItemInHand(hand, new ItemStack(Items.BUCKET)); player.awardStat(Stats.FILL_CAULDRON); player.awardStat(Stats.ITEM_USED.get(used)); level.playSound(null, target.pos, SoundEvents.BUCKET_EMPTY, SoundSource.BLOCKS, 1F, 1F); level.gameEvent(player, GameEvent.FLUID_PLACE, target.pos); }
            return InteractionResult.SUCCESS;
        }
        MushroomContent dye = DYE_BUCKETS.get(held.getItem());
        // Output buckets of DYE variants are caught by the cauldron branch when the target is a
        // plain or matching cauldron; on any other block they go to ChromaticPortalManager.
        if (dye != null) return ChromaticPortalManager.useDye(player, level, hand, target.pos, dye);
        return InteractionResult.PASS;
    }

    /**
     * Turns a vanilla mooshroom into this variant's mooshroom after several infusion bottles of
     * one variant. Progress is kept on the entity as a tag of the form
     * "ideas:mushroom_feed:<variant id>:<fed>/<required>".
     */
    private static InteractionResult feedMooshroom(net.minecraft.world.entity.player.Player player, Level level, InteractionHand hand, net.minecraft.world.entity.Entity entity, EntityHitResult hit) {
        // The exact type check limits this to the vanilla mooshroom entity type, not other
        // MushroomCow types.
        if (!(entity instanceof MushroomCow mooshroom) || entity.getType() != EntityTypes.MOOSHROOM)
            return InteractionResult.PASS;
        ItemStack held = player.getItemInHand(hand);
        MushroomContent content = INFUSION_BOTTLES.get(held.getItem());
        if (content == null) return InteractionResult.PASS;
        // The client only reports success; tag progress and conversion happen on the server.
        if (level.isClientSide()) return InteractionResult.SUCCESS;

        String prefix = "ideas:mushroom_feed:";
        String ownedFeedTag = prefix + content.variant.id() + ":";
        String existingFeedTag = null;
        // A feed tag for a different variant gives FAIL, so a mooshroom already being fed one
        // infusion cannot be switched to another. Only the first matching tag is used.
        for (String tag : entity.entityTags()) {
            if (!tag.startsWith(prefix)) continue;
            if (!tag.startsWith(ownedFeedTag)) return InteractionResult.FAIL;
            existingFeedTag = tag;
            break;
        }
        int itemsFed = 0;
        // A new target is 3 plus a value from 0 to 4, so between 3 and 7 bottles. It is replaced
        // by the stored target when a valid tag exists.
        int requiredItems = 3 + entity.getRandom().nextInt(5);
        if (existingFeedTag != null) {
            // For the tag "ideas:mushroom_feed:viridilume:2/5", the text after the owned prefix is
            // "2/5", giving itemsFed 2 and requiredItems 5.
            String[] progress = existingFeedTag.substring(
                    ownedFeedTag.length()).split("/");
            if (progress.length == 2) {
                try {
                    itemsFed = Integer.parseInt(progress[0]);
                    requiredItems = Integer.parseInt(progress[1]);
                } catch (NumberFormatException ignored) {
                    itemsFed = 0;
                }
            }
            // The old tag is always removed here, and a new one is added below only while feeding
            // is incomplete.
            entity.removeTag(existingFeedTag);
        }
        itemsFed++;
        if (!player.getAbilities().instabuild) {
            held.shrink(1);
            // Outside creative, one bottle is used and an empty glass bottle is returned to the
            // inventory.
            player.getInventory().placeItemBackInInventory(new ItemStack(Items.GLASS_BOTTLE));
        }
        var serverLevel = (net.minecraft.server.level.ServerLevel) level;
        // Dust in the variant's color: 45 particles on the feed that completes the conversion, 14
        // otherwise.
        serverLevel.sendParticles(
                new net.minecraft.core.particles.DustParticleOptions(
                        content.variant.color(), 1.4F),
                entity.getX(), entity.getY() + .9, entity.getZ(),
                itemsFed >= requiredItems ? 45 : 14, .55, .65, .55, .03);

        // With 2/5 stored, this feed makes 3, so the tag becomes ".../3/5" and the mooshroom stays
        // vanilla until itemsFed reaches 5.
        if (itemsFed < requiredItems) {
            entity.addTag(ownedFeedTag + itemsFed + "/" + requiredItems);
            return InteractionResult.SUCCESS;
        }

        // The replacement copies position, age, custom name and its visibility, no-AI, silence and
        // persistence from the original. It is added to the level before the original is
        // discarded.
        VariantMooshroom replacement = content.mooshroom.create(
                level, EntitySpawnReason.CONVERSION);
        if (replacement == null) return InteractionResult.FAIL;
        replacement.copyPosition(mooshroom);
        replacement.setAge(mooshroom.getAge());
        replacement.setCustomName(mooshroom.getCustomName());
        replacement.setCustomNameVisible(mooshroom.isCustomNameVisible());
        replacement.setNoAi(mooshroom.isNoAi());
        replacement.setSilent(mooshroom.isSilent());
        if (mooshroom.isPersistenceRequired()) replacement.setPersistenceRequired();
        serverLevel.addFreshEntity(replacement);
        mooshroom.discard();
        return InteractionResult.SUCCESS;
    }

    /**
     * Only carries the hit's block position for useBlock, which reads it as target.pos.
     */
    private record BlockPosAccess(BlockPos pos) {}
}
