/*
 * Drives the gravel sifting tray, copper watering can, field bandage and cushioned landing mat
 * through a Sandbox world. Each test places blocks and sets what the player holds, sometimes while
 * sneaking. It then clicks, uses or ticks, and reads back the result, the stacks, the block states
 * or the last message key. Timing matters in some checks: an immediate second action is expected
 * to be refused while cooling down, and waits of several ticks separate steps that must both
 * succeed.
 */
package net.callarel.industrialsteel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

class SurvivalWorkshopExpansionTest {
	/**
	 * JUnit makes a new test instance for each test method, so every test gets its own fresh
	 * Sandbox.
	 */
	private final Sandbox game = new Sandbox();

	@Test
	void sneakSiftingTurnsGravelIntoFlintInBatches() {
		BlockPos tray = game.place(0, 1, 0, ContentLookup.block("gravel_sifting_tray").defaultBlockState());
		ItemStack gravel = game.sneaking().hold(new ItemStack(Items.GRAVEL, 30));

		// 30 gravel leaves 2 and yields 7 flint, so 28 are sifted at four per flint. The last 2
		// are too few for another batch.
		assertEquals(InteractionResult.SUCCESS, game.click(tray, Direction.UP));

		assertEquals(2, gravel.getCount());
		assertTrue(game.player.getInventory().contains(new ItemStack(Items.FLINT, 7)));
		assertEquals(InteractionResult.FAIL, game.click(tray, Direction.UP), "cooling down");
	}

	@Test
	void tooLittleGravelIsRefused() {
		BlockPos tray = game.place(0, 1, 0, ContentLookup.block("gravel_sifting_tray").defaultBlockState());
		game.hold(new ItemStack(Items.GRAVEL, 3));

		// Three gravel is less than the four one batch takes, so the click fails and leaves the
		// need-gravel key.
		assertEquals(InteractionResult.FAIL, game.click(tray, Direction.UP));
		assertEquals("message.ideas.survival_workshop.sift_needs_gravel", ContentLookup.lastKey(game));
	}

	@Test
	void anEmptyHandOnTheTrayShowsItsHint() {
		BlockPos tray = game.place(0, 1, 0, ContentLookup.block("gravel_sifting_tray").defaultBlockState());

		// With an empty hand the tray does not fail; it answers SUCCESS and posts its tooltip key
		// as a message.
		assertEquals(InteractionResult.SUCCESS, game.click(tray, Direction.UP));
		assertEquals("block.ideas.gravel_sifting_tray.tooltip", ContentLookup.lastKey(game));
	}

	@Test
	void aSneakClickWithABlockPlacesItOnTheTray() {
		BlockPos tray = game.place(0, 1, 0, ContentLookup.block("gravel_sifting_tray").defaultBlockState());
		game.sneaking().hold(new ItemStack(Blocks.DIRT));

		// Sneaking with a block in hand places that block on top of the tray instead of sifting.
		// Only consumesAction is required, not a specific result.
		assertTrue(game.click(tray, Direction.UP).consumesAction());
		assertTrue(game.level.getBlockState(tray.above()).is(Blocks.DIRT));
	}

	@Test
	void theCanIsFilledAtACauldronAndWatersTheFarmlandAround() {
		// The cauldron starts full at level 3, and one fill draws a single level, leaving 2.
		BlockPos cauldron = game.place(5, 1, 0, Blocks.WATER_CAULDRON.defaultBlockState().setValue(LayeredCauldronBlock.LEVEL, 3));
		for (int x = -1; x <= 1; x++) {
			for (int z = -1; z <= 1; z++) {
				game.place(x, 0, z, Blocks.FARMLAND.defaultBlockState());
			}
		}
		// Replaces the corner farmland at (1,0,1) with a fully moist one, so that tile already
		// needs no water.
		BlockPos wet = game.place(1, 0, 1, Blocks.FARMLAND.defaultBlockState().setValue(BlockStateProperties.MOISTURE, 7));
		ItemStack can = game.hold(ContentLookup.stack("copper_watering_can", 1));

		assertEquals(InteractionResult.SUCCESS, game.click(cauldron, Direction.UP));
		assertEquals(2, game.level.getBlockState(cauldron).getValue(LayeredCauldronBlock.LEVEL));
		// Six ticks separate filling from pouring, so the pour does not come straight after the
		// fill.
		game.tick(6);
		// Pouring on the centre tile waters the whole 3x3 around it.
		assertEquals(InteractionResult.SUCCESS, game.click(new BlockPos(0, 0, 0), Direction.UP));

		for (int x = -1; x <= 1; x++) {
			for (int z = -1; z <= 1; z++) {
				assertEquals(7, game.level.getBlockState(new BlockPos(x, 0, z)).getValue(BlockStateProperties.MOISTURE));
			}
		}
		// The 8 units spent match the eight dry tiles out of nine, so the already-wet corner adds
		// nothing to the cost.
		assertEquals(56, can.get(DataComponents.CUSTOM_DATA).copyTag().getIntOr("ideas_watering_can_units", 0), "8 of 64 units spent");
		assertEquals(7, game.level.getBlockState(wet).getValue(BlockStateProperties.MOISTURE));
		assertEquals(2, game.player.getStat(Stats.ITEM_USED.get(can.getItem())), "filled once, poured once");
	}

	@Test
	void anEmptyCanWatersNothing() {
		game.place(0, 0, 0, Blocks.FARMLAND.defaultBlockState());
		game.hold(ContentLookup.stack("copper_watering_can", 1));

		// A can that has never been filled holds no units, so pouring fails with the can-empty
		// key.
		assertEquals(InteractionResult.FAIL, game.click(new BlockPos(0, 0, 0), Direction.UP));
		assertEquals("message.ideas.survival_workshop.can_empty", ContentLookup.lastKey(game));
	}

	@Test
	void aBandageHealsFourHealthAndCoolsDown() {
		game.player.setHealth(10);
		ItemStack bandages = game.hold(ContentLookup.stack("field_bandage", 2));

		assertEquals(InteractionResult.SUCCESS, game.use(InteractionHand.MAIN_HAND));
		// Health 10 plus the bandage's 4 gives 14, and the stack of two drops to one.
		assertEquals(14, game.player.getHealth());
		// The second use comes with no ticks in between.
		game.use(InteractionHand.MAIN_HAND);
		assertEquals(1, bandages.getCount(), "cooling down");
	}

	@Test
	void aBandageAtFullHealthIsKept() {
		ItemStack bandage = game.hold(ContentLookup.stack("field_bandage", 1));

		// The player is at full health here, so the use is refused and the single bandage stays.
		game.use(InteractionHand.MAIN_HAND);
		assertEquals(1, bandage.getCount());
		assertEquals("message.ideas.survival_workshop.full_health", ContentLookup.lastKey(game));
	}

	@Test
	void theLandingMatSoftensAFall() {
		game.place(0, 0, 0, ContentLookup.block("cushioned_landing_mat").defaultBlockState());
		game.place(3, 0, 0, Blocks.STONE.defaultBlockState());
		// Both cows start at y 9 over blocks at y 0, roughly an eight-block fall, and 40 ticks
		// gives them time to land.
		var onMat = game.spawn(EntityType.COW, 0.5, 9, 0.5);
		var onStone = game.spawn(EntityType.COW, 3.5, 9, 0.5);
		game.tick(40);
		float matDamage = onMat.getMaxHealth() - onMat.getHealth();
		float stoneDamage = onStone.getMaxHealth() - onStone.getHealth();

		assertTrue(stoneDamage >= 4, "stone hurts: " + stoneDamage);
		// The mat cuts fall damage to a fifth, rounded up. For example, 5 damage on stone expects
		// ceil(1.0) = 1 on the mat, with a tolerance of 1.
		assertEquals(Math.ceil(stoneDamage * 0.2), matDamage, 1.0);
	}
}
