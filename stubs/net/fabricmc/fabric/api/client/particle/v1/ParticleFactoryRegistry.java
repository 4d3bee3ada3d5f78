// Stand-in for Fabric's ParticleFactoryRegistry: the client particle factory per particle type.
package net.fabricmc.fabric.api.client.particle.v1;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class ParticleFactoryRegistry {
	private static final ParticleFactoryRegistry INSTANCE = new ParticleFactoryRegistry();
	private final Map<ParticleType<?>, ParticleProvider<?>> providers = new LinkedHashMap<>();

	private ParticleFactoryRegistry() {
	}

	public static ParticleFactoryRegistry getInstance() {
		return INSTANCE;
	}

	public <T extends ParticleOptions> void register(ParticleType<T> type, ParticleProvider<T> provider) {
		providers.put(type, provider);
	}

	/** The factory gets the type's sprite set: the particle atlas sprite named like the type. */
	public <T extends ParticleOptions> void register(ParticleType<T> type, PendingParticleFactory<T> factory) {
		Identifier id = BuiltInRegistries.PARTICLE_TYPE.getKey(type);
		TextureAtlas atlas = new TextureAtlas(TextureAtlas.LOCATION_PARTICLES);
		// The sprite set holds one sprite named after the type, or none if the type is
		// unregistered. Fabric fills it from the particle definition's texture list when resources
		// load.
		List<TextureAtlasSprite> sprites = id == null ? List.of() : List.of(new TextureAtlasSprite(atlas.location(), id));
		providers.put(type, factory.create(new FabricSpriteProvider() {
			@Override
			public TextureAtlas getAtlas() {
				return atlas;
			}

			@Override
			public List<TextureAtlasSprite> getSprites() {
				return sprites;
			}
		}));
	}

	@SuppressWarnings("unchecked")
	public <T extends ParticleOptions> ParticleProvider<T> get(ParticleType<T> type) {
		return (ParticleProvider<T>) providers.get(type);
	}

	@FunctionalInterface
	public interface PendingParticleFactory<T extends ParticleOptions> {
		ParticleProvider<T> create(FabricSpriteProvider provider);
	}
}
