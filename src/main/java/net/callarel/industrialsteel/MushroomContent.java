/*
 * Groups every object registered for one mushroom variant, including blocks, items, infusion and
 * output fluids, the mooshroom entity type and the torch particle. Only the variant is fixed at
 * construction; the other public fields stay null until they are assigned.
 */
package net.callarel.industrialsteel;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.Fluid;

public final class MushroomContent {
    public final MushroomVariant variant;
    public Block mushroom;
    public Block entityMushroom;
    public Item dried;
    public Item powder;
    public Fluid infusionSource;
    public Fluid infusionFlowing;
    public Block infusion;
    public Item infusionBucket;
    public Item infusionBottle;
    public Block cauldron;
    public Fluid outputSource;
    public Fluid outputFlowing;
    public Block outputLiquid;
    public Item outputBucket;
    public EntityType<VariantMooshroom> mooshroom;
    public Block torch;
    public SimpleParticleType torchParticle;

    public MushroomContent(MushroomVariant variant) { this.variant = variant; }
}
