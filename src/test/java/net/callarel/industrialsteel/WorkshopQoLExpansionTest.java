/*
 * Checks batch and convenience clicks as the player sees them: anvil repair with iron, and
 * concrete powder hardened in a water cauldron. It also checks harvest-and-replant, 3x3 sneak
 * planting, sneak composting, filling anchors, candles and snow in one click, and cycling
 * paintings with the paint brush. Each test builds the target in a Sandbox, holds a stack, clicks
 * (often sneaking), and checks the block state and the stack left over. Stack sizes are picked so
 * the leftover count shows how many items one click used.
 */
package net.callarel.industrialsteel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.decoration.painting.Painting;
import net.minecraft.world.entity.decoration.painting.PaintingVariants;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.AnvilBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CandleBlock;
import net.minecraft.world.level.block.ComposterBlock;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import net.minecraft.world.level.block.RespawnAnchorBlock;
import net.minecraft.world.level.block.SnowLayerBlock;
import net.minecraft.world.level.block.state.BlockState;

/** The workshop clicks of WorkshopQoLExpansion, VanillaQoLInteractions and BatchInteractionQoL, as the player gets them. */
class WorkshopQoLExpansionTest {
	private final Sandbox game = new Sandbox();

	@Test
	void ironIngotsRepairAnAnvilKeepingItsFacing() {
		BlockPos pos = game.place(0, 1, 0, Blocks.DAMAGED_ANVIL.defaultBlockState().setValue(AnvilBlock.FACING, Direction.EAST));
		ItemStack ingots = game.hold(new ItemStack(Items.IRON_INGOT, 3));

		// One ingot lifts a damaged anvil one step, to chipped.
		game.click(pos, Direction.UP);
		assertEquals(Blocks.CHIPPED_ANVIL, game.level.getBlockState(pos).getBlock());
		// A damaged anvil is put back in the same spot with sneaking on, so the next click repairs
		// it all the way.
		game.sneaking().place(0, 1, 0, Blocks.DAMAGED_ANVIL.defaultBlockState().setValue(AnvilBlock.FACING, Direction.EAST));
		// The sneak-click spends the last two ingots on two steps, damaged to chipped to intact,
		// keeping EAST facing; 1 + 2 uses all three.
		game.click(pos, Direction.UP);

		assertEquals(Blocks.ANVIL.defaultBlockState().setValue(AnvilBlock.FACING, Direction.EAST), game.level.getBlockState(pos));
		assertEquals(0, ingots.getCount());
		assertEquals("Anvil repaired", game.lastMessage());
	}

	@Test
	void concretePowderHardensSixteenToAWaterLevel() {
		BlockPos pos = game.place(0, 1, 0, Blocks.WATER_CAULDRON.defaultBlockState().setValue(LayeredCauldronBlock.LEVEL, 3));
		ItemStack powder = game.hold(new ItemStack(Blocks.RED_CONCRETE_POWDER, 40));

		// A plain click hardens 16 powder for one level: 40 leaves 24, and level 3 drops to 2.
		assertEquals(InteractionResult.SUCCESS, game.click(pos, Direction.UP));

		assertEquals(24, powder.getCount(), "a plain click uses one level, as WorkshopQoLExpansion answers first");
		assertEquals(16, game.player.getInventory().countItem(Blocks.RED_CONCRETE.asItem()));
		assertEquals(2, game.level.getBlockState(pos).getValue(LayeredCauldronBlock.LEVEL));
		// Sneaking hardens the remaining 24 across the last two levels (16 + 8), emptying the
		// cauldron to a plain one.
		game.sneaking().click(pos, Direction.UP);
		assertEquals(Blocks.CAULDRON, game.level.getBlockState(pos).getBlock());
		assertEquals(0, powder.getCount());
	}

	@Test
	void anEmptyHandHarvestsAndReplantsARipeCrop() {
		game.place(0, 0, 0, Blocks.FARMLAND.defaultBlockState());
		BlockPos crop = game.place(0, 1, 0, ((CropBlock) Blocks.WHEAT).getStateForAge(7));

		// Ripe wheat at age 7 is harvested, reset in place to its age-0 default state, and drops
		// wheat.
		assertEquals(InteractionResult.SUCCESS, game.click(crop, Direction.UP));

		assertEquals(Blocks.WHEAT.defaultBlockState(), game.level.getBlockState(crop));
		assertTrue(game.dropped(Items.WHEAT) > 0);
	}

	@Test
	void sneakPlantingFillsTheCentreThenTheSides() {
		for (int x = -1; x <= 1; x++) {
			for (int z = -1; z <= 1; z++) {
				game.place(x, 0, z, Blocks.FARMLAND.defaultBlockState());
			}
		}
		ItemStack seeds = game.hold(new ItemStack(Items.WHEAT_SEEDS, 3));

		// Three seeds sneak-clicked on the centre go first to the centre, then to (1,1,0) and
		// (-1,1,0), while (0,1,1) stays empty.
		game.sneaking().click(new BlockPos(0, 0, 0), Direction.UP);

		BlockState planted = Blocks.WHEAT.defaultBlockState();
		assertEquals(planted, game.level.getBlockState(new BlockPos(0, 1, 0)));
		assertEquals(planted, game.level.getBlockState(new BlockPos(1, 1, 0)));
		assertEquals(planted, game.level.getBlockState(new BlockPos(-1, 1, 0)));
		assertTrue(game.level.getBlockState(new BlockPos(0, 1, 1)).isAir());
		assertTrue(seeds.isEmpty());
	}

	@Test
	void sneakCompostingFromTheMainHandStopsAtSeven() {
		BlockPos pos = game.place(0, 1, 0, Blocks.COMPOSTER.defaultBlockState());
		ItemStack seeds = game.hold(new ItemStack(Items.WHEAT_SEEDS, 64));

		// Composting raises the level only by chance per item, so reaching level 7 takes more than
		// seven seeds, and the run stops there.
		game.sneaking().click(pos, Direction.UP);

		assertEquals(7, game.level.getBlockState(pos).getValue(ComposterBlock.LEVEL));
		assertTrue(seeds.getCount() < 64 - 7);
	}

	@Test
	void glowstoneChargesARespawnAnchorAtOnce() {
		BlockPos pos = game.place(0, 1, 0, Blocks.RESPAWN_ANCHOR.defaultBlockState().setValue(RespawnAnchorBlock.CHARGE, 1));
		ItemStack glowstone = game.hold(new ItemStack(Items.GLOWSTONE, 10));

		// Charge 1 to 4 takes three glowstone, leaving 7 of 10.
		game.sneaking().click(pos, Direction.UP);

		assertEquals(4, game.level.getBlockState(pos).getValue(RespawnAnchorBlock.CHARGE));
		assertEquals(7, glowstone.getCount());
	}

	@Test
	void sneakingWithCandlesFillsACandleBlockAtOnce() {
		BlockPos pos = game.place(0, 1, 0, Blocks.CANDLE.defaultBlockState());
		ItemStack candles = game.hold(new ItemStack(Items.CANDLE, 5));

		// One candle to four takes three more, leaving 2 of 5.
		game.sneaking().click(pos, Direction.UP);

		assertEquals(4, game.level.getBlockState(pos).getValue(CandleBlock.CANDLES));
		assertEquals(2, candles.getCount());
	}

	@Test
	void sneakingWithSnowStacksLayersUpToEight() {
		BlockPos pos = game.place(0, 1, 0, Blocks.SNOW.defaultBlockState().setValue(SnowLayerBlock.LAYERS, 5));
		ItemStack snow = game.hold(new ItemStack(Blocks.SNOW, 10));

		// Five layers to eight takes three snow, leaving 7 of 10.
		assertEquals(InteractionResult.SUCCESS, game.sneaking().click(pos, Direction.UP));

		assertEquals(8, game.level.getBlockState(pos).getValue(SnowLayerBlock.LAYERS));
		assertEquals(7, snow.getCount());
	}

	@Test
	void thePaintBrushCyclesPaintingsOfTheSameSize() {
		// The stone gives the painting at (0,1,0) a block to hang on while it faces north.
		game.place(0, 1, 1, Blocks.STONE.defaultBlockState());
		// KEBAB is one block wide, so the replacement must also be one wide and a different
		// variant.
		Painting painting = new Painting(game.level, new BlockPos(0, 1, 0), Direction.NORTH,
				game.level.registryAccess().lookupOrThrow(Registries.PAINTING_VARIANT).getOrThrow(PaintingVariants.KEBAB));
		game.level.addFreshEntity(painting);
		game.hold(new ItemStack(ExpansionFeatures.PAINT_BRUSH));

		// A sneaking interaction with the brush returns SUCCESS_SERVER and replaces the painting
		// with a new entity.
		assertEquals(InteractionResult.SUCCESS_SERVER, game.sneaking().interact(painting));

		assertTrue(painting.isRemoved());
		assertTrue(game.lastMessage().startsWith("Painting: "), game.lastMessage());
		assertTrue(game.level.getAllEntities().stream().anyMatch(entity -> entity instanceof Painting other && other != painting
				&& other.getVariant().value().width() == 1 && !other.getVariant().is(PaintingVariants.KEBAB)));
	}
}
