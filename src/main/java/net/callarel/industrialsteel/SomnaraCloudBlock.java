/*
 * A cloud block with two variants chosen at construction. The light variant cancels fall damage
 * and bounces landing entities upward. The dark variant behaves like an ordinary block on landing,
 * but tags any server-side player inside it.
 */
package net.callarel.industrialsteel;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.InsideBlockEffectApplier;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public final class SomnaraCloudBlock extends Block {
	/**
	 * Selects the variant for this block instance; it never changes after construction.
	 */
	private final boolean dark;

	public SomnaraCloudBlock(boolean dark, BlockBehaviour.Properties properties) {
		super(properties);
		this.dark = dark;
	}

	@Override
	public void fallOn(Level level, BlockState state, BlockPos pos, Entity entity, double fallDistance) {
		if (dark) {
			super.fallOn(level, state, pos, entity, fallDistance);
			return;
		}
		entity.resetFallDistance();
		Vec3 deltaMovement = entity.getDeltaMovement();
		// Cancels the fall and sets an upward bounce of 35% of the landing speed, never less than
		// 0.72. For example, landing at -1.0 gives 0.72, while landing at -3.0 gives 1.05.
		entity.setDeltaMovement(deltaMovement.x, Math.max(0.72D, -deltaMovement.y * 0.35D), deltaMovement.z);
	}

	/** Keeps the bounce fallOn has just set, where a plain block would stop the entity. */
	@Override
	public void updateEntityMovementAfterFallOn(BlockGetter level, Entity entity) {
		if (dark || entity.getDeltaMovement().y <= 0) super.updateEntityMovementAfterFallOn(level, entity);
	}

	@Override
	protected void entityInside(BlockState state, Level level, BlockPos pos, Entity entity,
			InsideBlockEffectApplier applier, boolean intersectsBlock) {
		// Runs only on the server for the dark variant, and adds the string tag to a player's tag
		// set each tick they touch it.
		if (dark && !level.isClientSide() && entity instanceof ServerPlayer player) {
			player.addTag("ideas:somnara_dark_descent");
		}
	}
}
