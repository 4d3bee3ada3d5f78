/*
 * Registers a dye vial pair, a dye basin and five chromatic building blocks, then wires them into
 * creative tabs and block-use handling. Static fields run in declaration order and register each
 * item, block and the shared block entity type. DyeBasinBlock holds water and a mixed color that
 * vials, dyes and the paint brush change. ChromaticBlock takes a color from a vial or dye, or
 * gives one back into an empty vial. Both keep that color in ChromaticBlockEntity, which saves it,
 * copies it to item components and pushes every change to clients.
 */
package net.callarel.industrialsteel;

import dev.jaldanex.content.ModDyeColors;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.class_10712;
import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1767;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2378;
import net.minecraft.class_2487;
import net.minecraft.class_2498;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2758;
import net.minecraft.class_2960;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_7225;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9282;
import net.minecraft.class_9323;
import net.minecraft.class_9334;
import net.minecraft.class_9473;

import org.jetbrains.annotations.Nullable;

public final class JaldaNexPort implements ModInitializer {
    /**
     * Fallback RGB used when a vial or chromatic block has no dyed-color component, and the
     * starting color of a freshly placed chromatic block.
     */
    public static final int DEFAULT_COLOR = 0x58C7D8;
    /**
     * Shown by renderColor for a basin that holds no dye, so plain water still has a display
     * color.
     */
    private static final int WATER_COLOR = 0x3F76E4;

    /**
     * Filled by registerBlock during static initialization, so it must stay declared above the
     * first block field or those calls would add to a null list.
     */
    private static final List<class_1792> BUILDING_ITEMS = new ArrayList<>();

    /**
     * Ordered palette: the paint brush cycles through it by index, and presetName and presetIndex
     * match colors against it by exact 24-bit RGB, first entry first.
     */
    public static final List<PresetColor> PRESET_COLORS = List.of(
            new PresetColor("Burgundy", 0x74243D),
            new PresetColor("Raspberry", 0xB72B62),
            new PresetColor("Rosewater", 0xE89AAF),
            new PresetColor("Coral", 0xEF6F61),
            new PresetColor("Persimmon", 0xD9552B),
            new PresetColor("Amber", 0xE79823),
            new PresetColor("Honey", 0xEBCB57),
            new PresetColor("Cream", 0xF1E4B3),
            new PresetColor("Chartreuse", 0xA8D640),
            new PresetColor("Fern", 0x568A45),
            new PresetColor("Moss", 0x66733A),
            new PresetColor("Jade", 0x36A36E),
            new PresetColor("Mint", 0x8DE0BA),
            new PresetColor("Seafoam", 0x79CFC6),
            new PresetColor("Turquoise", 0x2BBFC1),
            new PresetColor("Deep Teal", 0x16747C),
            new PresetColor("Cerulean", 0x329DD1),
            new PresetColor("Azure", 0x3F79D5),
            new PresetColor("Cobalt", 0x3150A8),
            new PresetColor("Indigo", 0x493A91),
            new PresetColor("Lavender", 0xA58DCE),
            new PresetColor("Lilac", 0xC19AD4),
            new PresetColor("Plum", 0x784271),
            new PresetColor("Orchid", 0xB65AA8),
            new PresetColor("Fuchsia", 0xD83B91),
            new PresetColor("Peach", 0xF2B38F),
            new PresetColor("Sand", 0xC9AD79),
            new PresetColor("Umber", 0x76513B),
            new PresetColor("Olive", 0x858443),
            new PresetColor("Slate", 0x5D6E78),
            new PresetColor("Silver", 0xAEB8BA),
            new PresetColor("Scarlet", 0xE33A36),
            new PresetColor("Vermilion", 0xE85C2F),
            new PresetColor("Apricot", 0xF4A261),
            new PresetColor("Saffron", 0xF4C430),
            new PresetColor("Citron", 0xD8E44C),
            new PresetColor("Pistachio", 0xA7C957),
            new PresetColor("Malachite", 0x2E8B57),
            new PresetColor("Aquamarine", 0x70D6C1),
            new PresetColor("Glacier", 0x8DD7F7),
            new PresetColor("Sapphire", 0x2F5DA8),
            new PresetColor("Periwinkle", 0x8293E3),
            new PresetColor("Amethyst", 0x8C55B8),
            new PresetColor("Mulberry", 0x8E3F67),
            new PresetColor("Blush", 0xE7A1B0),
            new PresetColor("Copper", 0xB86F45),
            new PresetColor("Graphite", 0x4C5057),
            new PresetColor("Charcoal", 0x34383D)
    );

    /**
     * Declared before FILLED_DYE_VIAL because the filled vial's settings take this item, which
     * would still be null if the order were swapped.
     */
    public static final class_1792 EMPTY_DYE_VIAL = registerItem(
            "dye_vial",
            class_1792::new,
            new class_1792.class_1793().method_7889(16)
    );

    /**
     * Gets DEFAULT_COLOR as its dyed color so a vial with no other color set still reads as a
     * color.
     */
    public static final class_1792 FILLED_DYE_VIAL = registerItem(
            "filled_dye_vial",
            DyeVialItem::new,
            new class_1792.class_1793()
                    .method_7889(16)
                    .method_7896(EMPTY_DYE_VIAL)
                    .method_57349(class_9334.field_49644, new class_9282(DEFAULT_COLOR))
    );

    /**
     * Passes false for dyedItem, so the basin's block item gets no default color component.
     */
    public static final class_2248 DYE_BASIN = registerBlock(
            "dye_basin",
            DyeBasinBlock::new,
            class_4970.class_2251.method_9630(class_2246.field_10593)
                    .method_9629(4.0F, 8.0F)
                    .method_9626(class_2498.field_27204),
            false
    );

    public static final class_2248 CHROMATIC_WOOL = chromatic("chromatic_wool", class_2246.field_10446);
    public static final class_2248 CHROMATIC_CONCRETE = chromatic("chromatic_concrete", class_2246.field_10107);
    public static final class_2248 CHROMATIC_TERRACOTTA = chromatic("chromatic_terracotta", class_2246.field_10415);
    public static final class_2248 CHROMATIC_PLANKS = chromatic("chromatic_planks", class_2246.field_10161);
    public static final class_2248 CHROMATIC_BRICKS = chromatic("chromatic_bricks", class_2246.field_10104);

    /**
     * The same five blocks are passed one by one to the block entity type builder below, so a new
     * chromatic block must be added in both places.
     */
    public static final List<class_2248> CHROMATIC_BLOCKS = List.of(
            CHROMATIC_WOOL,
            CHROMATIC_CONCRETE,
            CHROMATIC_TERRACOTTA,
            CHROMATIC_PLANKS,
            CHROMATIC_BRICKS
    );

    /**
     * Registered after every block it lists because the builder needs those block instances. The
     * basin and all chromatic blocks share this one entity type.
     */
    public static final class_2591<ChromaticBlockEntity> BLOCK_ENTITY = class_2378.method_10230(
            class_7923.field_41181,
            id("chromatic_color"),
            FabricBlockEntityTypeBuilder.create(
                    ChromaticBlockEntity::new,
                    DYE_BASIN,
                    CHROMATIC_WOOL,
                    CHROMATIC_CONCRETE,
                    CHROMATIC_TERRACOTTA,
                    CHROMATIC_PLANKS,
                    CHROMATIC_BRICKS
            ).build()
    );

    @Override
    public void onInitialize() {
        // Every block item that registerBlock created, the basin included, is appended to this tab
        // in registration order.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40195).register(entries -> {
            BUILDING_ITEMS.forEach(entries::method_45421);
        });

        // This tab gets the empty vial, one filled vial per dye color not marked secret, and then
        // the 48 presets from presetVials.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41062).register(entries -> {
            entries.method_45421(EMPTY_DYE_VIAL);
            for (class_1767 color : class_1767.values()) {
                if (ModDyeColors.isSecret(color)) continue;
                class_1799 vial = new class_1799(FILLED_DYE_VIAL);
                // The dye color value is masked to its low 24 bits so only RGB goes into the vial,
                // matching what color() reads back.
                vial.method_57379(class_9334.field_49644, new class_9282(color.method_7787() & 0xFFFFFF));
                entries.method_45420(vial);
            }
            presetVials().forEach(entries::method_45420);
        });

        // The game skips a block's own use for a sneaking player holding an item, so the brush's
        // backwards cycle reaches the basin only through this event.
        UseBlockCallback.EVENT.register((player, level, hand, hit) -> player.method_5715() && isPaintBrush(player.method_5998(hand))
                && level.method_8320(hit.method_17777()).method_26204() instanceof DyeBasinBlock basin
                ? basin.method_55765(player.method_5998(hand), level.method_8320(hit.method_17777()), level, hit.method_17777(), player, hand, hit)
                : class_1269.field_5811);
    }

    /**
     * Builds a fresh stack per preset on each call, so callers can change the stacks without
     * touching any shared state.
     */
    public static List<class_1799> presetVials() {
        List<class_1799> vials = new ArrayList<>(PRESET_COLORS.size());
        for (PresetColor preset : PRESET_COLORS) {
            class_1799 vial = new class_1799(FILLED_DYE_VIAL);
            vial.method_57379(class_9334.field_49644, new class_9282(preset.rgb()));
            vials.add(vial);
        }
        return vials;
    }

    @Nullable
    private static String presetName(int rgb) {
        for (PresetColor preset : PRESET_COLORS) {
            if (preset.rgb() == (rgb & 0xFFFFFF)) {
                return preset.name();
            }
        }
        return null;
    }

    /**
     * Same exact match as presetName but gives the palette position. A mixed basin color almost
     * never lands on a preset, which returns -1 and restarts the brush cycle.
     */
    private static int presetIndex(int rgb) {
        for (int i = 0; i < PRESET_COLORS.size(); i++) {
            if (PRESET_COLORS.get(i).rgb() == (rgb & 0xFFFFFF)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Matches by registry id rather than by item instance, so the brush can live in code outside
     * this class.
     */
    private static boolean isPaintBrush(class_1799 stack) {
        return class_7923.field_41178.method_10221(stack.method_7909()).equals(id("paint_brush"));
    }

    public record PresetColor(String name, int rgb) {
    }

    /**
     * Copies the template block's settings, so each chromatic block keeps its template's behavior,
     * and asks for a default-colored item.
     */
    private static class_2248 chromatic(String path, class_2248 template) {
        return registerBlock(path, ChromaticBlock::new, class_4970.class_2251.method_9630(template), true);
    }

    private static class_2248 registerBlock(
            String path,
            Function<class_4970.class_2251, class_2248> blockFactory,
            class_4970.class_2251 properties,
            boolean dyedItem
    ) {
        // Block and item share one identifier. The block's settings get its registry key before
        // the factory builds it.
        class_2960 id = id(path);
        class_5321<class_2248> blockKey = class_5321.method_29179(class_7924.field_41254, id);
        class_2248 block = blockFactory.apply(properties.method_63500(blockKey));
        class_2378.method_10230(class_7923.field_41175, id, block);

        class_5321<class_1792> itemKey = class_5321.method_29179(class_7924.field_41197, id);
        class_1792.class_1793 itemSettings = new class_1792.class_1793()
                .method_63686(itemKey)
                .method_63685();
        // Only chromatic items get a default color; the color lands in the placed block through
        // ChromaticBlockEntity's component hook.
        if (dyedItem) {
            itemSettings.method_57349(class_9334.field_49644, new class_9282(DEFAULT_COLOR));
        }

        class_1792 item = new class_1747(block, itemSettings);
        class_2378.method_10230(class_7923.field_41178, id, item);
        BUILDING_ITEMS.add(item);
        return block;
    }

    /**
     * Binds the item key into the settings before the factory runs, then registers the result
     * under the same identifier.
     */
    private static <T extends class_1792> T registerItem(
            String path,
            Function<class_1792.class_1793, T> itemFactory,
            class_1792.class_1793 settings
    ) {
        class_2960 id = id(path);
        class_5321<class_1792> itemKey = class_5321.method_29179(class_7924.field_41197, id);
        T item = itemFactory.apply(settings.method_63686(itemKey));
        class_2378.method_10230(class_7923.field_41178, id, item);
        return item;
    }

    /**
     * Every identifier in this file uses the namespace "ideas".
     */
    private static class_2960 id(String path) {
        return class_2960.method_60655("ideas", path);
    }

    /**
     * A stack without a dyed-color component counts as DEFAULT_COLOR; otherwise the stored value
     * is cut to 24 bits.
     */
    private static int color(class_1799 stack) {
        class_9282 dyed = stack.method_58694(class_9334.field_49644);
        return dyed == null ? DEFAULT_COLOR : dyed.comp_2384() & 0xFFFFFF;
    }

    /**
     * Running weighted average per channel: base counts as weight parts and other as one. Example:
     * base red 128 with weight 1 and other red 0 gives (128+0)/2 = 64; with weight 3 it gives
     * (384+0)/4 = 96. Weight is clamped to 1..1024, so later dyes move the color less and less,
     * and a weight of 0 still divides by 2.
     */
    private static int mix(int base, int baseWeight, int other) {
        int weight = Math.max(1, Math.min(1024, baseWeight));
        int denom = weight + 1;
        int red = (((base >> 16) & 255) * weight + ((other >> 16) & 255)) / denom;
        int green = (((base >> 8) & 255) * weight + ((other >> 8) & 255)) / denom;
        int blue = ((base & 255) * weight + (other & 255)) / denom;
        return (red << 16) | (green << 8) | blue;
    }

    /**
     * Tries the inventory first; anything it refuses is spawned at the block position instead of
     * being lost.
     */
    private static void giveOrDrop(class_1657 player, class_1799 stack, class_1937 level, class_2338 pos) {
        if (!player.method_31548().method_7394(stack)) {
            class_2248.method_9577(level, pos, stack);
        }
    }

    /**
     * Shrinks the vial stack by one. If that empties the hand, the empty vial takes its place;
     * otherwise the empty vial goes to the inventory or drops.
     */
    private static void consumeFilledVial(class_1657 player, class_1268 hand, class_1799 stack, class_1937 level, class_2338 pos) {
        stack.method_7934(1);
        class_1799 empty = new class_1799(EMPTY_DYE_VIAL);
        if (stack.method_7960()) {
            player.method_6122(hand, empty);
        } else {
            giveOrDrop(player, empty, level, pos);
        }
    }

    /**
     * In creative the empty vial is kept and the filled one is simply added. Otherwise one empty
     * vial is used, and the filled one replaces it in hand only when the stack ran out.
     */
    private static void fillEmptyVial(class_1657 player, class_1268 hand, class_1799 emptyStack, class_1937 level, class_2338 pos, int color) {
        class_1799 filled = new class_1799(FILLED_DYE_VIAL);
        filled.method_57379(class_9334.field_49644, new class_9282(color & 0xFFFFFF));

        if (player.method_68878()) {
            giveOrDrop(player, filled, level, pos);
            return;
        }

        emptyStack.method_7934(1);
        if (emptyStack.method_7960()) {
            player.method_6122(hand, filled);
        } else {
            giveOrDrop(player, filled, level, pos);
        }
    }

    /**
     * Heat comes from the block directly beneath the basin; mixing and brush cycling both need it,
     * but drawing dye out does not.
     */
    private static boolean heated(class_1937 level, class_2338 pos) {
        return DyeBasinHeat.canHeat(level.method_8320(pos.method_10074()));
    }

    public static final class DyeVialItem extends class_1792 {
        public DyeVialItem(class_1792.class_1793 settings) {
            super(settings);
        }

        @Override
        public class_2561 method_7864(class_1799 stack) {
            // Example: a vial holding 0x74243D is named "Burgundy Dye Vial  #74243D"; one with no
            // component shows DEFAULT_COLOR, which is not a preset, so it reads as a Custom Dye
            // Vial.
            int color = color(stack);
            String preset = presetName(color);
            String label = preset == null
                    ? String.format("Custom Dye Vial  #%06X", color)
                    : String.format("%s Dye Vial  #%06X", preset, color);
            return class_2561.method_43470(label)
                    .method_27692(class_124.field_1075);
        }

        @Override
        public void method_67187(
                class_1799 stack,
                class_1792.class_9635 tooltipContext,
                class_10712 display,
                Consumer<class_2561> lines,
                class_1836 tooltipType
        ) {
            lines.accept(class_2561.method_43470("24-bit RGB color: " + String.format("#%06X", color(stack)))
                    .method_27692(class_124.field_1080));
            lines.accept(class_2561.method_43470("Mix in a heated Dye Basin or apply directly to Chromatic blocks")
                    .method_27692(class_124.field_1063));
        }
    }

    public static final class DyeBasinBlock extends class_2248 implements class_2343 {
        /**
         * Fill level from 0 to 3: a water bucket sets 3, and each vial drawn out by a non-creative
         * player takes one away.
         */
        public static final class_2758 LEVEL = class_2758.method_11867("level", 0, 3);

        public DyeBasinBlock(class_4970.class_2251 settings) {
            super(settings);
            // Placed basins start empty at level 0.
            method_9590(field_10647.method_11664().method_11657(LEVEL, 0));
        }

        @Override
        protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
            builder.method_11667(LEVEL);
        }

        @Override
        public class_2586 method_10123(class_2338 pos, class_2680 state) {
            return new ChromaticBlockEntity(pos, state);
        }

        @Override
        protected class_1269 method_55765(
                class_1799 held,
                class_2680 state,
                class_1937 level,
                class_2338 pos,
                class_1657 player,
                class_1268 hand,
                class_3965 hit
        ) {
            // Branches run in a fixed order: water fill, brush cycle, mixing, extraction. A held
            // item that matches several uses the first branch whose conditions hold.
            int basinLevel = state.method_11654(LEVEL);
            class_1767 heldDye = ModDyeColors.fromStack(held);

            boolean recognized = held.method_31574(class_1802.field_8705)
                    || held.method_31574(EMPTY_DYE_VIAL)
                    || held.method_31574(FILLED_DYE_VIAL)
                    || isPaintBrush(held)
                    || heldDye != null;
            // Items the basin does not handle pass before the client check, so the default use
            // still happens for them.
            if (!recognized) {
                return class_1269.field_5811;
            }
            // The client only reports success; all state changes below run on the server and reach
            // clients through the block entity sync.
            if (level.method_8608()) {
                return class_1269.field_5812;
            }

            if (!(level.method_8321(pos) instanceof ChromaticBlockEntity basin)) {
                return class_1269.field_5811;
            }

            // A water bucket works only on an empty basin. It sets full level and drops any
            // leftover color, and non-creative players get an empty bucket back.
            if (held.method_31574(class_1802.field_8705) && basinLevel == 0) {
                level.method_8652(pos, state.method_11657(LEVEL, 3), 3);
                basin.clearColor();
                if (!player.method_68878()) {
                    player.method_6122(hand, new class_1799(class_1802.field_8550));
                }
                level.method_8396(null, pos, class_3417.field_14834, class_3419.field_15245, 1.0F, 1.0F);
                return class_1269.field_52422;
            }

            // Paint Brush is only a heated-basin color cycler, not a block painter.
            if (basinLevel > 0 && heated(level, pos) && isPaintBrush(held)) {
                // A basin with no color, or with a color outside the palette, starts over: index 0
                // going forward, or the last entry when sneaking. Example with 48 presets: from
                // index 0 while sneaking, floorMod(-1, 48) = 47, so Charcoal is chosen and the
                // message shows (48/48).
                int current = basin.hasColor() ? presetIndex(basin.color()) : -1;
                int count = PRESET_COLORS.size();
                int next = current < 0
                        ? (player.method_5715() ? count - 1 : 0)
                        : Math.floorMod(current + (player.method_5715() ? -1 : 1), count);
                PresetColor preset = PRESET_COLORS.get(next);
                // setColor resets the mix count to 1, so dye added after a brush pick blends
                // evenly with the preset.
                basin.setColor(preset.rgb());
                level.method_8396(null, pos, class_3417.field_28391, class_3419.field_15245, 0.8F, 1.25F);
                player.method_7353(class_2561.method_43470(String.format(
                        "%s  #%06X  (%d/%d)",
                        preset.name(),
                        preset.rgb(),
                        next + 1,
                        count
                )).method_27692(class_124.field_1075), true);
                return class_1269.field_52422;
            }

            // Dye items and filled vials both mix here; a dye item gives its masked dye color and
            // a vial gives its stored color.
            if (basinLevel > 0 && heated(level, pos) && (heldDye != null || held.method_31574(FILLED_DYE_VIAL))) {
                int incoming = heldDye != null ? heldDye.method_7787() & 0xFFFFFF : color(held);
                basin.mixColor(incoming);
                if (!player.method_68878()) {
                    if (held.method_31574(FILLED_DYE_VIAL)) {
                        consumeFilledVial(player, hand, held, level, pos);
                    } else {
                        held.method_7934(1);
                    }
                }
                level.method_8396(null, pos, class_3417.field_28391, class_3419.field_15245, 1.0F, 0.85F);
                return class_1269.field_52422;
            }

            // Extract filled vials with empty vials. Creative does not consume the basin.
            if (basinLevel > 0 && basin.hasColor() && held.method_31574(EMPTY_DYE_VIAL)) {
                class_1799 filled = new class_1799(FILLED_DYE_VIAL);
                filled.method_57379(class_9334.field_49644, new class_9282(basin.color()));

                if (!player.method_68878()) {
                    held.method_7934(1);
                    // Draining the last level also clears the color, so refilling with water
                    // starts without one. In creative neither the level nor the empty vial is used
                    // up.
                    level.method_8652(pos, state.method_11657(LEVEL, basinLevel - 1), 3);
                    if (basinLevel == 1) {
                        basin.clearColor();
                    }
                }

                if (!player.method_31548().method_7394(filled)) {
                    class_2248.method_9577(level, pos, filled);
                }
                level.method_8396(null, pos, class_3417.field_14779, class_3419.field_15245, 1.0F, 1.0F);
                return class_1269.field_52422;
            }

            return class_1269.field_5811;
        }
    }

    public static class ChromaticBlock extends class_2248 implements class_2343 {
        public ChromaticBlock(class_4970.class_2251 settings) {
            super(settings);
        }

        @Override
        public class_2586 method_10123(class_2338 pos, class_2680 state) {
            return new ChromaticBlockEntity(pos, state);
        }

        @Override
        protected class_1269 method_55765(
                class_1799 held,
                class_2680 state,
                class_1937 level,
                class_2338 pos,
                class_1657 player,
                class_1268 hand,
                class_3965 hit
        ) {
            // Empty vials copy the block's displayed color and leave the block unchanged, so this
            // is checked before the dye branches.
            if (held.method_31574(EMPTY_DYE_VIAL)) {
                if (level.method_8608()) {
                    return class_1269.field_5812;
                }
                if (level.method_8321(pos) instanceof ChromaticBlockEntity chromatic) {
                    fillEmptyVial(player, hand, held, level, pos, chromatic.renderColor());
                    level.method_8396(null, pos, class_3417.field_14779, class_3419.field_15245, 1.0F, 1.15F);
                    return class_1269.field_52422;
                }
                return class_1269.field_5811;
            }

            // A filled vial wins over the dye lookup; any other item that is not a dye passes on
            // the client and on the server alike.
            int color;
            if (held.method_31574(FILLED_DYE_VIAL)) {
                color = color(held);
            } else {
                class_1767 dye = ModDyeColors.fromStack(held);
                if (dye == null) {
                    return class_1269.field_5811;
                }
                color = dye.method_7787() & 0xFFFFFF;
            }

            if (level.method_8608()) {
                return class_1269.field_5812;
            }

            // Painting replaces the color outright instead of mixing, unlike the basin.
            if (level.method_8321(pos) instanceof ChromaticBlockEntity chromatic) {
                chromatic.setColor(color);
                if (!player.method_68878()) {
                    if (held.method_31574(FILLED_DYE_VIAL)) {
                        consumeFilledVial(player, hand, held, level, pos);
                    } else {
                        held.method_7934(1);
                    }
                }
                level.method_8396(null, pos, class_3417.field_28391, class_3419.field_15245, 1.0F, 1.0F);
                return class_1269.field_52422;
            }

            return class_1269.field_5811;
        }

        @Override
        protected class_1799 method_9574(class_4538 level, class_2338 pos, class_2680 state, boolean includeData) {
            // Copies the displayed color into the picked stack, so placing it recreates the same
            // color.
            class_1799 stack = new class_1799(this);
            if (level.method_8321(pos) instanceof ChromaticBlockEntity chromatic) {
                stack.method_57379(class_9334.field_49644, new class_9282(chromatic.renderColor()));
            }
            return stack;
        }
    }

    public static final class ChromaticBlockEntity extends class_2586 {
        private static final String COLOR_KEY = "color";
        private static final String MIX_COUNT_KEY = "mix_count";

        // -1 means water/no color. Stored colors are RGB ints without alpha.
        private int color;
        /**
         * Weight given to the current color in the next mix: 0 with no color, 1 after a set, then
         * counting up to at most 1024.
         */
        private int mixCount;

        public ChromaticBlockEntity(class_2338 pos, class_2680 state) {
            super(BLOCK_ENTITY, pos, state);
            // The block state decides the start: a basin starts as water with count 0, a chromatic
            // block starts at DEFAULT_COLOR with count 1.
            this.color = state.method_27852(DYE_BASIN) ? -1 : DEFAULT_COLOR;
            this.mixCount = state.method_27852(DYE_BASIN) ? 0 : 1;
        }

        public boolean hasColor() {
            return color >= 0;
        }

        public int color() {
            return color & 0xFFFFFF;
        }

        public int renderColor() {
            // Falls back to the water color for a basin and to DEFAULT_COLOR for anything else, so
            // callers always get a drawable RGB.
            return hasColor() ? color() : method_11010().method_27852(DYE_BASIN) ? WATER_COLOR : DEFAULT_COLOR;
        }

        public void setColor(int value) {
            color = value & 0xFFFFFF;
            mixCount = 1;
            sync();
        }

        /**
         * The first dye into water takes its color directly. Later dyes blend by mixCount.
         * Example: color 0x800000 with count 1 plus 0x000000 gives 0x400000 and count 2.
         */
        public void mixColor(int value) {
            if (!hasColor()) {
                color = value & 0xFFFFFF;
                mixCount = 1;
            } else {
                color = mix(color(), mixCount, value);
                mixCount = Math.min(1024, Math.max(1, mixCount) + 1);
            }
            sync();
        }

        public void clearColor() {
            color = -1;
            mixCount = 0;
            sync();
        }

        /**
         * Marks the entity dirty so the change is saved, then sends a block update using the
         * unchanged state with flags 3, which pushes the new data to clients.
         */
        private void sync() {
            method_5431();
            if (field_11863 != null) {
                class_2680 state = method_11010();
                field_11863.method_8413(field_11867, state, state, 3);
            }
        }

        @Override
        protected void method_11014(class_11368 input) {
            super.method_11014(input);
            color = input.method_71424(COLOR_KEY, color);
            // The default for a missing mix count follows the loaded color, so data saved without
            // it still keeps the 0-with-no-color, 1-with-color rule.
            mixCount = input.method_71424(MIX_COUNT_KEY, hasColor() ? 1 : 0);
        }

        @Override
        protected void method_11007(class_11372 output) {
            super.method_11007(output);
            output.method_71465(COLOR_KEY, color);
            output.method_71465(MIX_COUNT_KEY, mixCount);
        }

        /**
         * Applies a dyed-color component from the placed item, so a chromatic item's color moves
         * into the block. Without one, the constructor's defaults stay.
         */
        @Override
        protected void method_57568(class_9473 input) {
            super.method_57568(input);
            class_9282 dyed = input.method_58694(class_9334.field_49644);
            if (dyed != null) {
                color = dyed.comp_2384() & 0xFFFFFF;
                mixCount = 1;
            }
        }

        @Override
        protected void method_57567(class_9323.class_9324 components) {
            super.method_57567(components);
            // A basin holding only water writes no component, so its dropped item stays undyed.
            if (hasColor()) {
                components.method_57840(class_9334.field_49644, new class_9282(color()));
            }
        }

        @Nullable
        @Override
        public class_2596<class_2602> method_38235() {
            // Clients get the same saved fields through this packet and the chunk data below,
            // which is how renderers learn the color.
            return class_2622.method_38585(this);
        }

        @Override
        public class_2487 method_16887(class_7225.class_7874 registries) {
            return method_58692(registries);
        }

        // Exposes the displayed color to client renderers.
        public Object getRenderData() {
            return renderColor();
        }
    }
}
