/*
 * Follows the earthstar through its life in a sandbox world. A spore planted on moss grows stage
 * by stage, a dried earthstar is rewetted, and brushing a mature one yields spores. Each test
 * places the blocks it needs by hand and then drives the game with clicks and ticks. Weather is
 * set explicitly where rain decides whether brushing works.
 */
package net.callarel.industrialsteel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LayeredCauldronBlock;

class EarthstarLifecycleTest {
	private final Sandbox game = new Sandbox();
	private final MushroomContent earthstar = IndustrialSteelMod.MUSHROOMS.get(MushroomVariant.EARTHSTAR);

	@Test
	void aSporePlantedOnMossGrowsThroughItsStagesWhileHumid() {
		BlockPos moss = game.place(0, 0, 0, Blocks.MOSS_BLOCK.defaultBlockState());
		// Water two blocks from the moss gives the humidity the growth needs.
		game.place(2, 0, 0, Blocks.WATER.defaultBlockState());
		ItemStack spores = game.hold(new ItemStack(EarthstarLifecycle.EARTHSTAR_SPORE, 2));

		// Planting uses up one of the two spores and plays the fresh-place sound.
		assertEquals(InteractionResult.SUCCESS, game.click(moss, Direction.UP));
		assertTrue(game.level.getBlockState(moss.above()).is(EarthstarLifecycle.GROWTH_STAGES[0]));
		assertEquals(1, spores.getCount());
		assertTrue(game.level.playedSounds.contains(MycologySounds.FRESH_PLACE));

		// A second spore clicked on stone is refused, so the count stays at one.
		game.click(game.place(2, 0, 2, Blocks.STONE.defaultBlockState()), Direction.UP);
		assertEquals(1, spores.getCount(), "stone is no soil for a spore");

		// 4 * 30 * 200 + 10 = 24,010 ticks, the bound the test allows for every stage to complete.
		game.tick(4 * 30 * 200 + 10);
		assertTrue(game.level.getBlockState(moss.above()).is(earthstar.mushroom));
	}

	@Test
	void aDriedEarthstarIsRehydratedByACauldronOrByWaterItIsPlacedIn() {
		BlockPos cauldron = game.place(0, 0, 0, Blocks.WATER_CAULDRON.defaultBlockState().setValue(LayeredCauldronBlock.LEVEL, 3));
		game.hold(new ItemStack(earthstar.dried));
		// Using the dried earthstar on a full water cauldron swaps it for a fresh one in the hand
		// and lowers the cauldron from level 3 to 2.
		game.click(cauldron, Direction.UP);
		assertTrue(game.player.getMainHandItem().is(earthstar.mushroom.asItem()));
		assertEquals(2, game.level.getBlockState(cauldron).getValue(LayeredCauldronBlock.LEVEL));

		BlockPos podzol = game.place(3, 0, 0, Blocks.PODZOL.defaultBlockState());
		game.place(3, 1, 0, Blocks.WATER.defaultBlockState());
		game.hold(new ItemStack(earthstar.dried));
		game.click(podzol, Direction.UP);
		// Water already at the target block leaves the placed dried earthstar waterlogged.
		assertTrue(game.level.getBlockState(podzol.above()).getValue(DriedEarthstarBlock.WATERLOGGED));
		// After 61 ticks in the water it has turned into the fresh mushroom.
		game.tick(61);
		assertTrue(game.level.getBlockState(podzol.above()).is(earthstar.mushroom));
	}

	@Test
	void brushingNeedsHumidityAndYieldsSpores() {
		// Clear weather for 12000 ticks with no rain, so the brush use fails and costs no
		// durability.
		game.level.setWeatherParameters(12000, 0, false, false);
		BlockPos mature = game.place(0, 1, 0, earthstar.mushroom.defaultBlockState());
		ItemStack brush = game.hold(new ItemStack(Items.BRUSH));
		assertEquals(InteractionResult.FAIL, game.click(mature, Direction.UP));
		assertEquals(0, brush.getDamageValue(), "a dry earthstar costs no durability");

		// Rain for 12000 ticks gives the humidity that brushing needs.
		game.level.setWeatherParameters(0, 12000, true, false);
		// Each pass places a fresh mature earthstar on podzol in a new column and brushes it,
		// stopping once any spore has dropped or after ten tries.
		for (int x = 0; x < 10 && game.dropped(EarthstarLifecycle.EARTHSTAR_SPORE) == 0; x++) {
			game.place(x, 0, 2, Blocks.PODZOL.defaultBlockState());
			BlockPos next = game.place(x, 1, 2, earthstar.mushroom.defaultBlockState());
			assertEquals(InteractionResult.SUCCESS, game.click(next, Direction.UP));
		}
		assertTrue(game.dropped(EarthstarLifecycle.EARTHSTAR_SPORE) >= 2);
	}
}
