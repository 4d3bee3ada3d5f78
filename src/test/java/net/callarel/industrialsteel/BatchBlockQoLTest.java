/*
 * Checks sneak-triggered batch actions on blocks: the Sandbox is built sneaking, then each test
 * places blocks, holds an item and clicks. Covered are filling bottles from a cauldron, washing
 * stained glass back to plain glass, feeding an offhand stack to a composter, and putting books
 * into the same slot of neighbouring chiseled bookshelves and taking them back. It also covers
 * dyeing nearby signs and tuning a note block down.
 */
package net.callarel.industrialsteel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChiseledBookShelfBlock;
import net.minecraft.world.level.block.ComposterBlock;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import net.minecraft.world.level.block.NoteBlock;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

class BatchBlockQoLTest {
	private final Sandbox game = new Sandbox().sneaking();

	/**
	 * Counts the item over the player's whole inventory, since results can land in any slot.
	 */
	private int inInventory(Item item) {
		return game.player.getInventory().countItem(item);
	}

	@Test
	void bottlesAreFilledFromEveryLevelOfTheCauldron() {
		BlockPos cauldron = game.place(0, 1, 0, Blocks.WATER_CAULDRON.defaultBlockState().setValue(LayeredCauldronBlock.LEVEL, 3));
		ItemStack bottles = game.hold(new ItemStack(Items.GLASS_BOTTLE, 2));

		assertEquals(InteractionResult.SUCCESS, game.click(cauldron, Direction.UP));

		// Two bottles drain two of the three levels, one per bottle; water potions don't stack, so
		// slot 1 holds one of them as a single potion.
		assertEquals(0, bottles.getCount());
		assertEquals(1, game.level.getBlockState(cauldron).getValue(LayeredCauldronBlock.LEVEL));
		ItemStack potion = game.player.getInventory().getItem(1);
		assertTrue(potion.is(Items.POTION) && potion.getCount() == 1 && potion.get(DataComponents.POTION_CONTENTS).is(Potions.WATER));
	}

	@Test
	void stainedGlassIsWashedSixteenToALevel() {
		BlockPos cauldron = game.place(0, 1, 0, Blocks.WATER_CAULDRON.defaultBlockState().setValue(LayeredCauldronBlock.LEVEL, 3));
		ItemStack glass = game.hold(new ItemStack(Blocks.STAINED_GLASS.get(DyeColor.RED), 20));

		assertEquals(InteractionResult.SUCCESS, game.click(cauldron, Direction.UP));

		assertTrue(glass.isEmpty());
		// Twenty glass need two levels at sixteen per level (16 + 4), so a cauldron at 3 ends at
		// 1, and all 20 come back as plain glass.
		assertEquals(20, inInventory(Items.GLASS));
		assertEquals(1, game.level.getBlockState(cauldron).getValue(LayeredCauldronBlock.LEVEL));
		assertEquals("Washed 20 items using 2 cauldron water levels.", game.lastMessage());
	}

	@Test
	void namedGlassIsNotWashed() {
		BlockPos cauldron = game.place(0, 1, 0, Blocks.WATER_CAULDRON.defaultBlockState().setValue(LayeredCauldronBlock.LEVEL, 1));
		ItemStack glass = game.hold(new ItemStack(Blocks.STAINED_GLASS_PANES.get(DyeColor.BLUE), 4));
		glass.set(DataComponents.CUSTOM_NAME, Component.literal("Window"));

		// A custom name excludes the stack: the click fails, and neither the stack nor the water
		// level changes.
		assertEquals(InteractionResult.FAIL, game.click(cauldron, Direction.UP));

		assertEquals(4, glass.getCount());
		assertEquals(1, game.level.getBlockState(cauldron).getValue(LayeredCauldronBlock.LEVEL));
	}

	@Test
	void anOffhandStackIsFedToTheComposterUntilItRefuses() {
		BlockPos composter = game.place(0, 1, 0, Blocks.COMPOSTER.defaultBlockState());
		ItemStack seeds = new ItemStack(Items.WHEAT_SEEDS, 64);
		// The main hand is BatchInteractionQoL's; bulk composting is the one that takes either hand.
		game.player.setItemInHand(net.minecraft.world.InteractionHand.OFF_HAND, seeds);

		assertEquals(InteractionResult.SUCCESS_SERVER, game.click(composter, Direction.UP));

		assertEquals(ComposterBlock.MAX_LEVEL, game.level.getBlockState(composter).getValue(ComposterBlock.LEVEL));
		// Each seed raises the level only some of the time, so filling to MAX_LEVEL must use more
		// seeds than there are levels.
		assertTrue(seeds.getCount() < 64 - ComposterBlock.MAX_LEVEL);
	}

	@Test
	void booksGoIntoTheSameSlotOfTheShelvesAlongTheFace() {
		BlockPos left = game.place(0, 1, 0, Blocks.CHISELED_BOOKSHELF.defaultBlockState());
		BlockPos right = game.place(-1, 1, 0, Blocks.CHISELED_BOOKSHELF.defaultBlockState());
		ItemStack books = game.hold(new ItemStack(Items.BOOK, 3));
		// Facing north, the top row's first slot is at the east side of the face.
		BlockHitResult topFirst = new BlockHitResult(new Vec3(0.9, 1.8, 0.0), Direction.NORTH, left, false);

		assertEquals(InteractionResult.SUCCESS_SERVER, game.click(topFirst));

		// The shelf at x -1 lies along the same north face and also gets a book in slot 0; one
		// book per shelf leaves 1 of the 3.
		assertTrue(game.level.getBlockState(left).getValue(ChiseledBookShelfBlock.SLOT_OCCUPIED_PROPERTIES.get(0)));
		assertTrue(game.level.getBlockState(right).getValue(ChiseledBookShelfBlock.SLOT_OCCUPIED_PROPERTIES.get(0)));
		assertEquals(1, books.getCount());

		// With an empty hand, the same hit takes the slot 0 books back from both shelves; the
		// leftover book in hand is replaced by the empty stack, so both counted books came from
		// the shelves.
		game.hold(ItemStack.EMPTY);
		game.click(topFirst);
		assertTrue(!game.level.getBlockState(right).getValue(ChiseledBookShelfBlock.SLOT_OCCUPIED_PROPERTIES.get(0)));
		assertEquals(2, inInventory(Items.BOOK));
	}

	@Test
	void dyeColoursEverySignOfTheKindNearby() {
		BlockPos sign = game.place(0, 1, 0, Blocks.OAK_SIGN.defaultBlockState());
		BlockPos other = game.place(2, 2, -2, Blocks.OAK_SIGN.defaultBlockState());
		BlockPos far = game.place(3, 1, 0, Blocks.OAK_SIGN.defaultBlockState());
		ItemStack dye = game.hold(new ItemStack(net.minecraft.world.item.DyeItem.byColor(DyeColor.RED), 2));

		assertEquals(InteractionResult.SUCCESS_SERVER, game.click(sign, Direction.SOUTH));

		// The other sign is two away on every axis and turns red, while the far one, three away on
		// x, keeps the default black; the two dyes pay for the clicked sign and the other one.
		assertEquals(DyeColor.RED, ((SignBlockEntity) game.level.getBlockEntity(other)).getFrontText().color());
		assertEquals(DyeColor.BLACK, ((SignBlockEntity) game.level.getBlockEntity(far)).getFrontText().color());
		assertTrue(dye.isEmpty());
	}

	@Test
	void anEmptyHandTunesANoteBlockDown() {
		BlockPos note = game.place(0, 1, 0, Blocks.NOTE_BLOCK.defaultBlockState());

		assertEquals(InteractionResult.SUCCESS_SERVER, game.click(note, Direction.UP));

		// Tuning down from note 0 wraps to 24, the top of the note range, and the tune statistic
		// is counted once with the harp sound played.
		assertEquals(24, game.level.getBlockState(note).getValue(NoteBlock.NOTE));
		assertEquals(1, game.player.getStat(Stats.CUSTOM.get(Stats.TUNE_NOTEBLOCK)));
		assertTrue(game.level.playedSounds.contains(net.minecraft.sounds.SoundEvents.NOTE_BLOCK_HARP));
	}
}
