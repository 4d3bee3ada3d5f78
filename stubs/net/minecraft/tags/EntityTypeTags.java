// Stand-in for Minecraft's EntityTypeTags: the vanilla entity type tags the project reads (data/minecraft/tags/entity_type/).
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityType;

public final class EntityTypeTags {
	public static final TagKey<EntityType<?>> CAN_EQUIP_HARNESS = TagKey.create(Registries.ENTITY_TYPE, Identifier.withDefaultNamespace("can_equip_harness"));

	private EntityTypeTags() {
	}
}
