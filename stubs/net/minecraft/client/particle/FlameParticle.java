// Stand-in for Minecraft's FlameParticle: a slowing flame with a sprite from its set.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.SimpleParticleType;

public class FlameParticle extends Particle {
	public final TextureAtlasSprite sprite;

	FlameParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd, TextureAtlasSprite sprite) {
		super(level, x, y, z, xd, yd, zd);
		this.sprite = sprite;
		// The lifetime here is 8 to 11 ticks, computed from x and z. In Minecraft it is random.
		this.lifetime = 8 + (int) (Math.abs(x * 31 + z * 17) % 4);
	}

	@Override
	public void tick() {
		super.tick();
		xd *= 0.96;
		yd *= 0.96;
		zd *= 0.96;
	}

	public static class Provider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet sprites;

		public Provider(SpriteSet sprites) {
			this.sprites = sprites;
		}

		@Override
		public Particle createParticle(SimpleParticleType type, ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
			return new FlameParticle(level, x, y, z, xd, yd, zd, sprites.get(0, 1));
		}
	}
}
