// Stand-in for Minecraft's ParticleOptions: a particle and its parameters, as sent to clients.
package net.minecraft.core.particles;

public interface ParticleOptions {
	ParticleType<?> getType();
}
