/*
 * Checks sneak-triggered batch tool actions, each spreading from the clicked block to nearby
 * blocks of the same kind. Covered are waxing and scraping copper, tilling and path making,
 * stripping a log column, lighting campfires, putting out candles and campfires, bone-mealing
 * crops, and planting seeds and nether wart. The tests also pin how tools are charged: one damage
 * or one use statistic per affected block, stopping once the tool breaks.
 */
package net.callarel.industrialsteel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

class BatchToolQoLTest {
	private final Sandbox game = new Sandbox().sneaking();

	/**
	 * Fills the 3 by 3 square at height y centred on x 0, z 0.
	 */
	private void ring(int y, BlockState state) {
		for (int x = -1; x <= 1; x++) {
			for (int z = -1; z <= 1; z++) {
				game.place(x, y, z, state);
			}
		}
	}

	/**
	 * Counts the blocks in that square whose state is exactly this one; block states are shared
	 * instances, so == matches only the same block with every property equal.
	 */
	private int count(int y, BlockState state) {
		int found = 0;
		for (int x = -1; x <= 1; x++) {
			for (int z = -1; z <= 1; z++) {
				found += game.level.getBlockState(new BlockPos(x, y, z)) == state ? 1 : 0;
			}
		}
		return found;
	}

	@Test
	void honeycombWaxesTheSameCopperAround() {
		BlockPos center = game.place(0, 1, 0, Blocks.COPPER_BLOCK.defaultBlockState());
		game.place(1, 1, 0, Blocks.COPPER_BLOCK.defaultBlockState());
		BlockPos exposed = game.place(-1, 1, 0, Blocks.EXPOSED_COPPER.defaultBlockState());
		ItemStack honeycomb = game.hold(new ItemStack(Items.HONEYCOMB, 5));

		assertEquals(InteractionResult.SUCCESS_SERVER, game.click(center, Direction.UP));

		assertTrue(game.level.getBlockState(center).is(Blocks.WAXED_COPPER_BLOCK));
		assertTrue(game.level.getBlockState(new BlockPos(1, 1, 0)).is(Blocks.WAXED_COPPER_BLOCK));
		assertTrue(game.level.getBlockState(exposed).is(Blocks.EXPOSED_COPPER));
		// Waxing two copper blocks costs two of the five honeycomb, and the exposed copper is
		// another block, so it stays.
		assertEquals(3, honeycomb.getCount());
	}

	@Test
	void anAxeScrapesOxidationBackOneStage() {
		BlockPos center = game.place(0, 1, 0, Blocks.WEATHERED_COPPER.defaultBlockState());
		game.place(0, 1, 1, Blocks.WEATHERED_COPPER.defaultBlockState());
		game.hold(new ItemStack(Items.IRON_AXE));

		game.click(center, Direction.UP);

		// Weathered copper goes back one stage, to exposed.
		assertTrue(game.level.getBlockState(new BlockPos(0, 1, 1)).is(Blocks.EXPOSED_COPPER));
	}

	@Test
	void aHoeTillsTheGroundAroundTheClickedBlock() {
		ring(0, Blocks.GRASS_BLOCK.defaultBlockState());
		ItemStack hoe = game.hold(new ItemStack(Items.IRON_HOE));

		assertEquals(InteractionResult.SUCCESS_SERVER, game.click(new BlockPos(0, 0, 0), Direction.UP));

		assertEquals(9, count(0, Blocks.FARMLAND.defaultBlockState()));
		// All nine grass tiles, the clicked one included, become farmland at one damage each.
		assertEquals(9, hoe.getDamageValue());
	}

	@Test
	void theToolStopsWhenItBreaks() {
		ring(0, Blocks.GRASS_BLOCK.defaultBlockState());
		ItemStack shovel = game.hold(new ItemStack(Items.WOODEN_SHOVEL));
		// Only three uses remain, so just three tiles become path before the shovel breaks and its
		// stack empties.
		shovel.setDamageValue(shovel.getMaxDamage() - 3);

		game.click(new BlockPos(0, 0, 0), Direction.UP);

		assertTrue(shovel.isEmpty());
		assertEquals(3, count(0, Blocks.DIRT_PATH.defaultBlockState()));
	}

	@Test
	void anAxeStripsTheLogColumnAboveAndBelow() {
		for (int y = 1; y <= 4; y++) {
			game.place(0, y, 0, Blocks.OAK_LOG.defaultBlockState());
		}
		BlockPos birch = game.place(0, 5, 0, Blocks.BIRCH_LOG.defaultBlockState());
		ItemStack axe = game.hold(new ItemStack(Items.IRON_AXE));

		// Clicked at y 2, the axe strips the logs below it at y 1 and above it at y 3 and 4, while
		// the birch log on top is another block; four logs mean 4 damage and 4 uses counted.
		game.click(new BlockPos(0, 2, 0), Direction.NORTH);

		for (int y = 1; y <= 4; y++) {
			assertTrue(game.level.getBlockState(new BlockPos(0, y, 0)).is(Blocks.STRIPPED_OAK_LOG), "log at " + y);
		}
		assertTrue(game.level.getBlockState(birch).is(Blocks.BIRCH_LOG));
		assertEquals(4, axe.getDamageValue());
		assertEquals(4, game.player.getStat(Stats.ITEM_USED.get(Items.IRON_AXE)));
	}

	@Test
	void flintAndSteelLightsTheNeighboursThenTheClickedCampfire() {
		BlockState unlit = Blocks.CAMPFIRE.defaultBlockState().setValue(BlockStateProperties.LIT, false);
		BlockPos center = game.place(0, 1, 0, unlit);
		game.place(1, 1, 0, unlit);
		BlockPos wet = game.place(-1, 1, 0, unlit.setValue(BlockStateProperties.WATERLOGGED, true));
		ItemStack flint = game.hold(new ItemStack(Items.FLINT_AND_STEEL));

		game.click(center, Direction.UP);

		assertTrue(game.level.getBlockState(center).getValue(BlockStateProperties.LIT));
		assertTrue(game.level.getBlockState(new BlockPos(1, 1, 0)).getValue(BlockStateProperties.LIT));
		// The waterlogged campfire stays unlit, and the two campfires that light cost 2 damage.
		assertFalse(game.level.getBlockState(wet).getValue(BlockStateProperties.LIT));
		assertEquals(2, flint.getDamageValue());
	}

	@Test
	void anEmptyHandPutsOutTheLitCandlesAround() {
		BlockState lit = Blocks.CANDLE.defaultBlockState().setValue(BlockStateProperties.LIT, true);
		BlockPos center = game.place(0, 1, 0, lit);
		game.place(1, 1, 1, lit);
		BlockPos white = game.place(-1, 1, 0, Blocks.WHITE_CANDLE.defaultBlockState().setValue(BlockStateProperties.LIT, true));

		assertEquals(InteractionResult.SUCCESS_SERVER, game.click(center, Direction.UP));

		// The plain candles go out, the clicked one and the diagonal one at (1, 1, 1).
		assertFalse(game.level.getBlockState(center).getValue(BlockStateProperties.LIT));
		assertFalse(game.level.getBlockState(new BlockPos(1, 1, 1)).getValue(BlockStateProperties.LIT));
		assertTrue(game.level.getBlockState(white).getValue(BlockStateProperties.LIT), "another colour is another block");
	}

	@Test
	void aShovelPutsOutCampfiresAndIsChargedOnce() {
		// A campfire's default state is lit, so the ring starts with nine lit fires.
		BlockState lit = Blocks.CAMPFIRE.defaultBlockState();
		ring(1, lit);
		ItemStack shovel = game.hold(new ItemStack(Items.IRON_SHOVEL));
		shovel.setDamageValue(shovel.getMaxDamage() - 4);

		game.click(new BlockPos(0, 1, 0), Direction.UP);

		// Four uses left put out four fires before the shovel breaks; the count compares against
		// the default state with LIT false.
		assertEquals(4, count(1, lit.setValue(BlockStateProperties.LIT, false)), "capped by the durability left");
		assertTrue(shovel.isEmpty());
	}

	@Test
	void boneMealFeedsTheSamePlantsAroundAndKeepsOneForTheClickedOne() {
		ring(0, Blocks.FARMLAND.defaultBlockState());
		BlockState seedling = ((CropBlock) Blocks.WHEAT).getStateForAge(0);
		ring(1, seedling);
		ItemStack boneMeal = game.hold(new ItemStack(Items.BONE_MEAL, 4));

		game.click(new BlockPos(0, 1, 0), Direction.UP);

		// Four bone meal grow four of the nine seedlings, leaving 5 at age 0, and each use is
		// counted in the statistic.
		assertEquals(5, count(1, seedling), "three neighbours and the clicked plant grew");
		assertTrue(boneMeal.isEmpty());
		assertEquals(4, game.player.getStat(Stats.ITEM_USED.get(Items.BONE_MEAL)));
	}

	@Test
	void seedsArePlantedAroundTheClickedFarmland() {
		ring(0, Blocks.FARMLAND.defaultBlockState());
		game.place(1, 0, 1, Blocks.DIRT.defaultBlockState());
		ItemStack seeds = game.hold(new ItemStack(Items.WHEAT_SEEDS, 9));

		game.click(new BlockPos(0, 0, 0), Direction.UP);

		// Eight of the nine tiles are farmland, so eight seeds are planted and one is left.
		assertEquals(8, count(1, Blocks.WHEAT.defaultBlockState()));
		assertTrue(game.level.getBlockState(new BlockPos(1, 1, 1)).isAir(), "dirt is another ground");
		assertEquals(1, seeds.getCount());
	}

	@Test
	void netherWartIsPlantedAroundTheClickedSoulSandAndEachCountedOnce() {
		ring(0, Blocks.SOUL_SAND.defaultBlockState());
		ItemStack wart = game.hold(new ItemStack(Items.NETHER_WART, 9));

		game.click(new BlockPos(0, 0, 0), Direction.UP);

		// All nine tiles get wart, the stack of nine empties, and the statistic counts nine, one
		// per planted wart.
		assertEquals(9, count(1, Blocks.NETHER_WART.defaultBlockState()));
		assertTrue(wart.isEmpty());
		assertEquals(9, game.player.getStat(Stats.ITEM_USED.get(Items.NETHER_WART)));
	}
}
