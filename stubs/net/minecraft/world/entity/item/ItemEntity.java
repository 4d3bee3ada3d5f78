// Stand-in for Minecraft's ItemEntity: a dropped item stack.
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

	@Override
	public void tick() {
		super.tick();
		if (pickupDelay > 0) {
			pickupDelay--;
		}
	}
}
