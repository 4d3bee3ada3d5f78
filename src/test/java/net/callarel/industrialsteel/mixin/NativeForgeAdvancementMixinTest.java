/*
 * Checks that taking a shrogium ingot from a crafting table's result slot awards the
 * ideas:end/forge_shrogium_ingot advancement. The test fills the grid, checks the result and calls
 * onTake as a player taking the item would. It then reads the player's progress on that
 * advancement from the server's advancement list.
 */
package net.callarel.industrialsteel.mixin;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.callarel.industrialsteel.Sandbox;
import net.callarel.industrialsteel.ShrogiumMod;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

class NativeForgeAdvancementMixinTest {
	private final Sandbox game = new Sandbox();

	@Test
	void takingAForgedShrogiumIngotAwardsTheAdvancement() {
		CraftingMenu table = new CraftingMenu(1, game.player.getInventory(), ContainerLevelAccess.create(game.level, BlockPos.ZERO));
		// Slots 0 to 3 get weak shrogium ingots and slots 4 to 7 gold ingots, leaving slot 8, the
		// bottom-right corner, empty.
		for (int slot = 0; slot < 8; slot++) {
			table.getCraftSlots().setItem(slot, new ItemStack(slot < 4 ? ShrogiumMod.WEAK_SHROGIUM_INGOT : Items.GOLD_INGOT));
		}
		Slot result = table.getSlot(CraftingMenu.RESULT_SLOT);
		assertTrue(result.getItem().is(ShrogiumMod.SHROGIUM_INGOT));

		// onTake is called directly instead of clicking the slot; this is the path expected to
		// award the advancement.
		result.onTake(game.player, result.getItem());

		AdvancementHolder forged = game.server.getAdvancements().get(Identifier.fromNamespaceAndPath("ideas", "end/forge_shrogium_ingot"));
		assertTrue(game.player.getAdvancements().getOrStartProgress(forged).isDone());
	}
}
