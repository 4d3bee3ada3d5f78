package de.zenlevel.mcbv.block;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChiseledBookShelfBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

/**
 * A chiseled bookshelf of another wood: every vanilla chiseled bookshelf property and its six book
 * slots, with its own map colour. It shares the vanilla block entity type.
 */
public class MoreChiseledBookShelfBlock extends ChiseledBookShelfBlock {

    public final String woodType;

    public MoreChiseledBookShelfBlock(MapColor colour, String woodType) {
        // The id becomes lolmcbv:<wood>_chiseled_bookshelf. The block must be registered under
        // that same key.
        super(BlockBehaviour.Properties.ofFullCopy(Blocks.CHISELED_BOOKSHELF)
                .mapColor(colour)
                .setId(ResourceKey.create(
                        Registries.BLOCK,
                        Identifier.fromNamespaceAndPath("lolmcbv", woodType + "_chiseled_bookshelf"))));
        this.woodType = woodType;
    }

}
