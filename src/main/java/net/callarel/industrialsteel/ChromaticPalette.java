/*
 * Builds a fixed, ordered list of chromatic-realm palettes: one for each chromatic mushroom dye
 * and one for each unordered pair of dyes, with each pair colored as the channel average of its
 * two dyes. A palette's list index is also its zone in a 12-wide grid of zones spaced one million
 * blocks apart. forRealmPosition maps realm coordinates to a palette, and realmX/realmZ map an
 * origin coordinate into that palette's zone. combine moves from a single-dye palette to the pair
 * that adds a new dye.
 */
package net.callarel.industrialsteel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public record ChromaticPalette(
    String id,
    MushroomVariant first,
    MushroomVariant second,
    int color,
    int index,
    ResourceKey<Level> dimensionKey
) {
    public static final ResourceKey<Level> CHROMATIC_REALM = ResourceKey.create(
        Registries.DIMENSION,
        Identifier.fromNamespaceAndPath("ideas", "chromatic_realm")
    );
    /**
     * Only 144 grid slots exist; with n dyes the list holds n(n+1)/2 palettes, and any beyond slot
     * 143 cannot be reached by position.
     */
    private static final int GRID_WIDTH = 12;
    private static final int ZONE_SPACING = 1_000_000;
    private static final int LOCAL_RADIUS = 100_000;

    private static final List<ChromaticPalette> VALUES;
    private static final Map<String, ChromaticPalette> BY_ID;

    static {
        List<ChromaticPalette> values = new ArrayList<>();
        List<MushroomVariant> dyes = MushroomVariant.chromatic();
        // Each single dye is followed by its pairs with later dyes. For dyes A, B, C the order is
        // A, A_B, A_C, B, B_C, C, and each palette's index is its position in this order.
        for (int i = 0; i < dyes.size(); i++) {
            values.add(create(dyes.get(i), null, values.size()));
            for (int j = i + 1; j < dyes.size(); j++) {
                values.add(create(dyes.get(i), dyes.get(j), values.size()));
            }
        }
        VALUES = Collections.unmodifiableList(values);

        Map<String, ChromaticPalette> byId = new LinkedHashMap<>();
        for (ChromaticPalette palette : values) {
            // The map keeps list order; a repeated id would overwrite the earlier palette.
            byId.put(palette.id, palette);
        }
        BY_ID = Collections.unmodifiableMap(byId);
    }

    private static ChromaticPalette create(MushroomVariant first, MushroomVariant second, int index) {
        String id = second == null ? first.dye() : first.dye() + "_" + second.dye();
        int color = second == null ? first.color() : average(first.color(), second.color());
        return new ChromaticPalette(id, first, second, color, index, CHROMATIC_REALM);
    }

    /**
     * Each channel is a truncated integer mean, and alpha bits are dropped. For example, 0xFF0000
     * and 0x0000FF give 0x7F007F.
     */
    private static int average(int a, int b) {
        int red = ((a >> 16 & 0xff) + (b >> 16 & 0xff)) / 2;
        int green = ((a >> 8 & 0xff) + (b >> 8 & 0xff)) / 2;
        int blue = ((a & 0xff) + (b & 0xff)) / 2;
        return red << 16 | green << 8 | blue;
    }

    public static List<ChromaticPalette> values() {
        return VALUES;
    }

    public static ChromaticPalette single(MushroomVariant variant) {
        // The lookup returns null if no palette has this variant's dye as its id.
        return BY_ID.get(variant.dye());
    }

    public static boolean isChromaticDimension(ResourceKey<Level> dimension) {
        return CHROMATIC_REALM.equals(dimension);
    }

    public static ChromaticPalette forRealmPosition(double x, double z) {
        // The coordinate rounds to the nearest zone number and is shifted by 6 so that the grid
        // starts at 0. For example, x = 2,400,000 rounds to 2 and becomes zoneX 8; z = −6,000,000
        // becomes zoneZ 0; the index is 8.
        int zoneX = (int) Math.round(x / ZONE_SPACING) + GRID_WIDTH / 2;
        int zoneZ = (int) Math.round(z / ZONE_SPACING) + GRID_WIDTH / 2;
        int index = zoneZ * GRID_WIDTH + zoneX;
        if (zoneX < 0 || zoneX >= GRID_WIDTH || zoneZ < 0 || zoneZ >= GRID_WIDTH
            || index < 0 || index >= VALUES.size()) {
            return null;
        }
        return VALUES.get(index);
    }

    public int realmX(int originX) {
        return zoneCenterX() + localCoordinate(originX);
    }

    public int realmZ(int originZ) {
        return zoneCenterZ() + localCoordinate(originZ);
    }

    private int zoneCenterX() {
        // This is the inverse of forRealmPosition. Index 8 gives (8 − 6) × 1,000,000 = 2,000,000
        // for x, and zoneCenterZ gives (0 − 6) × 1,000,000 = −6,000,000.
        return (index % GRID_WIDTH - GRID_WIDTH / 2) * ZONE_SPACING;
    }

    private int zoneCenterZ() {
        return (index / GRID_WIDTH - GRID_WIDTH / 2) * ZONE_SPACING;
    }

    private static int localCoordinate(int coordinate) {
        // The coordinate wraps into −100,000..99,999, well inside a zone's half-width of 500,000.
        // For example, 150,000 becomes floorMod(250,000, 200,000) − 100,000 = −50,000.
        return Math.floorMod(coordinate + LOCAL_RADIUS, LOCAL_RADIUS * 2) - LOCAL_RADIUS;
    }

    /**
     * Combine the current world color with a newly clicked dye.
     */
    public static ChromaticPalette combine(ChromaticPalette current, MushroomVariant addition) {
        // Adding a dye the palette already contains leaves the palette unchanged.
        if (current.first == addition || current.second == addition) {
            return current;
        }
        if (current.second != null) {
            // A two-dye palette cannot take a third dye, so the combination fails.
            return null;
        }
        // Both orders are tested because pairs are stored with the earlier-listed dye first,
        // whichever dye the portal started with.
        for (ChromaticPalette palette : VALUES) {
            if ((palette.first == current.first && palette.second == addition)
                || (palette.first == addition && palette.second == current.first)) {
                return palette;
            }
        }
        return null;
    }
}
