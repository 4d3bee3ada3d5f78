/*
 * Runs the ideas quality-of-life chat commands as the sandbox player and checks their return
 * values, the player's inventory and the chat they print. run gives each command's integer result,
 * which these commands use as a count or 0 on refusal, and said joins every message so far, one
 * per line, for text checks. Inventory slots 0 to 8 are the hotbar and slots from 9 up the
 * backpack.
 */
package net.callarel.industrialsteel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;

class QoLCommandsTest {
	private final Sandbox game = new Sandbox();

	private int run(String command) {
		return game.server.getCommands().performPrefixedCommand(CommandSourceStack.of(game.player), command);
	}

	private String said() {
		StringBuilder all = new StringBuilder();
		// Joins every chat line so far, not only the latest, so earlier output of the same test is
		// included.
		game.player.messages.forEach(line -> all.append(line.getString()).append('\n'));
		return all.toString();
	}

	private ItemStack slot(int slot) {
		return game.player.getInventory().getItem(slot);
	}

	@Test
	void restockTopsUpTheHotbarFromTheBackpack() {
		game.player.getInventory().setItem(0, new ItemStack(Items.COAL, 10));
		game.player.getInventory().setItem(20, new ItemStack(Items.COAL, 60));

		// Slot 0 needs 54 to reach 64, so the command returns 54 and leaves 6 of the 60 in slot
		// 20.
		assertEquals(54, run("/ideas restock"));

		assertEquals(64, slot(0).getCount());
		assertEquals(6, slot(20).getCount());
	}

	@Test
	void tidyAndSortCompactTheBackpack() {
		game.player.getInventory().setItem(12, new ItemStack(Items.STONE, 40));
		game.player.getInventory().setItem(30, new ItemStack(Items.DIRT, 5));
		game.player.getInventory().setItem(31, new ItemStack(Items.STONE, 40));

		// Tidy packs the backpack from slot 9 in order of first appearance: 80 stone merge into 64
		// in slot 9, dirt moves to 10 and the other 16 stone to 11.
		assertEquals(1, run("/ideas tidy"));
		assertEquals(64, slot(9).getCount());
		assertEquals(Items.DIRT, slot(10).getItem());
		assertEquals(16, slot(11).getCount());
		assertTrue(slot(31).isEmpty());

		// Sort then puts dirt ahead of stone, with the 80 stone still split across slots 10 and
		// 11.
		assertEquals(1, run("/sort"));
		assertEquals(Items.DIRT, slot(9).getItem());
		assertEquals(80, slot(10).getCount() + slot(11).getCount());
	}

	@Test
	void organizingIsRefusedToTheDead() {
		game.player.getInventory().setItem(12, new ItemStack(Items.STONE, 4));
		game.player.setHealth(0);

		// A dead player is refused with 0 and the backpack is left as it was.
		assertEquals(0, run("/ideas tidy"));

		assertTrue(said().contains("unavailable while dead"));
		assertEquals(4, slot(12).getCount());
	}

	@Test
	void organizingWaitsWhileAPortableMenuIsOpen() {
		game.hold(new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath("ideas", "portable_crafting_kit"))));
		game.use(InteractionHand.MAIN_HAND);
		assertTrue(game.player.containerMenu != game.player.inventoryMenu);

		// An open portable menu blocks restock, which returns 0 and asks for the container to be
		// closed.
		assertEquals(0, run("/ideas restock"));

		assertTrue(said().contains("Close the open container"), said());
	}

	@Test
	void spaceCountsFreeSlotsAndRoomForTheHeldItem() {
		game.hold(new ItemStack(Items.STONE, 60));

		// The return is 35 with one main slot holding 60 stone.
		assertEquals(35, run("/ideas space"));
	}

	@Test
	void gearListsDamageableItemsByWear() {
		ItemStack axe = new ItemStack(Items.IRON_AXE);
		// Damaged to 10 below its max, the axe reports 10 of its max durability left.
		axe.setDamageValue(axe.getMaxDamage() - 10);
		game.hold(axe);
		game.player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(Items.SHEARS));

		// Both the axe in hand and the shears in the off hand are counted.
		assertEquals(2, run("/ideas gear"));

		assertTrue(said().contains("10 / " + axe.getMaxDamage()), said());
	}

	@Test
	void findItemReportsNearbyStorage() {
		BlockPos pos = game.place(3, 1, 0, Blocks.CHEST.defaultBlockState());
		((ChestBlockEntity) game.level.getBlockEntity(pos)).setItem(0, new ItemStack(Items.COAL, 7));

		// The chest is 3 blocks away, inside a radius of 8, and the 7 coal in it are reported.
		assertEquals(1, run("/finditem minecraft:coal 8"));

		assertTrue(said().contains("Found 7"), said());
		assertEquals(0, run("/finditem minecraft:coal 2"), "the radius is 4 to 32");
	}

	@Test
	void theCatalogPagesAreClampedToTheLast() {
		run("/ideascatalog");
		assertTrue(said().startsWith("IDEAS Catalog"), said());
		// Page 9 is past the end of the biome list and is clamped, so the result is the last page
		// number, 5.
		assertEquals(5, run("/ideasbiomes 9"));
		assertTrue(said().contains("/locate biome ideas:"), said());
		assertEquals(2, run("/ideascatalog woods 2"));
		assertEquals(7, run("/ideascolors 7"));
		assertTrue(said().contains("#"), said());
	}

	@Test
	void helpSearchNeedsEveryWord() {
		assertEquals(1, run("/ideashelp 6"));
		assertTrue(said().startsWith("IDEAS Guide - Exploration [6/6]"), said());
		// Every search word must match and case does not matter, so Farming SHEEP finds entries
		// while farming zebra finds none.
		assertTrue(run("/ideashelp search Farming SHEEP") > 0);
		assertTrue(said().contains("[/ideashelp "), said());
		assertEquals(0, run("/ideashelp search farming zebra"));
	}

	@Test
	void dayInfoTellsDayTimeAndWeather() {
		// 30000 ticks is one full day plus 6000, which shows as day 2 at 12:00.
		game.level.setDayTime(24000 + 6000);

		run("/dayinfo");

		assertTrue(game.lastMessage().startsWith("Day 2") && game.lastMessage().contains("12:00"), game.lastMessage());
	}

	@Test
	void lastDeathIsRememberedAfterDying() {
		// With no death recorded yet the command returns 0.
		assertEquals(0, run("/lastdeath"));
		game.player.setPos(10, 64, -20);

		// 1000 damage kills the player at (10, 64, -20), and that position is what the command
		// reports.
		game.player.hurt(game.level.damageSources().generic(), 1000);

		assertEquals(1, run("/lastdeath"));
		assertTrue(game.lastMessage().contains("10") && game.lastMessage().contains("-20"), game.lastMessage());
	}

	@Test
	void countMatchesExactVariantOrType() {
		game.hold(new ItemStack(Items.IRON_PICKAXE));
		ItemStack worn = new ItemStack(Items.IRON_PICKAXE);
		worn.setDamageValue(5);
		game.player.getInventory().setItem(15, worn);
		game.player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(Items.IRON_PICKAXE));

		// Exact matching counts the two undamaged pickaxes; by type the worn one in slot 15 adds a
		// third.
		assertEquals(2, run("/ideas count"));
		assertEquals(3, run("/ideas count type"));
	}

	@Test
	void portalConvertsBetweenOverworldAndNether() {
		// From the Overworld, -17 and 80 are divided by 8 for the Nether, which gives -3 when
		// rounded down and 10.
		run("/ideas portal -17 80");
		assertTrue(said().contains("-3") && said().contains("10"), said());

		game.player.messages.clear();
		// In the End the command returns 0.
		game.player.setLevel(game.server.getLevel(Level.END));
		assertEquals(0, run("/ideas portal"));
	}
}
