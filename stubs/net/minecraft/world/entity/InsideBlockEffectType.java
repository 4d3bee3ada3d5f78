// Stand-in for Minecraft's InsideBlockEffectType: the standard effects of being inside a block (freezing, fire, lava, extinguishing).
package net.minecraft.world.entity;

import java.util.function.Consumer;

public enum InsideBlockEffectType {
	FREEZE(entity -> entity.setTicksFrozen(entity.getTicksFrozen() + 1)),
	FIRE_IGNITE(entity -> entity.igniteForSeconds(8.0F)),
	LAVA_IGNITE(entity -> entity.igniteForSeconds(15.0F)),
	EXTINGUISH(Entity::clearFire);

	private final Consumer<Entity> effect;

	InsideBlockEffectType(Consumer<Entity> effect) {
		this.effect = effect;
	}

	public Consumer<Entity> effect() {
		return effect;
	}
}
