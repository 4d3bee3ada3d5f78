// Stand-in for Minecraft's DyedItemColor: the RGB colour a dyed item (leather, vial) carries.
package net.minecraft.world.item.component;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;

public record DyedItemColor(int rgb) {
	public DyedItemColor(int rgb, boolean showInTooltip) {
		this(rgb);
	}

	public static int getOrDefault(ItemStack stack, int fallback) {
		DyedItemColor dyed = stack.get(DataComponents.DYED_COLOR);
		return dyed != null ? 0xFF000000 | dyed.rgb() : fallback;
	}
}
