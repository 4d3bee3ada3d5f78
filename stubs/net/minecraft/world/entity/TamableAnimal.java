// Stand-in for Minecraft's TamableAnimal: an animal that can be tamed by a player, ordered to sit, and follows its owner.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends Animal implements OwnableEntity {
	private boolean tame;
	private boolean orderedToSit;
	private boolean inSittingPose;
	private EntityReference<LivingEntity> owner;

	protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
		super(type, level);
	}

	public boolean isTame() {
		return tame;
	}

	public void setTame(boolean tame, boolean applyTamingSideEffects) {
		this.tame = tame;
		if (applyTamingSideEffects) {
			applyTamingSideEffects();
		}
	}

	protected void applyTamingSideEffects() {
	}

	/** Tames it for that player. */
	public void tame(Player player) {
		setTame(true, true);
		setOwner(player);
	}

	public void setOwner(LivingEntity owner) {
		this.owner = EntityReference.of(owner);
	}

	public void setOwnerReference(EntityReference<LivingEntity> owner) {
		this.owner = owner;
	}

	@Override
	public EntityReference<LivingEntity> getOwnerReference() {
		return owner;
	}

	@Override
	public LivingEntity getOwner() {
		return owner == null || level() == null ? null : owner.getEntity(level(), LivingEntity.class);
	}

	public boolean isOwnedBy(LivingEntity entity) {
		return owner != null && owner.matches(entity);
	}

	public boolean isOrderedToSit() {
		return orderedToSit;
	}

	public void setOrderedToSit(boolean orderedToSit) {
		this.orderedToSit = orderedToSit;
	}

	public boolean isInSittingPose() {
		return inSittingPose;
	}

	public void setInSittingPose(boolean sitting) {
		inSittingPose = sitting;
	}

	public boolean unableToMoveToOwner() {
		return isOrderedToSit() || isPassenger() || isLeashed();
	}

	/**
	 * Always false here, while in Minecraft a mob tied to a leash reports true, so a leash never
	 * makes unableToMoveToOwner true in this stub.
	 */
	public boolean isLeashed() {
		return false;
	}

	public boolean shouldTryTeleportToOwner() {
		LivingEntity ownerEntity = getOwner();
		return ownerEntity != null && distanceToSqr(ownerEntity) >= 144.0;
	}

	/** Jumps to a free spot next to the owner (standing on a non-air block with room above). */
	public void tryToTeleportToOwner() {
		LivingEntity ownerEntity = getOwner();
		if (ownerEntity == null) {
			return;
		}
		BlockPos base = ownerEntity.blockPosition();
		for (int attempt = 0; attempt < 10; attempt++) {
			int dx = random.nextInt(7) - 3;
			int dz = random.nextInt(7) - 3;
			if (Math.abs(dx) < 2 && Math.abs(dz) < 2) {
				continue;
			}
			BlockPos pos = base.offset(dx, random.nextInt(3) - 1, dz);
			// Minecraft tests the spot with pathfinding and collision checks, for example
			// rejecting leaves; this stub needs only a non-air block below and air at the spot and
			// above it.
			if (!level().getBlockState(pos.below()).isAir() && level().getBlockState(pos).isAir() && level().getBlockState(pos.above()).isAir()) {
				moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, getYRot(), getXRot());
				getNavigation().stop();
				return;
			}
		}
	}

	@Override
	public boolean isAlliedTo(Entity other) {
		if (isTame()) {
			LivingEntity ownerEntity = getOwner();
			if (other == ownerEntity) {
				return true;
			}
			if (ownerEntity != null) {
				return ownerEntity.isAlliedTo(other);
			}
		}
		return super.isAlliedTo(other);
	}

	@Override
	public boolean hurtServer(ServerLevel level, net.minecraft.world.damagesource.DamageSource source, float amount) {
		boolean hurt = super.hurtServer(level, source, amount);
		if (hurt) {
			setOrderedToSit(false);
		}
		return hurt;
	}
}
