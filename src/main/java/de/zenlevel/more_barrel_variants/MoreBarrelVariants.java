package de.zenlevel.more_barrel_variants;

import net.minecraft.resources.Identifier;

/** The barrel variants' mod id and ids. */
public final class MoreBarrelVariants {

    public static final String MOD_ID = "more_barrel_variants";

    /** more_barrel_variants:<path>, so withModId("spruce_barrel") gives more_barrel_variants:spruce_barrel. */
    public static Identifier withModId(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }

    private MoreBarrelVariants() {}
}
