/*
 * A barrel block that copies every property of the vanilla barrel, then overrides the map colour
 * and sets the block id to <wood type>_barrel in the mod's namespace. The second constructor also
 * replaces the sound type. The wood type string stays readable through a public final field.
 */
package de.zenlevel.more_barrel_variants.block;

import de.zenlevel.more_barrel_variants.MoreBarrelVariants;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.BarrelBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

public class MoreBarrelBlock extends BarrelBlock {

    public final String barrelWoodType;

    public MoreBarrelBlock(MapColor colour, String barrelWoodType) {
        // The id is built from the wood type, so "spruce" gives spruce_barrel under
        // MoreBarrelVariants.withModId.
        super(BlockBehaviour.Properties.ofFullCopy(Blocks.BARREL)
                .mapColor(colour)
                .setId(ResourceKey.create(
                        Registries.BLOCK,
                        MoreBarrelVariants.withModId(barrelWoodType + "_barrel"))));
        this.barrelWoodType = barrelWoodType;
    }

    /**
     * Same as the first constructor, except the copied barrel sound is replaced by soundType.
     */
    public MoreBarrelBlock(MapColor colour, SoundType soundType, String barrelWoodType) {
        super(BlockBehaviour.Properties.ofFullCopy(Blocks.BARREL)
                .mapColor(colour)
                .setId(ResourceKey.create(
                            Registries.BLOCK,
                            MoreBarrelVariants.withModId(barrelWoodType + "_barrel")))
                .sound(soundType));
        this.barrelWoodType = barrelWoodType;
    }

}
