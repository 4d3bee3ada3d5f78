package dev.jaldanex.content;

import net.minecraft.world.item.Item;

/**
 * The secret aconite dye. Unlike the other dyes it is no DyeItem and carries no DYE component, so
 * vanilla dyeing (sheep, signs, leather) ignores it; the mod's own dye lookups
 * ({@link ModDyeColors#fromStack}) still read it as ACONITE.
 */
public class AconiteDyeItem extends Item {
    public AconiteDyeItem(Item.Properties properties) {
        super(properties);
    }
}
