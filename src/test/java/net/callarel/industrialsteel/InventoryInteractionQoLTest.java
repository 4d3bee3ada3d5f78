/*
 * Tests the mod's inventory conveniences through the Sandbox: refilling held and offhand stacks,
 * replacing broken tools and armour from the backpack, sneak-click deposits into chests, frame
 * turning, wear warnings, and chat readouts from a clock, compass and spyglass. The refill,
 * replacement and warning tests call join() first to put the player in the server's player list.
 * They then tick once before changing a slot and once after, so each change falls between two
 * server ticks. Results are read from the player's inventory and the messages the player has
 * received.
 */
package net.callarel.industrialsteel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.Connection;
import net.minecraft.server.network.CommonListenerCookie;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.equine.Horse;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.minecraft.world.level.block.entity.ChestBlockEntity;

class InventoryInteractionQoLTest {
	private final Sandbox game = new Sandbox();

	/**
	 * Registers the sandbox player with the server's player list, using a new Connection and an
	 * initial cookie built from the player's profile.
	 */
	private void join() {
		game.server.getPlayerList().placeNewPlayer(new Connection(), game.player, CommonListenerCookie.createInitial(game.player.getGameProfile()));
	}

	@Test
	void theLastItemOfTheSelectedSlotIsRefilledFromTheBackpack() {
		game.hold(new ItemStack(Items.COAL, 1));
		// Slot 25 lies in the main inventory outside the hotbar; when the one held coal is used
		// up, the whole 30 stack must move to the hand and slot 25 must empty.
		game.player.getInventory().setItem(25, new ItemStack(Items.COAL, 30));
		join();
		game.tick(1);

		game.player.getMainHandItem().shrink(1);
		game.tick(1);

		assertEquals(30, game.player.getMainHandItem().getCount());
		assertTrue(game.player.getInventory().getItem(25).isEmpty());
	}

	@Test
	void aBrokenToolIsReplacedByTheHealthiestCopy() {
		ItemStack tool = game.hold(new ItemStack(Items.IRON_PICKAXE));
		// The held pickaxe is one use from breaking; spares with damage 100 and 3 sit in slots 10
		// and 11, and emptying the hand must bring up the one with damage 3.
		tool.setDamageValue(tool.getMaxDamage() - 1);
		ItemStack worn = new ItemStack(Items.IRON_PICKAXE);
		worn.setDamageValue(100);
		ItemStack fresh = new ItemStack(Items.IRON_PICKAXE);
		fresh.setDamageValue(3);
		game.player.getInventory().setItem(10, worn);
		game.player.getInventory().setItem(11, fresh);
		join();
		game.tick(1);

		game.player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
		game.tick(1);

		assertEquals(3, game.player.getMainHandItem().getDamageValue());
	}

	@Test
	void theLastOffhandItemIsRefilledFromTheBackpack() {
		game.player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(Items.FLINT, 1));
		game.player.getInventory().setItem(9, new ItemStack(Items.FLINT, 2));
		game.player.getInventory().setItem(20, new ItemStack(Items.FLINT, 12));
		// The named flint in slot 9 no longer matches the offhand flint, so the refill must take
		// the 12 from slot 20 instead.
		game.player.getInventory().getItem(9).set(DataComponents.CUSTOM_NAME, Component.literal("Marked"));
		join();
		game.tick(1);

		game.player.getOffhandItem().shrink(1);
		game.tick(1);

		assertEquals(12, game.player.getOffhandItem().getCount(), "only an identical stack is taken");
	}

	@Test
	void aHelmetWornThroughIsReplacedButOneTakenOffIsNot() {
		game.player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(Items.IRON_HELMET));
		ItemStack spare = new ItemStack(Items.IRON_HELMET);
		spare.setDamageValue(40);
		game.player.getInventory().setItem(30, spare);
		join();
		game.tick(1);
		// Taking the helmet off by emptying the slot must not pull the spare from slot 30.
		game.player.setItemSlot(EquipmentSlot.HEAD, ItemStack.EMPTY);
		game.tick(1);
		assertTrue(game.player.getItemBySlot(EquipmentSlot.HEAD).isEmpty());

		ItemStack worn = new ItemStack(Items.IRON_HELMET);
		// A helmet one use from breaking is worn; 2 damage breaks it, and the spare with damage 40
		// must take its place, leaving slot 30 empty.
		worn.setDamageValue(worn.getMaxDamage() - 1);
		game.player.setItemSlot(EquipmentSlot.HEAD, worn);
		game.tick(1);
		game.player.hurt(game.level.damageSources().generic(), 2);
		game.tick(1);

		assertEquals(40, game.player.getItemBySlot(EquipmentSlot.HEAD).getDamageValue());
		assertTrue(game.player.getInventory().getItem(30).isEmpty());
	}

	@Test
	void anEmptyHandSneakDepositsMatchingItemsIntoAChest() {
		BlockPos pos = game.place(0, 1, 0, Blocks.CHEST.defaultBlockState());
		ChestBlockEntity chest = (ChestBlockEntity) game.level.getBlockEntity(pos);
		// The chest holds 60 coal; the 10 from slot 9 fill slot 0 to 64 and put the other 6 in
		// slot 1, while the sticks, absent from the chest, stay in slot 10.
		chest.setItem(0, new ItemStack(Items.COAL, 60));
		game.player.getInventory().setItem(9, new ItemStack(Items.COAL, 10));
		game.player.getInventory().setItem(10, new ItemStack(Items.STICK, 5));

		assertEquals(InteractionResult.SUCCESS, game.sneaking().click(pos, Direction.UP));

		assertEquals(64, chest.getItem(0).getCount());
		assertEquals(6, chest.getItem(1).getCount());
		assertTrue(game.player.getInventory().getItem(9).isEmpty());
		assertEquals(5, game.player.getInventory().getItem(10).getCount());
	}

	@Test
	void aLockOnTheOtherHalfOfADoubleChestRefusesTheDeposit() {
		BlockState chest = Blocks.CHEST.defaultBlockState().setValue(ChestBlock.FACING, Direction.NORTH);
		BlockPos left = game.place(0, 1, 0, chest.setValue(ChestBlock.TYPE, ChestType.LEFT));
		// getConnectedBlockPos gives the right half's position, and only its x is reused to place
		// that half.
		BlockPos right = ChestBlock.getConnectedBlockPos(left, game.level.getBlockState(left));
		game.place(right.getX(), 1, 0, chest.setValue(ChestBlock.TYPE, ChestType.RIGHT));
		((ChestBlockEntity) game.level.getBlockEntity(left)).setItem(0, new ItemStack(Items.COAL));
		((ChestBlockEntity) game.level.getBlockEntity(right)).setLockKey("key");
		game.player.getInventory().setItem(9, new ItemStack(Items.COAL, 10));

		// The lock sits only on the right half, yet the sneak-click on the left half must FAIL and
		// leave all 10 coal in slot 9.
		assertEquals(InteractionResult.FAIL, game.sneaking().click(left, Direction.UP));

		assertEquals(10, game.player.getInventory().getItem(9).getCount());
	}

	@Test
	void anEmptyHandSneakTurnsAFrameBack() {
		// A new frame starts at rotation 0; a sneak-click with an empty hand turns it back one
		// step to 7, the last of its eight rotations.
		ItemFrame frame = game.spawn(EntityType.ITEM_FRAME, 0, 1, 0);

		assertEquals(InteractionResult.SUCCESS, game.sneaking().interact(frame));

		assertEquals(7, frame.getRotation());
	}

	@Test
	void aWearingToolWarnsOncePerStage() {
		ItemStack tool = game.hold(new ItemStack(Items.IRON_PICKAXE));
		// The held pickaxe has twenty uses left; forty ticks must produce exactly one wearing-out
		// message.
		tool.setDamageValue(tool.getMaxDamage() - 20);
		join();
		game.tick(40);
		long warnings = game.player.messages.stream().filter(line -> line.getString().contains("wearing out")).count();

		assertEquals(1, warnings, game.player.messages.toString());
	}

	@Test
	void onlyTheMostWornItemIsWarnedAbout() {
		ItemStack tool = game.hold(new ItemStack(Items.IRON_PICKAXE));
		// The pickaxe has 45 uses left and the helmet 8; after twenty ticks the only message must
		// name the helmet, the more worn item.
		tool.setDamageValue(tool.getMaxDamage() - 45);
		ItemStack helmet = new ItemStack(Items.IRON_HELMET);
		helmet.setDamageValue(helmet.getMaxDamage() - 8);
		game.player.setItemSlot(EquipmentSlot.HEAD, helmet);
		join();
		game.tick(20);

		assertTrue(game.lastMessage().endsWith("iron_helmet is wearing out: 8 uses left"), game.lastMessage());
		assertEquals(1, game.player.messages.size());
	}

	@Test
	void aClockShowsDayTimeAndMoon() {
		game.hold(new ItemStack(Items.CLOCK));

		game.use(InteractionHand.MAIN_HAND);

		// Expected readout at the sandbox's starting time: day 1, 06:00, clear, full moon, with
		// fields joined by two spaces, a bar and two spaces.
		assertTrue(game.lastMessage().startsWith("Day 1  |  06:00  |  Clear  |  Full Moon"), game.lastMessage());
	}

	@Test
	void aCompassShowsPositionAndFacing() {
		game.hold(new ItemStack(Items.COMPASS));

		game.use(InteractionHand.MAIN_HAND);

		// The player stands at (0, 1, -3); z -3 divided by 16 floors to chunk -1, giving chunk 0,
		// -1.
		assertTrue(game.lastMessage().startsWith("X 0  Y 1  Z -3  |  Chunk 0, -1"), game.lastMessage());
	}

	@Test
	void aSpyglassSurveysAMob() {
		Cow cow = game.spawn(EntityType.COW, 0, 1, 0);
		// A cow's maximum health is 10, so 2 health reads as 20%.
		cow.setHealth(2);
		game.hold(new ItemStack(Items.SPYGLASS));

		game.sneaking().interact(cow);

		assertTrue(game.player.messages.stream().anyMatch(line -> line.getString().startsWith("Health 2.0 / 10.0 (20%)")), game.player.messages.toString());
	}

	@Test
	void aSurveyedHorseShowsSpeedAndJump() {
		Horse horse = game.spawn(EntityType.HORSE, 0, 1, 0);
		// Speed 0.2 and jump strength 0.5 must read as 8.4 blocks per second and a 1.6-block jump
		// for an untamed horse.
		horse.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.2);
		horse.getAttribute(Attributes.JUMP_STRENGTH).setBaseValue(0.5);
		game.hold(new ItemStack(Items.SPYGLASS));

		game.sneaking().interact(horse);

		assertEquals("Horse: 8.4 blocks/s | 1.6-block jump | Untamed", game.lastMessage());
	}
}
