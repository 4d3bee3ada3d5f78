/*
 * Tests the Viridilume glowstick from lighting to expiry, and the light block it keeps at its
 * holder's head. The activate helper holds a stack, starts using it, waits ten ticks and releases
 * it, returning whatever is then in the main hand. The light tests join the player to the server's
 * list first, then check block states at fixed positions after short ticks.
 */
package net.callarel.industrialsteel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

class GlowstickItemTest {
	private final Sandbox game = new Sandbox();

	private ItemStack activate(int count) {
		game.hold(new ItemStack(IndustrialSteelMod.VIRIDILUME_GLOWSTICK, count));
		assertEquals(InteractionResult.CONSUME, game.use(InteractionHand.MAIN_HAND));
		game.tick(10);
		game.player.releaseUsingItem();
		return game.player.getMainHandItem();
	}

	@Test
	void aHeldStickIsCrackedOneAtATimeThenThrownAndExpiresInTheOffhand() {
		ItemStack lit = activate(3);
		// Only one stick of the three is lit; the lit stack is active and shows the foil glint.
		assertEquals(1, lit.getCount());
		assertTrue(GlowstickItem.isActive(lit, game.level) && lit.getItem().isFoil(lit));
		// The count of 3 includes the lit stick, so two unlit ones went back to the inventory.
		assertEquals(3, game.player.getInventory().countItem(IndustrialSteelMod.VIRIDILUME_GLOWSTICK), "two unlit ones went back");

		// The copy carries the lit state and is put in the offhand later.
		ItemStack spare = lit.copy();
		// A stone floor wide enough for the thrown stick to land on.
		for (int x = -8; x <= 8; x++) {
			for (int z = -8; z <= 12; z++) {
				game.place(x, 0, z, Blocks.STONE.defaultBlockState());
			}
		}
		game.tick(7_000);
		assertEquals(InteractionResult.SUCCESS, game.use(InteractionHand.MAIN_HAND));
		assertTrue(game.player.getMainHandItem().isEmpty());
		// The test expects exactly one glowstick on the ground after the throw.
		assertEquals(1, game.dropped(IndustrialSteelMod.VIRIDILUME_GLOWSTICK));

		// The player moves 30 blocks away before the long wait.
		game.player.teleportTo(game.level, 30.5, 1, 0.5, 0, 0);
		game.player.setItemInHand(InteractionHand.OFF_HAND, spare);
		game.tick(5_000);
		// After the wait, one dropped stick and the offhand copy have both become empty
		// glowsticks.
		assertEquals(1, game.dropped(IndustrialSteelMod.EMPTY_GLOWSTICK));
		assertTrue(game.player.getOffhandItem().is(IndustrialSteelMod.EMPTY_GLOWSTICK));
	}

	@Test
	void theLightStaysAtTheHoldersHeadAndFollowsThem() {
		ChromaticRealmTest.joinPlayerList(game);
		game.player.teleportTo(game.level, 0.5, 1, 0.5, 0, 0);
		activate(1);
		BlockPos head = new BlockPos(0, 2, 0);
		for (int pass = 0; pass < 4; pass++) {
			game.tick(5);
			// On every pass the light sits in the head block at y 2 and the feet block below stays
			// air.
			assertTrue(game.level.getBlockState(head).is(Blocks.LIGHT), "pass " + pass);
			assertTrue(game.level.getBlockState(head.below()).isAir(), "pass " + pass);
		}

		game.player.teleportTo(game.level, 4.5, 1, 0.5, 0, 0);
		game.tick(5);
		// After the move the old light is removed and a new one stands at the new head block.
		assertTrue(game.level.getBlockState(head).isAir());
		assertTrue(game.level.getBlockState(new BlockPos(4, 2, 0)).is(Blocks.LIGHT));
	}

	@Test
	void theLightIsTakenDownWhenTheServerStops() {
		ChromaticRealmTest.joinPlayerList(game);
		game.player.teleportTo(game.level, 0.5, 1, 0.5, 0, 0);
		activate(1);
		game.tick(5);
		BlockPos head = new BlockPos(0, 2, 0);
		assertTrue(game.level.getBlockState(head).is(Blocks.LIGHT));

		game.server.stopServer();
		// Stopping the server clears the light without a further tick.
		assertTrue(game.level.getBlockState(head).isAir());
	}
}
