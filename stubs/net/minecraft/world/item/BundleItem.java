// Stand-in for Minecraft's BundleItem: a bag whose contents live in its BUNDLE_CONTENTS component; one per dye colour.
package net.minecraft.world.item;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.component.BundleContents;

public class BundleItem extends Item {
	public BundleItem(Properties properties) {
		super(properties);
	}

	public static float getFullnessDisplay(ItemStack stack) {
		return Math.min(1.0F, stack.getOrDefault(DataComponents.BUNDLE_CONTENTS, BundleContents.EMPTY).weight());
	}

	/** The bundle item of a colour ("<colour>_bundle"), or the plain bundle. */
	public static Item getByColor(DyeColor color) {
		return net.minecraft.core.registries.BuiltInRegistries.ITEM
				.getOptional(net.minecraft.resources.Identifier.withDefaultNamespace(color.getName() + "_bundle"))
				.orElse(Items.BUNDLE);
	}
}
