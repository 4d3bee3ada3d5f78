// Stand-in for Minecraft's DamageSources: makes the damage sources of a level.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
	private final DamageSource fall = source(DamageTypes.FALL);
	private final DamageSource generic = source(DamageTypes.GENERIC);
	private final DamageSource magic = source(DamageTypes.MAGIC);
	private final DamageSource inFire = source(DamageTypes.IN_FIRE);
	private final DamageSource onFire = source(DamageTypes.ON_FIRE);
	private final DamageSource lava = source(DamageTypes.LAVA);
	private final DamageSource drown = source(DamageTypes.DROWN);
	private final DamageSource cactus = source(DamageTypes.CACTUS);
	private final DamageSource wither = source(DamageTypes.WITHER);
	private final DamageSource sweetBerryBush = source(DamageTypes.SWEET_BERRY_BUSH);
	private final DamageSource freeze = source(DamageTypes.FREEZE);
	private final DamageSource fellOutOfWorld = source(DamageTypes.FELL_OUT_OF_WORLD);
	private final DamageSource genericKill = source(DamageTypes.GENERIC_KILL);

	public DamageSources() {
	}

	public DamageSource source(ResourceKey<DamageType> key) {
		return new DamageSource(key);
	}

	public DamageSource source(ResourceKey<DamageType> key, Entity causing) {
		return new DamageSource(key, causing, causing);
	}

	public DamageSource source(ResourceKey<DamageType> key, Entity direct, Entity causing) {
		return new DamageSource(key, direct, causing);
	}

	public DamageSource fall() {
		return fall;
	}

	public DamageSource generic() {
		return generic;
	}

	public DamageSource magic() {
		return magic;
	}

	public DamageSource inFire() {
		return inFire;
	}

	public DamageSource onFire() {
		return onFire;
	}

	public DamageSource lava() {
		return lava;
	}

	public DamageSource drown() {
		return drown;
	}

	public DamageSource cactus() {
		return cactus;
	}

	public DamageSource wither() {
		return wither;
	}

	public DamageSource sweetBerryBush() {
		return sweetBerryBush;
	}

	public DamageSource freeze() {
		return freeze;
	}

	public DamageSource fellOutOfWorld() {
		return fellOutOfWorld;
	}

	public DamageSource genericKill() {
		return genericKill;
	}

	public DamageSource mobAttack(LivingEntity mob) {
		return source(DamageTypes.MOB_ATTACK, mob);
	}

	public DamageSource playerAttack(Player player) {
		return source(DamageTypes.PLAYER_ATTACK, player);
	}

	public DamageSource explosion(Entity direct, Entity causing) {
		// Always uses EXPLOSION, whereas Minecraft's DamageSources picks PLAYER_EXPLOSION when
		// both the direct and the causing entity are given.
		return source(DamageTypes.EXPLOSION, direct, causing);
	}
}
