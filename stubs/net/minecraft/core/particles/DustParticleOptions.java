// Stand-in for Minecraft's DustParticleOptions: redstone-dust particles of a colour and scale.
package net.minecraft.core.particles;

import org.joml.Vector3f;

/**
 * Keeps scale exactly as given, while Minecraft clamps it to the range 0.01 to 4.
 */
public record DustParticleOptions(Vector3f color, float scale) implements ParticleOptions {
	public DustParticleOptions(int rgb, float scale) {
		this(new Vector3f((rgb >> 16 & 255) / 255.0F, (rgb >> 8 & 255) / 255.0F, (rgb & 255) / 255.0F), scale);
	}

	public Vector3f getColor() {
		return color;
	}

	public float getScale() {
		return scale;
	}

	@Override
	public ParticleType<DustParticleOptions> getType() {
		return ParticleTypes.DUST;
	}
}
