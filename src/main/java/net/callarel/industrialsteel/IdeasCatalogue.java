/*
 * Selects which registered items make up the IDEAS catalogue, sorts them and assigns each one a
 * numeric tab category. An item is included when its registry namespace is in a fixed set. The
 * sort chains four keys: category, a string family key, a shape rank and the full item id. This
 * keeps each wood or mushroom line together, with its shapes in a set order. stacks() builds the
 * sorted list and merges in the preset vials, and matches() filters items for a selected tab.
 */
package net.callarel.industrialsteel;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.level.EmptyBlockGetter;
import net.minecraft.world.level.block.Block;

/** Ordering metadata for the creative catalogues. */
public final class IdeasCatalogue {
    /**
     * includes() checks only the namespace of an item's id, so every item under these namespaces
     * is catalogued, whatever its path.
     */
    private static final Set<String> NAMESPACES = Set.of(
            "ideas", "mo_glass", "moreladders", "more_barrel_variants",
            "lolmbv", "lolmcbv", "lolmcv", "nemos_woodcutter",
            "ideas_farmhand", "ideas_glassworks", "ideas_trailcraft");
    /**
     * The list position is the sort key: family() writes the index as two digits. The first entry
     * whose name plus "_" begins the path wins.
     */
    private static final List<String> WOODS = List.of(
            "oak", "spruce", "birch", "jungle", "acacia", "dark_oak", "mangrove",
            "cherry", "pale_oak", "bamboo", "crimson", "warped", "aurora",
            "baobab", "amberwood", "copperwood", "glassbark", "stormwood",
            "frostpine", "resonant_willow", "moonbirch", "roselume", "sunwood",
            "skyveil");
    /**
     * Index order ranks shapes within a family, because shape() doubles the index. family() cuts
     * off the first suffix it finds in this order.
     */
    private static final List<String> SHAPES = List.of(
            "log", "wood", "stem", "hyphae", "planks", "stairs", "slab",
            "vertical_slab", "fence", "fence_gate", "door", "trapdoor", "button",
            "pressure_plate", "ladder", "barrel", "chest", "trapped_chest",
            "bookshelf", "chiseled_bookshelf", "carved_wood", "chiseled_wood",
            "leaves", "sapling");

    private IdeasCatalogue() {
    }

    public static boolean includes(Item item) {
        return NAMESPACES.contains(BuiltInRegistries.ITEM.getKey(item).getNamespace());
    }

    public static Comparator<Item> order() {
        // The family prefixes "00:" to "03:" put woods before mushrooms, then other shaped items,
        // then the rest. The final key, the registry id, leaves no ties between different items.
        return Comparator.comparingInt(IdeasCatalogue::category)
                .thenComparing(IdeasCatalogue::family)
                .thenComparingInt(IdeasCatalogue::shape)
                .thenComparing(item -> BuiltInRegistries.ITEM.getKey(item).toString());
    }

    public static List<ItemStack> stacks() {
        List<ItemStack> stacks = new ArrayList<>();
        BuiltInRegistries.ITEM.stream()
                .filter(IdeasCatalogue::includes)
                .sorted(order())
                .forEach(item -> stacks.add(new ItemStack(item)));
        // A preset is added only when no stack yet has the same item and components, so a preset
        // that repeats an earlier stack is skipped.
        for (ItemStack preset : JaldaNexPort.presetVials()) {
            if (stacks.stream().noneMatch(existing -> ItemStack.isSameItemSameComponents(existing, preset))) {
                stacks.add(preset.copy());
            }
        }
        // Re-sorting moves each preset next to its item. Stacks of one item tie on the item
        // comparator and are then ordered by display name.
        stacks.sort(Comparator.comparing(ItemStack::getItem, order())
                .thenComparing(stack -> stack.getHoverName().getString()));
        return stacks;
    }

    /** Category zero contains ordinary placeable blocks; every other tab has a stable numeric identity. */
    public static boolean matches(Item item, int selected) {
        // Tab 0 uses belongsInBlocks rather than category() == 0, so a crusher block item
        // (category 1) is also listed in tab 0.
        return selected == 0 ? belongsInBlocks(item) : category(item) == selected;
    }

    /**
     * Named machines and containers are accepted first, whatever their shape, and then listed
     * partial-block suffixes are rejected. Only after that does the collision shape decide. For
     * example, "oak_planks" passes as a full cube, while "oak_slab" stops at the suffix list.
     */
    private static boolean belongsInBlocks(Item item) {
        if (!(item instanceof BlockItem)) return false;
        String p = BuiltInRegistries.ITEM.getKey(item).getPath();
        if (p.contains("cauldron") || p.contains("campfire") || p.contains("woodcutter")
                || p.contains("crusher") || p.endsWith("_chest") || p.endsWith("_barrel")
                || p.endsWith("_pot") || p.endsWith("_bell") || p.endsWith("_pylon")
                || p.endsWith("_speaker") || p.endsWith("_collector")) return true;
        List<String> blockedSuffixes = List.of("_stairs", "_slab", "_fence", "_fence_gate",
                "_door", "_trapdoor", "_ladder", "_button", "_pressure_plate", "_wall", "_pane",
                "_torch", "_sign", "_hanging_sign", "_sapling", "_flower", "_mushroom",
                "_carpet", "_vine", "_rod", "_chain", "_wire");
        for (String suffix : blockedSuffixes) if (p.endsWith(suffix)) return false;
        if (p.contains("wall_torch") || p.contains("hanging_")) return false;
        Block block = ((BlockItem) item).getBlock();
        // The shape is taken from the default state in an empty level at the origin, so a shape
        // that depends on neighbours is judged as if the block stood alone.
        return Block.isShapeFullBlock(block.defaultBlockState()
                .getCollisionShape(EmptyBlockGetter.INSTANCE, BlockPos.ZERO));
    }


    /**
     * The first test that matches wins, so their order matters. "x_ladder" gets 10 in any
     * namespace. "x_infusion_bottle" gets 3 before the "infusion" test would give 2.
     * "x_dye_bucket" gets 2 before the tool pattern would give 4. Block items that remain get 0,
     * or 1 for circuit or machine words; "_fence_gate" stays 0. Everything else gets 8.
     */
    public static int category(Item item) {
        String p = BuiltInRegistries.ITEM.getKey(item).getPath();
        String ns = BuiltInRegistries.ITEM.getKey(item).getNamespace();
        if (p.endsWith("_ladder") || ns.equals("moreladders")) return 10;
        if (ns.equals("mo_glass")) return 9;
        if (item instanceof SpawnEggItem || p.endsWith("_spawn_egg")) return 7;
        if (p.contains("potion") || p.endsWith("_infusion_bottle")) return 3;
        if (p.contains("glowstick") || p.endsWith("_torch") || p.endsWith("_signal_lamp")) return 6;
        if (p.contains("mushroom") || p.contains("infusion") || p.contains("blend")
                || p.equals("earthstar_spore") || p.endsWith("_dye_bucket")) return 2;
        if (p.matches(".*_(sword|spear|helmet|chestplate|leggings|boots)$")) return 5;
        if (p.matches(".*_(pickaxe|axe|shovel|hoe|bucket|map|wand|wrench|sickle|satchel|kit|magnet|rod)$")
                || p.contains("compass") || p.contains("multimeter") || p.contains("programmer")
                || p.contains("portable_") || p.contains("brush") || p.contains("tuner")
                || p.contains("tuning_fork") || p.contains("mirror") || p.contains("chime")
                || p.contains("room_key") || p.equals("weather_dial")) return 4;
        if (item instanceof BlockItem) {
            if (!(p.contains("crusher") || p.contains("woodcutter") || p.contains("pylon")
                    || p.contains("gravity_pad") || p.contains("utility_") || p.contains("speaker")
                    || p.contains("lattice") || p.contains("redstone") || p.contains("signal")
                    || p.contains("analog") || p.contains("pulse") || p.contains("sensor")
                    || p.endsWith("_detector") || p.endsWith("_latch") || p.endsWith("_buffer")
                    || p.endsWith("_generator") || p.endsWith("_randomizer")
                    || (p.endsWith("_gate") && !p.endsWith("_fence_gate")))) return 0;
            else return 1;
        }
        return 8;
    }

    /**
     * Woods are matched after removing "stripped_", so "stripped_birch_log" gives "00:02", the
     * same as birch. Mushroom lines are matched after removing "dried_" and are keyed by enum
     * ordinal. Otherwise the first SHAPES suffix is cut off, so "x_planks" and "x_stairs" both
     * give "02:x".
     */
    private static String family(Item item) {
        String p = BuiltInRegistries.ITEM.getKey(item).getPath();
        String plain = p.startsWith("stripped_") ? p.substring(9) : p;
        for (int i = 0; i < WOODS.size(); i++) if (plain.startsWith(WOODS.get(i) + "_")) {
            return "00:%02d".formatted(i);
        }
        for (MushroomVariant v : MushroomVariant.values()) {
            String base = p.startsWith("dried_") ? p.substring(6) : p;
            if (base.startsWith(v.id() + "_") || base.startsWith(v.mushroomId().replace("_mushroom", "") + "_")) {
                return "01:%02d".formatted(v.ordinal());
            }
        }
        for (String suffix : SHAPES) if (p.endsWith("_" + suffix)) {
            return "02:" + p.substring(0, p.length() - suffix.length() - 1);
        }
        return "03:" + p;
    }

    /**
     * The longest matching suffix wins, so "x_trapped_chest" ranks 17 × 2 = 34, not as chest. A
     * "stripped_" prefix adds 1, which places "stripped_oak_log" (1) right after "oak_log" (0). An
     * item with no matching suffix gets 100, above the highest possible rank of 47.
     */
    private static int shape(Item item) {
        String p = BuiltInRegistries.ITEM.getKey(item).getPath();
        int best = -1;
        int length = -1;
        for (int i = 0; i < SHAPES.size(); i++) {
            String s = SHAPES.get(i);
            if (p.endsWith("_" + s) && s.length() > length) {
                best = i;
                length = s.length();
            }
        }
        return best < 0 ? 100 : best * 2 + (p.startsWith("stripped_") ? 1 : 0);
    }
}
