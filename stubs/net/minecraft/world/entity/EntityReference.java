// Stand-in for Minecraft's EntityReference: a reference to an entity by its UUID, resolved in a level when needed.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.level.Level;

public final class EntityReference<T extends Entity> {
	private final UUID uuid;
	private T cached;

	public EntityReference(UUID uuid) {
		this.uuid = uuid;
	}

	public EntityReference(T entity) {
		this.uuid = entity.getUUID();
		this.cached = entity;
	}

	public static <T extends Entity> EntityReference<T> of(T entity) {
		return entity == null ? null : new EntityReference<>(entity);
	}

	public UUID getUUID() {
		return uuid;
	}

	public boolean matches(Entity entity) {
		return entity != null && uuid.equals(entity.getUUID());
	}

	/** The entity with this UUID in that level, if it is there and of that class. */
	public T getEntity(Level level, Class<T> type) {
		if (cached != null && !cached.isRemoved() && cached.level() == level) {
			return cached;
		}
		for (Entity entity : level.getAllEntities()) {
			if (uuid.equals(entity.getUUID()) && type.isInstance(entity)) {
				cached = type.cast(entity);
				return cached;
			}
		}
		for (Entity entity : level.players()) {
			if (uuid.equals(entity.getUUID()) && type.isInstance(entity)) {
				cached = type.cast(entity);
				return cached;
			}
		}
		return null;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof EntityReference<?> reference && reference.uuid.equals(uuid);
	}

	@Override
	public int hashCode() {
		return uuid.hashCode();
	}
}
