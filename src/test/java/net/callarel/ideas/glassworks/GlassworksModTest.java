/*
 * Checks the glass cutter and the pane press through the Sandbox. The cutter must remove a glass
 * block, drop it as one item and take one damage, while stone gives PASS. The press must turn four
 * panes from either hand into one glass block, fail with fewer than four, and show a hint to an
 * empty hand.
 */
package net.callarel.ideas.glassworks;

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

class GlassworksModTest {
	private final Sandbox game = new Sandbox();

	@Test
	void theCutterLiftsAGlassBlockWhole() {
		BlockPos glass = game.place(0, 1, 0, Blocks.WHITE_STAINED_GLASS.defaultBlockState());
		ItemStack cutter = game.hold(new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse("ideas_glassworks:glass_cutter"))));

		assertEquals(InteractionResult.SUCCESS, game.click(glass, Direction.UP));

		assertTrue(game.level.getBlockState(glass).isAir());
		assertEquals(1, game.dropped(Blocks.WHITE_STAINED_GLASS.asItem()));
		assertEquals(1, cutter.getDamageValue());
		// Stone placed two blocks away must be left alone, with PASS rather than FAIL.
		assertEquals(InteractionResult.PASS, game.click(game.place(2, 1, 0, Blocks.STONE.defaultBlockState()), Direction.UP));
	}

	@Test
	void thePressTurnsFourPanesIntoAGlassBlock() {
		BlockPos press = game.place(0, 1, 0, BuiltInRegistries.BLOCK.getValue(Identifier.parse("ideas_glassworks:pane_press")).defaultBlockState());
		ItemStack panes = game.hold(new ItemStack(Items.GLASS_PANE, 5));

		assertEquals(InteractionResult.SUCCESS, game.click(press, Direction.UP));
		// Five panes go in and one remains: the press takes exactly four per click and puts one
		// glass block in the inventory.
		assertEquals(1, panes.getCount());
		assertTrue(game.player.getInventory().contains(new ItemStack(Items.GLASS)));

		game.tick(5);
		assertEquals(InteractionResult.FAIL, game.click(press, Direction.UP), "one pane is too few");
	}

	@Test
	void anEmptyHandGetsTheHintAndPanesInTheOffhandArePressed() {
		BlockPos press = game.place(0, 1, 0, BuiltInRegistries.BLOCK.getValue(Identifier.parse("ideas_glassworks:pane_press")).defaultBlockState());

		// An empty hand still gets SUCCESS, but only the hint; after four panes go into the
		// offhand, the next click must take all of them.
		assertEquals(InteractionResult.SUCCESS, game.click(press, Direction.UP));
		assertEquals("Hold glass panes to press them", game.lastMessage());
		game.player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(Items.GLASS_PANE, 4));
		assertEquals(InteractionResult.SUCCESS, game.click(press, Direction.UP));
		assertTrue(game.player.getOffhandItem().isEmpty());
	}
}
