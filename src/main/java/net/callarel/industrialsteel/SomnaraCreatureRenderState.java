/*
 * Carries each creature's kind from entity to model, defaulting to HALO_HARE until extracted.
 */
package net.callarel.industrialsteel;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

public final class SomnaraCreatureRenderState extends LivingEntityRenderState {
    public SomnaraCreature.Kind kind = SomnaraCreature.Kind.HALO_HARE;
}
