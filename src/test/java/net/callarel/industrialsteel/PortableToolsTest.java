/*
 * Tests the handheld tools in the ideas namespace: the item magnet, the portable workstations and
 * ender satchel, the portable anvil, and their tooltips. Each test holds an item, uses it through
 * the sandbox, then reads entity motion, the open container menu, cooldowns or chat. Portable
 * menus are expected to stay open across ticks and to fall back to the inventory menu once the
 * player changes level, turns spectator or dies.
 */
package net.callarel.industrialsteel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionHand;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.inventory.CartographyTableMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.inventory.GrindstoneMenu;
import net.minecraft.world.inventory.LoomMenu;
import net.minecraft.world.inventory.SmithingMenu;
import net.minecraft.world.inventory.StonecutterMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.LevelEvent;

class PortableToolsTest {
	private final Sandbox game = new Sandbox();

	private static Item item(String name) {
		return BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath("ideas", name));
	}

	/**
	 * Spawns a stick at the given x, at y 1 and z -3; a target UUID limits who may pick it up, and
	 * null leaves it free for anyone.
	 */
	private ItemEntity drop(double x, UUID target) {
		ItemEntity drop = new ItemEntity(game.level, x, 1, -3, new ItemStack(Items.STICK));
		drop.setTarget(target);
		game.level.addFreshEntity(drop);
		return drop;
	}

	@Test
	void theMagnetPullsFreeItemsButNotOnesMeantForAnotherPlayer() {
		// The free drop and the player's own lie 6.5 and 5.5 blocks to either side; theirs and far
		// are the ones that must stay still.
		ItemEntity free = drop(6.5, null);
		ItemEntity mine = drop(-5.5, game.player.getUUID());
		ItemEntity theirs = drop(4.5, UUID.randomUUID());
		ItemEntity far = drop(20.5, null);
		ItemStack magnet = game.hold(new ItemStack(item("item_magnet")));

		assertEquals(InteractionResult.SUCCESS, game.use(InteractionHand.MAIN_HAND));
		// Pulled items move toward the player along x, so the sign depends on the side: negative
		// from +6.5, positive from -5.5.
		assertTrue(free.getDeltaMovement().x < -1.0 && mine.getDeltaMovement().x > 1.0);
		assertEquals(0.0, theirs.getDeltaMovement().length(), 1e-9);
		assertEquals(0.0, far.getDeltaMovement().length(), 1e-9);
		// The count is 2: the free drop and the player's own, not theirs or the far one at 20.5.
		assertEquals("Pulled 2 items and 0 experience", game.lastMessage());
		assertTrue(game.player.getCooldowns().isOnCooldown(magnet));
	}

	@Test
	void eachPortableItemOpensItsWorkstationUntilThePlayerLeavesTheLevel() {
		// Each portable item name paired with the vanilla menu class it must open.
		Map<String, Class<?>> menus = Map.of("portable_crafting_kit", CraftingMenu.class, "portable_stonecutter", StonecutterMenu.class,
				"portable_loom", LoomMenu.class, "portable_cartography_kit", CartographyTableMenu.class, "portable_grindstone", GrindstoneMenu.class,
				"portable_smithing_kit", SmithingMenu.class, "portable_anvil", AnvilMenu.class, "ender_satchel", ChestMenu.class);
		menus.forEach((name, menu) -> {
			game.hold(new ItemStack(item(name)));
			game.use(InteractionHand.MAIN_HAND);
			assertTrue(menu.isInstance(game.player.containerMenu), name);
			// One tick runs the server's stillValid check on the open menu; a portable menu must
			// pass it with no workstation block nearby.
			game.tick(1);
			assertTrue(menu.isInstance(game.player.containerMenu), name + " stays open");
		});

		// Leaving for the Nether must close whatever menu the last item opened.
		game.player.teleportTo(game.server.getLevel(Level.NETHER), 0.5, 64, 0.5, 0, 0);
		game.tick(1);
		assertSame(game.player.inventoryMenu, game.player.containerMenu);
	}

	@Test
	void thePortableAnvilRepairsWithItsSoundAndHandsItsInputsBackOnClose() {
		game.hold(new ItemStack(item("portable_anvil")));
		game.use(InteractionHand.MAIN_HAND);
		AbstractContainerMenu menu = game.player.containerMenu;
		// Both inputs get shears worn to 200 damage, so the output is one pair repaired with the
		// other.
		for (int slot = 0; slot < 2; slot++) {
			ItemStack worn = new ItemStack(Items.SHEARS);
			worn.setDamageValue(200);
			menu.getSlot(slot).set(worn);
		}
		// Five levels cover the repair cost.
		game.player.giveExperienceLevels(5);
		// Slot 2 is the anvil result; taking it spends the inputs and fires the anvil sound event.
		menu.clicked(2, 0, ClickType.PICKUP, game.player);
		assertTrue(menu.getCarried().is(Items.SHEARS) && menu.getCarried().getDamageValue() < 200);
		assertTrue(game.level.levelEvents.contains(LevelEvent.SOUND_ANVIL_USED));

		// New shears left in the first input must come back on close; with the carried result that
		// makes two in the inventory.
		menu.getSlot(0).set(new ItemStack(Items.SHEARS));
		game.player.closeContainer();
		assertEquals(2, game.player.getInventory().countItem(Items.SHEARS));
	}

	@Test
	void thePortableToolsShowTheirTooltipLines() {
		Map<String, List<String>> lines = Map.of("item_magnet", List.of("Pulls nearby items and experience to you.", "Use it to pull."),
				"portable_anvil", List.of("Opens an anvil anywhere."), "ender_satchel", List.of("Opens your ender chest anywhere."),
				"portal_tuner", List.of("Use it to change the portal mode.", "Sneak and use it to change the rotation of portals you make."));
		lines.forEach((name, expected) -> {
			List<String> shown = Screen.getTooltipFromItem(Minecraft.getInstance(), new ItemStack(item(name))).stream().map(Component::getString).toList();
			// Index 0 of the tooltip is the item name, so the expected lines start at index 1.
			assertEquals(expected, shown.subList(1, 1 + expected.size()), name);
		});
	}

	@Test
	void aPortableMenuClosesForASpectatorAndForTheDead() {
		// Both ways out are tried in turn, the game mode reset to survival first; the death case
		// runs last, so no pass starts dead.
		for (Runnable leave : new Runnable[] {() -> game.player.setGameMode(GameType.SPECTATOR), () -> game.player.setHealth(0)}) {
			game.player.setGameMode(GameType.SURVIVAL);
			game.hold(new ItemStack(item("portable_loom")));
			game.use(InteractionHand.MAIN_HAND);
			assertTrue(game.player.containerMenu instanceof LoomMenu);
			leave.run();
			game.tick(1);
			assertSame(game.player.inventoryMenu, game.player.containerMenu);
		}
	}
}
