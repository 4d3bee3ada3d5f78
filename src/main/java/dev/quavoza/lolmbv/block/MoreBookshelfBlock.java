package dev.quavoza.lolmbv.block;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

/**
 * A bookshelf of another wood: every vanilla bookshelf property, with its own map colour.
 */
public class MoreBookshelfBlock extends Block {

    public final String woodType;

    public MoreBookshelfBlock(MapColor colour, String woodType) {
        // The id becomes lolmbv:<wood>_bookshelf, so "oak" gives oak_bookshelf. The block must be
        // registered under that same key.
        super(BlockBehaviour.Properties.ofFullCopy(Blocks.BOOKSHELF)
                .mapColor(colour)
                .setId(ResourceKey.create(
                        Registries.BLOCK,
                        Identifier.fromNamespaceAndPath("lolmbv", woodType + "_bookshelf"))));
        this.woodType = woodType;
    }

}
