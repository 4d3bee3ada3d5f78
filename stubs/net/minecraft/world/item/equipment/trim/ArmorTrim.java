// Stand-in for Minecraft's ArmorTrim: the trim material and pattern applied to an armour piece.
package net.minecraft.world.item.equipment.trim;

import net.minecraft.core.Holder;

public record ArmorTrim(Holder<TrimMaterial> material, Holder<TrimPattern> pattern) {
}
