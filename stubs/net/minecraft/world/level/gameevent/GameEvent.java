// Stand-in for Minecraft's GameEvent: the vibration events the project emits.
package net.minecraft.world.level.gameevent;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Registers only these events; Minecraft registers many more, such as step and swim.
 */
public record GameEvent(int notificationRadius) {
	public static final Holder.Reference<GameEvent> BLOCK_CHANGE = register("block_change");
	public static final Holder.Reference<GameEvent> BLOCK_PLACE = register("block_place");
	public static final Holder.Reference<GameEvent> BLOCK_DESTROY = register("block_destroy");
	public static final Holder.Reference<GameEvent> FLUID_PICKUP = register("fluid_pickup");
	public static final Holder.Reference<GameEvent> FLUID_PLACE = register("fluid_place");
	public static final Holder.Reference<GameEvent> SHEAR = register("shear");
	public static final Holder.Reference<GameEvent> ITEM_INTERACT_FINISH = register("item_interact_finish");
	public static final Holder.Reference<GameEvent> ENTITY_INTERACT = register("entity_interact");
	public static final Holder.Reference<GameEvent> NOTE_BLOCK_PLAY = register("note_block_play");
	public static final Holder.Reference<GameEvent> BLOCK_OPEN = register("block_open");
	public static final Holder.Reference<GameEvent> BLOCK_CLOSE = register("block_close");
	public static final Holder.Reference<GameEvent> BLOCK_ACTIVATE = register("block_activate");
	public static final Holder.Reference<GameEvent> BLOCK_DEACTIVATE = register("block_deactivate");
	public static final Holder.Reference<GameEvent> BLOCK_ATTACH = register("block_attach");
	public static final Holder.Reference<GameEvent> BLOCK_DETACH = register("block_detach");
	public static final Holder.Reference<GameEvent> ENTITY_PLACE = register("entity_place");
	public static final Holder.Reference<GameEvent> ITEM_INTERACT_START = register("item_interact_start");
	public static final Holder.Reference<GameEvent> TELEPORT = register("teleport");

	private static Holder.Reference<GameEvent> register(String path) {
		return Registry.registerForHolder(BuiltInRegistries.GAME_EVENT, Identifier.withDefaultNamespace(path), new GameEvent(16));
	}

	@Override
	public boolean equals(Object other) {
		return this == other;
	}

	@Override
	public int hashCode() {
		return System.identityHashCode(this);
	}

	public record Context(Entity sourceEntity, BlockState affectedState) {
		public static Context of(Entity source) {
			return new Context(source, null);
		}

		public static Context of(BlockState state) {
			return new Context(null, state);
		}

		public static Context of(Entity source, BlockState state) {
			return new Context(source, state);
		}
	}
}
