/*
 * A vanilla wall torch whose flame particle and block properties come from the constructor
 * arguments.
 */
package net.callarel.industrialsteel;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.world.level.block.WallTorchBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class ColoredWallTorchBlock extends WallTorchBlock {
    public ColoredWallTorchBlock(SimpleParticleType particle, BlockBehaviour.Properties properties) { super(particle, properties); }
}
