/*
 * Checks the row planter, which sits in the main hand from construction while seeds go in the
 * offhand. A click on the first farmland tile must plant a row along the player's facing, stop at
 * the first tile that cannot be planted, and refuse with a hint when the offhand holds no seed.
 */
package net.callarel.ideas.farmhand;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.callarel.industrialsteel.Sandbox;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

class FarmhandModTest {
	private final Sandbox game = new Sandbox();
	/**
	 * hold returns the stack it put in the hand, so the tests can read the planter's damage and
	 * cooldown afterwards.
	 */
	private final ItemStack planter = game.hold(new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath("ideas_farmhand", "row_planter"))));

	/**
	 * Lays farmland from z 0 to length-1 along x 0 and turns the player to yaw 0, which in
	 * Minecraft faces south (+z), the direction the rows run.
	 */
	private void field(int length) {
		for (int z = 0; z < length; z++) {
			game.place(0, 0, z, Blocks.FARMLAND.defaultBlockState());
		}
		game.player.setYRot(0.0F);
	}

	@Test
	void theRowPlanterPlantsTheOffhandSeedsAlongTheFacing() {
		field(7);
		game.player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(Items.CARROT, 16));

		assertEquals(InteractionResult.SUCCESS, game.click(new BlockPos(0, 0, 0), Direction.UP));

		// Seven tiles of farmland, but only z 0 to 4 get carrots and z 5 stays air, so a row is
		// five tiles long; 16 carrots minus 5 leaves 11, and the planter takes one damage per
		// tile.
		for (int z = 0; z < 5; z++) {
			assertTrue(game.level.getBlockState(new BlockPos(0, 1, z)).is(Blocks.CARROTS), "tile " + z);
		}
		assertTrue(game.level.getBlockState(new BlockPos(0, 1, 5)).isAir());
		assertEquals(11, game.player.getOffhandItem().getCount());
		assertEquals(5, planter.getDamageValue());
		assertEquals("Planted 5 tiles.", game.lastMessage());
		assertTrue(game.player.getCooldowns().isOnCooldown(planter));
	}

	@Test
	void theRowStopsAtTheFirstTileThatCannotBePlanted() {
		field(5);
		game.place(0, 1, 2, Blocks.STONE.defaultBlockState());
		game.player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(Items.WHEAT_SEEDS, 16));

		game.click(new BlockPos(0, 0, 0), Direction.UP);

		assertTrue(game.level.getBlockState(new BlockPos(0, 1, 1)).is(Blocks.WHEAT));
		assertTrue(game.level.getBlockState(new BlockPos(0, 1, 3)).isAir());
		assertEquals(2, planter.getDamageValue());
	}

	@Test
	void withoutSeedsInTheOffhandNothingIsPlanted() {
		field(2);
		game.player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(Items.STICK));

		assertEquals(InteractionResult.FAIL, game.click(new BlockPos(0, 0, 0), Direction.UP));

		assertEquals("Hold wheat seeds, beetroot seeds, carrots or potatoes in your offhand.", game.lastMessage());
		assertEquals(0, planter.getDamageValue());
	}
}
