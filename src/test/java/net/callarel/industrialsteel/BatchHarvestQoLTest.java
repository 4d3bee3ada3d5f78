/*
 * Checks sneak-triggered batch harvesting. Clicking a ripe crop, nether wart, cocoa pod, berry
 * bush or full hive also harvests ripe ones of the same block nearby, then replants or resets
 * them. An unripe clicked plant, another block kind or a partly filled hive is left alone.
 * Breaking spreads too: a cane column is cut down to its root, a column touching a protected block
 * is refused whole, a vein is mined only with a tool able to harvest it, and leaves cut off from a
 * broken log decay.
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
import net.minecraft.world.level.block.BeehiveBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CocoaBlock;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.NetherWartBlock;
import net.minecraft.world.level.block.SweetBerryBushBlock;
import net.minecraft.world.level.block.state.BlockState;

class BatchHarvestQoLTest {
	private final Sandbox game = new Sandbox().sneaking();

	/**
	 * Puts farmland at y 0 under the crop at y 1 and returns the crop's position.
	 */
	private BlockPos crop(int x, int z, BlockState state) {
		game.place(x, 0, z, Blocks.FARMLAND.defaultBlockState());
		return game.place(x, 1, z, state);
	}

	@Test
	void ripeCropsAroundTheClickedOneAreHarvestedAndReplanted() {
		BlockState ripe = ((CropBlock) Blocks.WHEAT).getStateForAge(7);
		BlockPos center = crop(0, 0, ripe);
		// Neighbours include the diagonal at (-1, 1); (0, 1) is unripe and (0, -1) holds carrots,
		// so three wheat crops are ripe.
		crop(1, 0, ripe);
		crop(-1, 1, ripe);
		BlockPos young = crop(0, 1, ((CropBlock) Blocks.WHEAT).getStateForAge(3));
		BlockPos carrots = crop(0, -1, ((CropBlock) Blocks.CARROTS).getStateForAge(7));

		assertEquals(InteractionResult.SUCCESS_SERVER, game.click(center, Direction.UP));

		assertEquals(0, game.level.getBlockState(center).getValue(CropBlock.AGE));
		assertEquals(0, game.level.getBlockState(new BlockPos(1, 1, 0)).getValue(CropBlock.AGE));
		assertEquals(3, game.level.getBlockState(young).getValue(CropBlock.AGE));
		assertEquals(7, game.level.getBlockState(carrots).getValue(CropBlock.AGE), "only the clicked crop's kind");
		// The three ripe wheat crops, the clicked one included, give 3 wheat.
		assertEquals(3, game.dropped(Items.WHEAT));
		// Each harvest drops one seed and pays one back for the replant.
		assertEquals(0, game.dropped(Items.WHEAT_SEEDS));
	}

	@Test
	void anUnripeClickedCropLeavesRipeNeighboursAlone() {
		BlockPos center = crop(0, 0, ((CropBlock) Blocks.WHEAT).getStateForAge(6));
		BlockPos ripe = crop(1, 0, ((CropBlock) Blocks.WHEAT).getStateForAge(7));

		// The clicked crop is at age 6, one short of ripe, so nothing around it is harvested
		// either.
		game.click(center, Direction.UP);

		assertEquals(7, game.level.getBlockState(ripe).getValue(CropBlock.AGE));
	}

	@Test
	void matureNetherWartAndCocoaAreReplantedAtAgeZero() {
		game.place(0, 0, 0, Blocks.SOUL_SAND.defaultBlockState());
		game.place(1, 0, 0, Blocks.SOUL_SAND.defaultBlockState());
		BlockPos wart = game.place(0, 1, 0, Blocks.NETHER_WART.defaultBlockState().setValue(NetherWartBlock.AGE, 3));
		BlockPos next = game.place(1, 1, 0, Blocks.NETHER_WART.defaultBlockState().setValue(NetherWartBlock.AGE, 3));
		BlockState pod = Blocks.COCOA.defaultBlockState().setValue(CocoaBlock.FACING, Direction.EAST).setValue(CocoaBlock.AGE, 2);
		BlockPos cocoa = game.place(5, 5, 0, pod);
		// This pod shares x with the first but differs by one in y and z, so it lies in the plane
		// across the east facing.
		BlockPos above = game.place(5, 6, 1, pod);

		game.click(wart, Direction.UP);
		game.click(cocoa, Direction.WEST);

		assertEquals(0, game.level.getBlockState(next).getValue(NetherWartBlock.AGE));
		assertEquals(0, game.level.getBlockState(above).getValue(CocoaBlock.AGE), "cocoa scans the plane across its facing");
		assertEquals(Direction.EAST, game.level.getBlockState(above).getValue(CocoaBlock.FACING));
		// The two mature warts give a net 4 nether wart after the replants.
		assertEquals(4, game.dropped(Items.NETHER_WART));
	}

	@Test
	void ripeBerryBushesAroundThePickedOneArePicked() {
		for (int x = -1; x <= 1; x++) {
			game.place(x, 0, 0, Blocks.GRASS_BLOCK.defaultBlockState());
		}
		// The center bush at age 3 and the east one at age 2 are both ripe, while the west one at
		// age 1 is not.
		BlockPos center = game.place(0, 1, 0, Blocks.SWEET_BERRY_BUSH.defaultBlockState().setValue(SweetBerryBushBlock.AGE, 3));
		BlockPos ripe = game.place(1, 1, 0, Blocks.SWEET_BERRY_BUSH.defaultBlockState().setValue(SweetBerryBushBlock.AGE, 2));
		BlockPos young = game.place(-1, 1, 0, Blocks.SWEET_BERRY_BUSH.defaultBlockState().setValue(SweetBerryBushBlock.AGE, 1));

		assertEquals(InteractionResult.SUCCESS_SERVER, game.click(center, Direction.NORTH));

		// Picked bushes drop back to age 1, so the young bush is unchanged; berry drops vary,
		// hence at least 3.
		assertEquals(1, game.level.getBlockState(center).getValue(SweetBerryBushBlock.AGE));
		assertEquals(1, game.level.getBlockState(ripe).getValue(SweetBerryBushBlock.AGE));
		assertEquals(1, game.level.getBlockState(young).getValue(SweetBerryBushBlock.AGE));
		assertTrue(game.dropped(Items.SWEET_BERRIES) >= 3);
	}

	@Test
	void shearsHarvestEveryFullHiveOfTheClickedKind() {
		BlockState full = Blocks.BEEHIVE.defaultBlockState().setValue(BeehiveBlock.HONEY_LEVEL, 5);
		// The full hive at (1, 1, 1) is diagonal, the one at honey 3 isn't full, and the bee nest
		// is another block, so two hives are harvested.
		BlockPos center = game.place(0, 1, 0, full);
		BlockPos neighbour = game.place(1, 1, 1, full);
		BlockPos partial = game.place(-1, 1, 0, full.setValue(BeehiveBlock.HONEY_LEVEL, 3));
		BlockPos nest = game.place(0, 1, 1, Blocks.BEE_NEST.defaultBlockState().setValue(BeehiveBlock.HONEY_LEVEL, 5));
		ItemStack shears = game.hold(new ItemStack(Items.SHEARS));

		assertEquals(InteractionResult.SUCCESS_SERVER, game.click(center, Direction.NORTH));

		assertEquals(0, game.level.getBlockState(center).getValue(BeehiveBlock.HONEY_LEVEL));
		assertEquals(0, game.level.getBlockState(neighbour).getValue(BeehiveBlock.HONEY_LEVEL));
		assertEquals(3, game.level.getBlockState(partial).getValue(BeehiveBlock.HONEY_LEVEL));
		assertEquals(5, game.level.getBlockState(nest).getValue(BeehiveBlock.HONEY_LEVEL));
		// Three honeycomb per hive for two hives makes 6, and the shears take one damage per hive.
		assertEquals(6, game.dropped(Items.HONEYCOMB));
		assertEquals(2, shears.getDamageValue());
	}

	@Test
	void aColumnIsCutDownToItsRoot() {
		game.place(0, 0, 0, Blocks.SAND.defaultBlockState());
		BlockPos root = game.place(0, 1, 0, Blocks.SUGAR_CANE.defaultBlockState());
		game.place(0, 2, 0, Blocks.SUGAR_CANE.defaultBlockState());
		BlockPos top = game.place(0, 3, 0, Blocks.SUGAR_CANE.defaultBlockState());

		// Clicking the top of a three-tall column breaks everything above the root and keeps the
		// root, giving 2 cane.
		assertEquals(InteractionResult.SUCCESS, game.click(top, Direction.NORTH));

		assertTrue(game.level.getBlockState(root).is(Blocks.SUGAR_CANE));
		assertTrue(game.level.getBlockState(root.above()).isAir());
		assertTrue(game.level.getBlockState(top).isAir());
		assertEquals(2, game.dropped(Items.SUGAR_CANE));
	}

	@Test
	void aProtectedBlockStopsTheWholeColumn() {
		BlockPos root = game.place(5, 1, 0, Blocks.BAMBOO.defaultBlockState());
		game.place(5, 2, 0, Blocks.BAMBOO.defaultBlockState());
		// With the border shrunk to 4, the click must fail and the upper bamboo must stay, so no
		// part of the column is broken.
		game.level.getWorldBorder().setSize(4.0);

		assertEquals(InteractionResult.FAIL, game.click(root, Direction.NORTH));
		assertTrue(game.level.getBlockState(root.above()).is(Blocks.BAMBOO));
	}

	@Test
	void sneakBreakingOreWithTheRightToolMinesTheVein() {
		// Four stone iron ores run along x 0 to 3 at y 5; the deepslate ore at (4, 6, 1) touches x
		// 3 only at a corner, and coal sits at x -1, beside x 0.
		for (int x = 0; x < 4; x++) {
			game.place(x, 5, 0, Blocks.IRON_ORE.defaultBlockState());
		}
		BlockPos deepslate = game.place(4, 6, 1, Blocks.DEEPSLATE_IRON_ORE.defaultBlockState());
		BlockPos coal = game.place(-1, 5, 0, Blocks.COAL_ORE.defaultBlockState());
		game.hold(new ItemStack(Items.STONE_PICKAXE));

		game.player.gameMode.destroyBlock(new BlockPos(0, 5, 0));

		assertTrue(game.level.getBlockState(deepslate).isAir(), "the iron_ores family joins stone and deepslate ore, corners included");
		assertTrue(game.level.getBlockState(coal).is(Blocks.COAL_ORE));
		// The four stone ores and the deepslate one give 5 raw iron, while coal is another family
		// and stays.
		assertEquals(5, game.dropped(Items.RAW_IRON));
	}

	@Test
	void aToolThatCannotHarvestTheOreMinesNoVein() {
		game.place(0, 5, 0, Blocks.IRON_ORE.defaultBlockState());
		BlockPos next = game.place(1, 5, 0, Blocks.IRON_ORE.defaultBlockState());
		// A wooden pickaxe can't harvest iron ore, so no vein is mined and even the broken ore
		// drops no raw iron.
		game.hold(new ItemStack(Items.WOODEN_PICKAXE));

		game.player.gameMode.destroyBlock(new BlockPos(0, 5, 0));

		assertTrue(game.level.getBlockState(next).is(Blocks.IRON_ORE));
		assertEquals(0, game.dropped(Items.RAW_IRON));
	}

	@Test
	void leavesCutOffFromTheirLogDecayAfterALogIsBroken() {
		BlockPos log = game.place(0, 1, 0, Blocks.OAK_LOG.defaultBlockState());
		BlockPos leaves = game.place(1, 1, 0, Blocks.OAK_LEAVES.defaultBlockState().setValue(LeavesBlock.DISTANCE, 1));
		BlockPos farther = game.place(2, 1, 0, Blocks.OAK_LEAVES.defaultBlockState().setValue(LeavesBlock.DISTANCE, 2));
		BlockPos placed = game.place(1, 2, 0, Blocks.OAK_LEAVES.defaultBlockState().setValue(LeavesBlock.PERSISTENT, true));
		// Sneaking is switched off, so the log is broken as a plain break.
		game.player.setShiftKeyDown(false);

		game.player.gameMode.destroyBlock(log);
		// After 11 ticks the leaves must still stand; 30 more ticks must be enough for leaves at
		// distances 1 and 2 to decay, while persistent leaves stay.
		game.tick(11);
		assertTrue(game.level.getBlockState(leaves).is(Blocks.OAK_LEAVES), "the scan waits for the distances to settle");
		game.tick(30);

		assertTrue(game.level.getBlockState(leaves).isAir());
		assertTrue(game.level.getBlockState(farther).isAir());
		assertTrue(game.level.getBlockState(placed).is(Blocks.OAK_LEAVES), "player-placed leaves never decay");
	}
}
