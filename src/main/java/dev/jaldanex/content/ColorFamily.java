package dev.jaldanex.content;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/**
 * Every block/item registered for one dye colour. Members not set at
 * registration (such as the items) may be null.
 */
public record ColorFamily(
        // blocks (have block items except where noted)
        Block wool, Block woolStairs, Block woolSlab, Block carpet,
        Block concrete, Block concreteStairs, Block concreteSlab, Block concretePowder,
        Block terracotta, Block glazedTerracotta, Block stainedGlass, Block stainedGlassPane,
        Block bed, Block candle, Block candleCake /*no item*/, Block banner, Block wallBanner /*no item*/,
        Block shulkerBox,
        // items
        Item bundle, Item harness) {

    /** All blocks that should get a creative-tab entry (excludes candle cakes and wall banners). */
    public Block[] blocksWithItems() {
        // This array sets the creative-tab order. A new block field that has an item must be added
        // here, or it won't appear in the tabs.
        return new Block[] {
                wool, woolStairs, woolSlab, carpet,
                concrete, concreteStairs, concreteSlab, concretePowder,
                terracotta, glazedTerracotta, stainedGlass, stainedGlassPane,
                bed, candle, banner, shulkerBox };
    }
}
