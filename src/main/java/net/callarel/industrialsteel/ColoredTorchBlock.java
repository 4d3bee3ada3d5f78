/*
 * A vanilla torch whose flame particle and block properties come from the constructor arguments.
 */
package net.callarel.industrialsteel;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.world.level.block.TorchBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class ColoredTorchBlock extends TorchBlock {
    public ColoredTorchBlock(SimpleParticleType particle, BlockBehaviour.Properties properties) { super(particle, properties); }
}
