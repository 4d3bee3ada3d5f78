// Stand-in for Minecraft's LootContextParams: the named values a loot context may carry.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * Holds only some of Minecraft's parameters; DAMAGE_SOURCE, for one, is absent here.
 */
public final class LootContextParams {
	public static final Param<Entity> THIS_ENTITY = new Param<>("this_entity");
	public static final Param<Entity> ATTACKING_ENTITY = new Param<>("attacking_entity");
	public static final Param<Vec3> ORIGIN = new Param<>("origin");
	public static final Param<BlockState> BLOCK_STATE = new Param<>("block_state");
	public static final Param<BlockEntity> BLOCK_ENTITY = new Param<>("block_entity");
	public static final Param<ItemStack> TOOL = new Param<>("tool");
	public static final Param<Float> EXPLOSION_RADIUS = new Param<>("explosion_radius");

	private LootContextParams() {
	}

	/** One parameter's name and value type. */
	public record Param<T>(String name) {
	}
}
