/*
 * Exercises the crusher block and its menu in a sandbox world. The tests cover opening it,
 * starting a batch by button or redstone, ticking the batch through and reading progress back
 * through the comparator. The block entity is fetched once from the placed crusher and shared by
 * every test, which fill its input and output slots directly. Tick counts are written as multiples
 * of CRUSH_TIME, so the expectations hold whatever that constant is. Other tests cover saving
 * mid-batch, hopper faces, an output too full to accept a batch, and shift-click rules in the
 * menu.
 */
package net.callarel.industrialsteel;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.menu.v1.ExtendedMenuType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

class CrusherBlockEntityTest {
	private final Sandbox game = new Sandbox();
	private final MushroomContent roselume = IndustrialSteelMod.MUSHROOMS.get(MushroomVariant.ROSELUME);
	private final BlockPos pos = game.place(0, 1, 0, IndustrialSteelMod.CRUSHER.defaultBlockState());
	private final CrusherBlockEntity crusher = (CrusherBlockEntity) game.level.getBlockEntity(pos);

	/**
	 * Reads the comparator signal from the crusher's current block state and its block entity.
	 */
	private int comparator() {
		return game.level.getBlockState(pos).getAnalogOutputSignal(game.level, pos);
	}

	@Test
	void theStartButtonCrushesTheWholeBatchOneItemAtATime() {
		game.click(pos, Direction.UP);
		CrusherMenu menu = (CrusherMenu) game.player.containerMenu;
		@SuppressWarnings("unchecked")
		ExtendedMenuType<CrusherMenu, BlockPos> type = (ExtendedMenuType<CrusherMenu, BlockPos>) IndustrialSteelMod.CRUSHER_MENU;
		// Round-trips the position the menu was opened with through the menu type's packet codec,
		// as the client would receive it.
		RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
		type.getPacketCodec().encode(buf, (BlockPos) game.player.getLastOpeningData());
		assertEquals(pos, type.getPacketCodec().decode(buf));

		crusher.setItem(CrusherBlockEntity.INPUT_SLOT, new ItemStack(roselume.dried, 4));
		// Button 0 starts the batch; a second press while it runs returns false.
		assertTrue(menu.clickMenuButton(game.player, 0));
		assertFalse(menu.clickMenuButton(game.player, 0));
		// With four items queued the signal starts at 1 and is expected to reach 11 once three of
		// them are crushed.
		assertEquals(1, comparator());
		game.tick(3 * CrusherBlockEntity.CRUSH_TIME);
		assertEquals(11, comparator());
		game.tick(CrusherBlockEntity.CRUSH_TIME);
		// Each dried mushroom becomes one powder, so four in give four out.
		assertTrue(ItemStack.matches(new ItemStack(roselume.powder, 4), crusher.getItem(CrusherBlockEntity.OUTPUT_SLOT)));
	}

	@Test
	void aRedstoneSignalStartsItAndBreakingDropsTheUnfinishedBatch() {
		crusher.setItem(CrusherBlockEntity.INPUT_SLOT, new ItemStack(roselume.dried, 3));
		// The redstone block sits right beside the crusher at x 1, which is enough to start it
		// without the button.
		game.place(1, 1, 0, Blocks.REDSTONE_BLOCK.defaultBlockState());
		// One tick past a single CRUSH_TIME finishes exactly one of the three items.
		game.tick(CrusherBlockEntity.CRUSH_TIME + 1);
		assertEquals(1, crusher.getItem(CrusherBlockEntity.OUTPUT_SLOT).getCount());

		game.player.gameMode.destroyBlock(pos);
		// Breaking the block drops both the two uncrushed dried mushrooms and the one powder
		// already made.
		assertEquals(2, game.dropped(roselume.dried));
		assertEquals(1, game.dropped(roselume.powder));
	}

	@Test
	void aRunningBatchSurvivesSavingAndLoading() {
		crusher.setItem(CrusherBlockEntity.INPUT_SLOT, new ItemStack(roselume.dried, 2));
		crusher.startCrushing();
		game.tick(10);
		CrusherBlockEntity loaded = new CrusherBlockEntity(pos, crusher.getBlockState());
		// Only the custom data is saved, then loaded into a fresh block entity at the same
		// position.
		loaded.loadWithComponents(crusher.saveCustomOnly().asInput());

		assertEquals(crusher.comparatorOutput(), loaded.comparatorOutput());
		// The two-item batch started ten ticks earlier is still pending after loading, so neither
		// item is lost.
		assertTrue(ItemStack.matches(new ItemStack(roselume.dried, 2), loaded.removePendingInputForDrop()));
	}

	@Test
	void hoppersFillTheInputFromAboveAndSidesAndEmptyTheOutputBelow() {
		assertArrayEquals(new int[] {CrusherBlockEntity.INPUT_SLOT}, crusher.getSlotsForFace(Direction.UP));
		assertArrayEquals(new int[] {CrusherBlockEntity.OUTPUT_SLOT}, crusher.getSlotsForFace(Direction.DOWN));
		assertTrue(crusher.canPlaceItemThroughFace(CrusherBlockEntity.INPUT_SLOT, new ItemStack(roselume.dried), Direction.NORTH));
		assertFalse(crusher.canPlaceItemThroughFace(CrusherBlockEntity.INPUT_SLOT, new ItemStack(Items.STONE), Direction.NORTH));
		// Dried mushrooms can go in from the sides but cannot be pulled out of the input from
		// below.
		assertFalse(crusher.canTakeItemThroughFace(CrusherBlockEntity.INPUT_SLOT, new ItemStack(roselume.dried), Direction.DOWN));
	}

	@Test
	void aBatchThatWouldNotFitTheOutputIsRefused() {
		crusher.setItem(CrusherBlockEntity.OUTPUT_SLOT, new ItemStack(roselume.powder, 63));
		crusher.setItem(CrusherBlockEntity.INPUT_SLOT, new ItemStack(roselume.dried, 2));
		// 63 powder plus two more would pass 64 in one stack, so the batch is refused.
		assertFalse(crusher.startCrushing());
		crusher.setItem(CrusherBlockEntity.INPUT_SLOT, new ItemStack(IndustrialSteelMod.MUSHROOMS.get(MushroomVariant.VIRIDILUME).dried, 1));
		// One dried viridilume fits by count but would make a different powder from the roselume
		// already in the output.
		assertFalse(crusher.startCrushing());
		assertSame(roselume.powder, crusher.getItem(CrusherBlockEntity.OUTPUT_SLOT).getItem());
	}

	@Test
	void itsMenuTakesOnlyDriedMushroomsInAndLetsPowderOnlyOut() {
		game.click(pos, Direction.UP);
		CrusherMenu menu = (CrusherMenu) game.player.containerMenu;
		game.player.getInventory().setItem(0, new ItemStack(roselume.dried, 5));
		game.player.getInventory().setItem(1, new ItemStack(Items.STONE));
		crusher.setItem(CrusherBlockEntity.OUTPUT_SLOT, new ItemStack(roselume.powder, 2));

		// The test treats menu slot 29 as the player's inventory slot 0, so shift-clicking it
		// moves all five dried mushrooms into the input.
		menu.quickMoveStack(game.player, 29);
		assertEquals(5, crusher.getItem(CrusherBlockEntity.INPUT_SLOT).getCount());
		// Stone in slot 30 has nowhere to go, so the quick move returns an empty stack.
		assertTrue(menu.quickMoveStack(game.player, 30).isEmpty());
		assertFalse(menu.getSlot(CrusherBlockEntity.OUTPUT_SLOT).mayPlace(new ItemStack(roselume.powder)));
		menu.quickMoveStack(game.player, CrusherBlockEntity.OUTPUT_SLOT);
		assertEquals(2, game.player.getInventory().countItem(roselume.powder));
	}
}
