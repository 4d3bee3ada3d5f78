// Stand-in for Minecraft's ItemLike (net.minecraft.world.level, its Mojang place): anything with an item form; world.item.ItemLike extends it.
package net.minecraft.world.level;

public interface ItemLike {
	net.minecraft.world.item.Item asItem();
}
