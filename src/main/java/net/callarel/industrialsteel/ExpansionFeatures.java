/*
 * Registers a painting sound, an architectural panel and corner block for every dye color, three
 * single-stack tool items, a weather pylon, a gravity pad and a weather dial, all under the
 * "ideas" namespace. This happens on the first call to initialize. Each block goes through
 * registerBlock, which also registers a block item under the same id, and each plain item goes
 * through registerItem. Results are kept in public static fields and two color-keyed maps. The
 * panel and corner lookups return null until initialize has filled those maps.
 */
package net.callarel.industrialsteel;

import java.util.EnumMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class ExpansionFeatures {
    public static final Map<DyeColor, SurfacePanelBlock> ARCHITECTURAL_PANELS = new EnumMap<>(DyeColor.class);
    public static final Map<DyeColor, ArchitecturalCornerBlock> ARCHITECTURAL_CORNERS = new EnumMap<>(DyeColor.class);
    public static Item PAINT_BRUSH, PORTAL_TUNER, POCKET_ROOM_KEY, WEATHER_DIAL;
    public static WeatherPylonBlock WEATHER_PYLON;
    public static DirectionalGravityPadBlock GRAVITY_PAD;
    public static SoundEvent PAINTING_SOUND;
    /**
     * Set on the first initialize call so that later calls return at once instead of registering
     * the same ids a second time.
     */
    private static boolean initialized;

    private ExpansionFeatures() {}

    public static void initialize() {
        if (initialized) return;
        initialized = true;
        SoundType copper = SoundType.COPPER, metal = SoundType.METAL;
        PAINTING_SOUND = registerSound("painting");
        // Each color's serialized name prefixes its ids, so RED yields "red_architectural_panel"
        // and "red_architectural_corner", both with copper sounds.
        for (DyeColor color : DyeColor.values()) {
            String name = color.getSerializedName();
            ARCHITECTURAL_PANELS.put(color, registerBlock(name + "_architectural_panel", SurfacePanelBlock::new, copper));
            ARCHITECTURAL_CORNERS.put(color, registerBlock(name + "_architectural_corner", ArchitecturalCornerBlock::new, copper));
        }
        // The single-stack limit is put on the properties before the item's constructor receives
        // them.
        PAINT_BRUSH = registerItem("paint_brush", p -> new PaintBrushItem(p.stacksTo(1)));
        PORTAL_TUNER = registerItem("portal_tuner", p -> new PortalTunerItem(p.stacksTo(1)));
        POCKET_ROOM_KEY = registerItem("pocket_room_key", p -> new PocketRoomKeyItem(p.stacksTo(1)));
        WEATHER_PYLON = registerBlock("weather_pylon", WeatherPylonBlock::new, copper);
        GRAVITY_PAD = registerBlock("gravity_pad", DirectionalGravityPadBlock::new, metal);
        WEATHER_DIAL = registerItem("weather_dial", p -> new WeatherDialItem(p.stacksTo(1)));
    }

    /**
     * Returns null for any color before initialize has run, because the map is empty until then.
     */
    public static SurfacePanelBlock panel(DyeColor color) { return ARCHITECTURAL_PANELS.get(color); }
    public static ArchitecturalCornerBlock corner(DyeColor color) { return ARCHITECTURAL_CORNERS.get(color); }

    /**
     * Builds a sound type at volume and pitch 1.0 whose five sounds are registered as
     * block.<material>.break, step, place, hit and fall, so each call registers five new sound
     * ids.
     */
    private static SoundType createCustomSoundType(String material) {
        return new SoundType(1.0f, 1.0f,
                registerSound("block." + material + ".break"), registerSound("block." + material + ".step"),
                registerSound("block." + material + ".place"), registerSound("block." + material + ".hit"),
                registerSound("block." + material + ".fall"));
    }

    private static SoundEvent registerSound(String path) {
        Identifier id = Identifier.fromNamespaceAndPath("ideas", path);
        ResourceKey<SoundEvent> key = ResourceKey.create(Registries.SOUND_EVENT, id);
        // A variable-range event takes its hearing range from the volume it is played at, not from
        // a fixed distance.
        return Registry.register(BuiltInRegistries.SOUND_EVENT, key, SoundEvent.createVariableRangeEvent(id));
    }

    /**
     * Every block made here shares hardness 0.8 and blast resistance 1.2, and only the sound type
     * varies. The id is set on the properties before the factory runs, so the block is built
     * already knowing its key.
     */
    private static <T extends Block> T registerBlock(String path, Function<BlockBehaviour.Properties, T> factory, SoundType sound) {
        Identifier id = Identifier.fromNamespaceAndPath("ideas", path);
        ResourceKey<Block> blockKey = ResourceKey.create(Registries.BLOCK, id);
        T block = factory.apply(BlockBehaviour.Properties.of().strength(0.8f, 1.2f).sound(sound).setId(blockKey));
        Registry.register(BuiltInRegistries.BLOCK, blockKey, block);
        ResourceKey<Item> itemKey = ResourceKey.create(Registries.ITEM, id);
        // The block item reuses the block's id and takes its name from the block's description, so
        // panel and item share one translation.
        Registry.register(BuiltInRegistries.ITEM, itemKey,
                new BlockItem(block, new Item.Properties().setId(itemKey).useBlockDescriptionPrefix()));
        return block;
    }

    private static Item registerItem(String path, Function<Item.Properties, Item> factory) {
        Identifier id = Identifier.fromNamespaceAndPath("ideas", path);
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, id);
        Item item = factory.apply(new Item.Properties().setId(key));
        // Registry.register hands back the same item it stored, which is what the caller keeps in
        // its field.
        return Registry.register(BuiltInRegistries.ITEM, key, item);
    }
}
