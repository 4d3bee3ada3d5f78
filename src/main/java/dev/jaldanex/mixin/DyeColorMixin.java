/*
 * Appends eight constants to the DyeColor enum through Mixin's enum extension. Each one takes its
 * next ordinal as id from MixinIntrinsics.currentEnumOrdinal(), a lowercase name, and reuses the
 * map color of an existing vanilla dye.
 */
package dev.jaldanex.mixin;

import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.material.MapColor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.MixinIntrinsics;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(DyeColor.class)
public enum DyeColorMixin {
    /**
     * Arguments follow the shadowed constructor: id, name, texture diffuse color, map color,
     * firework color and text color; in every constant the texture diffuse and firework values are
     * equal.
     */
    JALDANEX_MAROON(MixinIntrinsics.currentEnumOrdinal(), "maroon", 7022136, DyeColor.RED.getMapColor(), 7022136, 10900076),
    JALDANEX_NAVY(MixinIntrinsics.currentEnumOrdinal(), "navy", 2043234, DyeColor.BLUE.getMapColor(), 2043234, 5466535),
    JALDANEX_BEIGE(MixinIntrinsics.currentEnumOrdinal(), "beige", 13942427, DyeColor.BROWN.getMapColor(), 13942427, 15785924),
    JALDANEX_MINT(MixinIntrinsics.currentEnumOrdinal(), "mint", 10149310, DyeColor.LIME.getMapColor(), 10149310, 13694178),
    JALDANEX_PEACH(MixinIntrinsics.currentEnumOrdinal(), "peach", 15769988, DyeColor.ORANGE.getMapColor(), 15769988, 16765112),
    JALDANEX_LAVENDER(MixinIntrinsics.currentEnumOrdinal(), "lavender", 11639768, DyeColor.PURPLE.getMapColor(), 11639768, 14536948),
    JALDANEX_OLIVE(MixinIntrinsics.currentEnumOrdinal(), "olive", 7829038, DyeColor.GREEN.getMapColor(), 7829038, 11644504),
    JALDANEX_ACONITE(MixinIntrinsics.currentEnumOrdinal(), "aconite", 6897046, DyeColor.PURPLE.getMapColor(), 6897046, 13677055);

    @Shadow DyeColorMixin(int id, String name, int textureDiffuseColor, MapColor mapColor, int fireworkColor, int textColor) {}
}
