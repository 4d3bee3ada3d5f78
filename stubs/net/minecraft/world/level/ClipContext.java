// Stand-in for Minecraft's ClipContext: a ray from one point to another and what it may hit (blocks, fluids).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class ClipContext {
	private final Vec3 from;
	private final Vec3 to;
	private final Block block;
	private final Fluid fluid;
	private final Entity entity;

	public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Entity entity) {
		this.from = from;
		this.to = to;
		this.block = block;
		this.fluid = fluid;
		this.entity = entity;
	}

	public Vec3 getFrom() {
		return from;
	}

	public Vec3 getTo() {
		return to;
	}

	public Block block() {
		return block;
	}

	public Fluid fluid() {
		return fluid;
	}

	public Entity entity() {
		return entity;
	}

	/** Whether the ray stops at this block: air never, a replaceable plant only for OUTLINE/VISUAL, any other block always. */
	public boolean hitsBlock(BlockState state) {
		if (state.isAir()) {
			return false;
		}
		return block != Block.COLLIDER || !state.canBeReplaced();
	}

	public enum Block {
		COLLIDER, OUTLINE, VISUAL, FALLDAMAGE_RESETTING
	}

	public enum Fluid {
		NONE, SOURCE_ONLY, ANY, WATER;

		public boolean canPick(net.minecraft.world.level.material.FluidState state) {
			return switch (this) {
				case NONE -> false;
				case SOURCE_ONLY -> !state.isEmpty() && state.isSource();
				case ANY -> !state.isEmpty();
				case WATER -> state.is(net.minecraft.tags.FluidTags.WATER);
			};
		}
	}
}
