// Stand-in for Minecraft's CollisionContext: who is asking for a block's shape.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

/**
 * Lacks Minecraft's isAbove and canStandOnFluid methods.
 */
public interface CollisionContext {
	Entity getEntity();

	boolean isDescending();

	static CollisionContext empty() {
		return of(null);
	}

	static CollisionContext of(Entity entity) {
		return new EntityCollisionContext(entity, false);
	}

	static CollisionContext placementContext(Player player) {
		return new EntityCollisionContext(player, player != null && player.isShiftKeyDown());
	}

	record EntityCollisionContext(Entity getEntity, boolean isDescending) implements CollisionContext {
	}
}
