// Stand-in for Minecraft's Shearable: an entity that shears can be used on.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;

public interface Shearable {
	void shear(ServerLevel level, SoundSource source, ItemStack shears);

	boolean readyForShearing();
}
