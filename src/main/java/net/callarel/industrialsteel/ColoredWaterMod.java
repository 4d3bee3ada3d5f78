/*
 * For each dye colour, onInitialize calls register once per Kind. Each call registers a source
 * fluid, a flowing fluid, a liquid block copied from water and a single-stack bucket under the
 * "ideas" namespace, and gathers them in one Content holder. The holder goes into an
 * insertion-ordered map keyed by id and into one per-kind colour map, which the static lookups
 * read; colored buckets are also indexed back to their colour. The maps are filled only during
 * onInitialize, so lookups made earlier find nothing. Registration ends with a recipe serializer
 * and a creative-tab listener that lists every bucket.
 */
package net.callarel.industrialsteel;

import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;

/**
 * Registers a source fluid, flowing fluid, liquid block and bucket for every dye colour and every
 * Kind. With 24 dye colours (16 vanilla, 8 added by DyeColorMixin) that is 72 sets of content.
 */
public final class ColoredWaterMod implements ModInitializer {
    /**
     * Each constant supplies the infix that id() splices into registry paths and a light level
     * that register applies to the liquid block when it is above zero.
     */
    public enum Kind {
        COLORED("", 156, 0),
        CONDENSED("condensed_", 232, 0),
        BIOLUMINESCENT("bioluminescent_", 184, 15);

        private final String idPrefix;
        private final int alpha;
        private final int lightLevel;

        Kind(String idPrefix, int alpha, int lightLevel) {
            this.idPrefix = idPrefix;
            this.alpha = alpha;
            this.lightLevel = lightLevel;
        }

        /**
         * For a colour whose name is "red", COLORED yields "red_water" and CONDENSED yields
         * "red_condensed_water"; the flowing fluid, block and bucket ids are all built from this
         * string.
         */
        public String id(DyeColor color) {
            return color.getName() + "_" + this.idPrefix + "water";
        }

        public int alpha() {
            return this.alpha;
        }

        public int lightLevel() {
            return this.lightLevel;
        }
    }

    /**
     * Mutable holder filled by register in the order source, flowing, block, bucket. Until that
     * order completes, the later fields are still null, which is why the fluids are given
     * suppliers that read the fields later instead of the values themselves.
     */
    public static final class Content {
        private final DyeColor color;
        private final Kind kind;
        private Fluid source;
        private Fluid flowing;
        private Block block;
        private Item bucket;

        private Content(DyeColor color, Kind kind) {
            this.color = color;
            this.kind = kind;
        }

        public DyeColor color() {
            return this.color;
        }

        public Kind kind() {
            return this.kind;
        }

        public Fluid source() {
            return this.source;
        }

        public Fluid flowing() {
            return this.flowing;
        }

        public Block block() {
            return this.block;
        }

        public Item bucket() {
            return this.bucket;
        }
    }

    /**
     * Keyed by Kind.id; LinkedHashMap keeps registration order, and both all() and the creative
     * tab follow that order.
     */
    private static final Map<String, Content> ALL = new LinkedHashMap<>();
    /**
     * The three per-kind maps back coloredBucket, condensedBucket and bioluminescentBucket
     * respectively.
     */
    private static final Map<DyeColor, Content> COLORED = new EnumMap<>(DyeColor.class);
    private static final Map<DyeColor, Content> CONDENSED = new EnumMap<>(DyeColor.class);
    private static final Map<DyeColor, Content> BIOLUMINESCENT = new EnumMap<>(DyeColor.class);
    /**
     * Reverse index used by coloredBucketColor; register puts only COLORED-kind buckets here.
     */
    private static final Map<Item, DyeColor> COLORED_BUCKET_COLORS = new LinkedHashMap<>();

    /**
     * All three key helpers use the "ideas" namespace, so a fluid, its block and its bucket share
     * one path stem.
     */
    private static ResourceKey<Fluid> fluidKey(String name) {
        return ResourceKey.create(Registries.FLUID, Identifier.fromNamespaceAndPath("ideas", name));
    }

    private static ResourceKey<Block> blockKey(String name) {
        return ResourceKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath("ideas", name));
    }

    private static ResourceKey<Item> itemKey(String name) {
        return ResourceKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("ideas", name));
    }

    /**
     * Order matters: the block casts content.flowing, so both fluids must be registered before the
     * block is built.
     */
    private static void register(DyeColor color, Kind kind) {
        String id = kind.id(color);
        Content content = new Content(color, kind);
        // Suppliers let the fluids reach the block and bucket registered after them.
        content.source = Registry.register(
            BuiltInRegistries.FLUID,
            fluidKey(id),
            new MushroomFluid.Source(
                () -> content.source,
                () -> content.flowing,
                () -> content.bucket,
                () -> content.block
            )
        );
        // Registered under "flowing_" + id, for example "flowing_red_water".
        content.flowing = Registry.register(
            BuiltInRegistries.FLUID,
            fluidKey("flowing_" + id),
            new MushroomFluid.Flowing(
                () -> content.source,
                () -> content.flowing,
                () -> content.bucket,
                () -> content.block
            )
        );
        ResourceKey<Block> blockKey = blockKey(id);
        // Properties start as a full copy of vanilla water; the key must be set before the block
        // is constructed from them.
        BlockBehaviour.Properties blockProperties = BlockBehaviour.Properties.ofFullCopy(Blocks.WATER).setId(blockKey);
        // Only BIOLUMINESCENT has a nonzero level (15), so it alone gets a constant light function
        // returning 15 in every state; the other kinds keep the copied water behaviour.
        if (kind.lightLevel() > 0) {
            blockProperties = blockProperties.lightLevel(state -> kind.lightLevel());
        }
        content.block = Registry.register(
            BuiltInRegistries.BLOCK,
            blockKey,
            new MushroomLiquidBlock((FlowingFluid) content.flowing, blockProperties)
        );
        // For example "red_condensed_water_bucket".
        String bucketId = id + "_bucket";
        ResourceKey<Item> bucketKey = itemKey(bucketId);
        content.bucket = Registry.register(
            BuiltInRegistries.ITEM,
            bucketKey,
            new BucketItem(content.source, new Item.Properties().setId(bucketKey).stacksTo(1))
        );
        ALL.put(id, content);
        // Each kind writes to exactly one colour map; only COLORED also feeds the bucket-to-colour
        // index.
        switch (kind) {
            case COLORED -> {
                COLORED.put(color, content);
                COLORED_BUCKET_COLORS.put(content.bucket, color);
            }
            case CONDENSED -> CONDENSED.put(color, content);
            case BIOLUMINESCENT -> BIOLUMINESCENT.put(color, content);
        }
    }

    public static Collection<Content> all() {
        return ALL.values();
    }

    /**
     * Returns null for a colour that has no COLORED entry, which includes every colour before
     * onInitialize has run.
     */
    public static Item coloredBucket(DyeColor color) {
        Content content = COLORED.get(color);
        return content == null ? null : content.bucket;
    }

    public static Item condensedBucket(DyeColor color) {
        Content content = CONDENSED.get(color);
        return content == null ? null : content.bucket;
    }

    public static Item bioluminescentBucket(DyeColor color) {
        Content content = BIOLUMINESCENT.get(color);
        return content == null ? null : content.bucket;
    }

    /**
     * Returns null for any item that is not a COLORED bucket, condensed and bioluminescent buckets
     * included.
     */
    public static DyeColor coloredBucketColor(Item item) {
        return COLORED_BUCKET_COLORS.get(item);
    }

    @Override
    public void onInitialize() {
        // Colour-major order means each colour's three kinds sit next to each other in ALL and
        // therefore in the creative tab.
        for (DyeColor color : DyeColor.values()) {
            register(color, Kind.COLORED);
            register(color, Kind.CONDENSED);
            register(color, Kind.BIOLUMINESCENT);
        }
        Registry.register(
            BuiltInRegistries.RECIPE_SERIALIZER,
            Identifier.fromNamespaceAndPath("ideas", "colored_water"),
            ColoredWaterRecipe.SERIALIZER
        );

        // The listener reads ALL each time the tab output is built, after registration has filled
        // it.
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.TOOLS_AND_UTILITIES)
            .register(entries -> ALL.values().forEach(content -> entries.accept(content.bucket)));
        IndustrialSteelMod.LOGGER.info("Registered {} colored, condensed, and bioluminescent waters each", DyeColor.values().length);
    }
}
