// Stand-in for Minecraft's ItemUtils: turning a used stack into its filled result (bucket, bottle).
package net.minecraft.world.item;

import net.minecraft.world.entity.player.Player;

public final class ItemUtils {
	private ItemUtils() {
	}

	public static ItemStack createFilledResult(ItemStack empty, Player player, ItemStack filled) {
		return createFilledResult(empty, player, filled, true);
	}

	/** Creative players keep the empty item and get the filled one only if they lack it; others use one up. */
	public static ItemStack createFilledResult(ItemStack empty, Player player, ItemStack filled, boolean preventDuplicates) {
		boolean creative = player.hasInfiniteMaterials();
		if (preventDuplicates && creative) {
			if (!player.getInventory().contains(filled)) {
				player.getInventory().add(filled);
			}
			return empty;
		}
		empty.consume(1, player);
		if (empty.isEmpty()) {
			return filled;
		}
		if (!player.getInventory().add(filled)) {
			player.drop(filled, false);
		}
		return empty;
	}
}
