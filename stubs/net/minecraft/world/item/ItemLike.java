// Stand-in for Minecraft's ItemLike: anything with an item form.
package net.minecraft.world.item;

public interface ItemLike extends net.minecraft.world.level.ItemLike {
	Item asItem();
}
