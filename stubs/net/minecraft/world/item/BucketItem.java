// Stand-in for Minecraft's BucketItem: a bucket holding a fluid (or empty).
package net.minecraft.world.item;

import net.minecraft.world.level.material.Fluid;

public class BucketItem extends Item {
	private final Fluid content;

	public BucketItem(Fluid content, Properties properties) {
		super(properties);
		this.content = content;
	}

	public Fluid getContent() {
		return content;
	}

	public static ItemStack getEmptySuccessItem(ItemStack stack, net.minecraft.world.entity.player.Player player) {
		return player.hasInfiniteMaterials() ? stack : new ItemStack(Items.BUCKET);
	}
}
