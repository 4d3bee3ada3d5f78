// Stand-in for Minecraft's ParticleTypes: the vanilla particle types, registered under their ids.
package net.minecraft.core.particles;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class ParticleTypes {
	public static final ParticleType<DustParticleOptions> DUST = Registry.register(BuiltInRegistries.PARTICLE_TYPE, Identifier.withDefaultNamespace("dust"), new ParticleType<DustParticleOptions>(false) {
	});
	public static final SimpleParticleType CRIT = register("crit");
	public static final SimpleParticleType DUST_PLUME = register("dust_plume");
	public static final SimpleParticleType ELECTRIC_SPARK = register("electric_spark");
	public static final SimpleParticleType END_ROD = register("end_rod");
	public static final SimpleParticleType EXPLOSION = register("explosion");
	public static final SimpleParticleType GLOW = register("glow");
	public static final SimpleParticleType HAPPY_VILLAGER = register("happy_villager");
	public static final SimpleParticleType NOTE = register("note");
	public static final SimpleParticleType PORTAL = register("portal");
	public static final SimpleParticleType SMOKE = register("smoke");
	public static final SimpleParticleType SPLASH = register("splash");
	public static final SimpleParticleType WAX_ON = register("wax_on");
	public static final SimpleParticleType WAX_OFF = register("wax_off");
	public static final SimpleParticleType FLAME = register("flame");
	public static final SimpleParticleType SOUL_FIRE_FLAME = register("soul_fire_flame");
	public static final SimpleParticleType HEART = register("heart");
	public static final SimpleParticleType ENCHANT = register("enchant");
	public static final SimpleParticleType CLOUD = register("cloud");
	public static final SimpleParticleType POOF = register("poof");

	private ParticleTypes() {
	}

	/**
	 * Every type here gets overrideLimiter false, while Minecraft registers some, such as
	 * explosion, with true.
	 */
	private static SimpleParticleType register(String name) {
		return Registry.register(BuiltInRegistries.PARTICLE_TYPE, Identifier.withDefaultNamespace(name), new SimpleParticleType(false));
	}
}
