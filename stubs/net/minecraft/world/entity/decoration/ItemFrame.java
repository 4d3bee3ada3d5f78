// Stand-in for Minecraft's ItemFrame: shows one item, turned in eight steps.
package net.minecraft.world.entity.decoration;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Not a HangingEntity here, unlike the game's frame.
 */
public class ItemFrame extends Entity {
	private ItemStack item = ItemStack.EMPTY;
	private int rotation;

	public ItemFrame(EntityType<? extends ItemFrame> type, Level level) {
		super(type, level);
	}

	public ItemStack getItem() {
		return item;
	}

	public void setItem(ItemStack stack) {
		item = stack.copy();
		rotation = 0;
	}

	public int getRotation() {
		return rotation;
	}

	public void setRotation(int rotation) {
		this.rotation = Math.floorMod(rotation, 8);
	}
}
