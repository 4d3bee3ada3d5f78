// Stand-in for Minecraft's ItemEntity: a dropped item stack that falls and slides, with a pickup delay, an owner and a lifetime.
package net.minecraft.world.entity.item;

import java.util.UUID;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
	private ItemStack item = ItemStack.EMPTY;
	private UUID target;
	private int pickupDelay;
	private int age;
	private UUID thrower;
	private Entity cachedThrower;
	public static final int LIFETIME = 6000;

	public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
		super(type, level);
	}

	public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
		this(EntityType.ITEM, level);
		setPos(x, y, z);
		item = stack;
	}

	public ItemStack getItem() {
		return item;
	}

	public void setItem(ItemStack stack) {
		item = stack;
	}

	public void setTarget(UUID target) {
		this.target = target;
	}

	public UUID getTarget() {
		return target;
	}

	public void setPickUpDelay(int ticks) {
		pickupDelay = ticks;
	}

	public boolean hasPickUpDelay() {
		return pickupDelay > 0;
	}

	public void setDefaultPickUpDelay() {
		pickupDelay = 10;
	}

	public void setNoPickUpDelay() {
		pickupDelay = 0;
	}

	public void setNeverPickUp() {
		pickupDelay = Short.MAX_VALUE;
	}

	public int getAge() {
		return age;
	}

	public void setUnlimitedLifetime() {
		age = Short.MIN_VALUE;
	}

	public void setThrower(Entity entity) {
		thrower = entity == null ? null : entity.getUUID();
		cachedThrower = entity;
	}

	/** The entity that threw or dropped it, if it is still in this level. */
	public Entity getOwner() {
		if (cachedThrower != null && !cachedThrower.isRemoved()) {
			return cachedThrower;
		}
		if (thrower != null && level() != null) {
			for (Entity entity : level().getAllEntities()) {
				if (thrower.equals(entity.getUUID())) {
					return cachedThrower = entity;
				}
			}
		}
		return null;
	}

	/** Counts down the pickup delay, falls and slides by its motion, and vanishes after five minutes. */
	@Override
	public void tick() {
		// Minecraft's ItemEntity also merges with nearby matching items, floats in water and can
		// be destroyed by damage; this stub's tick does none of these.
		super.tick();
		if (pickupDelay > 0 && pickupDelay != Short.MAX_VALUE) {
			pickupDelay--;
		}
		if (!isNoGravity() && !onGround()) {
			setDeltaMovement(getDeltaMovement().add(0.0, -0.04, 0.0));
		}
		if (!onGround() || getDeltaMovement().x * getDeltaMovement().x + getDeltaMovement().z * getDeltaMovement().z > 1.0E-5) {
			applyMovement();
			double friction = onGround() ? 0.6 * 0.98 : 0.98;
			setDeltaMovement(getDeltaMovement().multiply(friction, 0.98, friction));
		}
		if (isInLava() && !getItem().has(net.minecraft.core.component.DataComponents.FIRE_RESISTANT) && level() != null && !level().isClientSide()) {
			discard();
		}
		if (age != Short.MIN_VALUE && ++age >= LIFETIME && level() != null && !level().isClientSide()) {
			discard();
		}
	}
}
