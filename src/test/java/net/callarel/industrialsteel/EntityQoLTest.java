/*
 * Tests sneak-use actions on entities; the sandbox player sneaks in every test. Feeding and
 * shearing spread from the clicked animal to others of its kind nearby. Item frames turn backward,
 * and a stick steps through armor stand poses. Spawn positions are chosen so that distance decides
 * which animals are reached.
 */
package net.callarel.industrialsteel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.sheep.Sheep;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

class EntityQoLTest {
	private final Sandbox game = new Sandbox().sneaking();

	@Test
	void aHerdOfTheClickedKindIsFedWhileTheFoodLasts() {
		Sheep clicked = game.spawn(EntityType.SHEEP, 0, 1, 0);
		Sheep near = game.spawn(EntityType.SHEEP, 2, 1, 0);
		Sheep farther = game.spawn(EntityType.SHEEP, 3, 1, 0);
		Cow cow = game.spawn(EntityType.COW, 1, 1, 1);
		ItemStack wheat = game.hold(new ItemStack(Items.WHEAT, 2));

		// Two wheat feed the clicked sheep and the one two blocks away. The sheep three blocks off
		// gets none because the stack is empty by then, and the cow is of another kind.
		assertEquals(InteractionResult.SUCCESS_SERVER, game.interact(clicked));

		assertTrue(clicked.isInLove() && near.isInLove());
		assertFalse(farther.isInLove(), "the food ran out nearest first");
		assertFalse(cow.isInLove());
		assertTrue(wheat.isEmpty());
	}

	@Test
	void shearsShearTheReadySheepAround() {
		Sheep clicked = game.spawn(EntityType.SHEEP, 0, 1, 0);
		Sheep near = game.spawn(EntityType.SHEEP, 3, 1, 0);
		Sheep away = game.spawn(EntityType.SHEEP, 10, 1, 0);
		ItemStack shears = game.hold(new ItemStack(Items.SHEARS));

		assertEquals(InteractionResult.SUCCESS_SERVER, game.interact(clicked));

		assertTrue(clicked.isSheared() && near.isSheared());
		assertFalse(away.isSheared());
		// One point of wear for each of the two sheared sheep; the sheep ten blocks away is out of
		// reach.
		assertEquals(2, shears.getDamageValue());
	}

	@Test
	void aFilledFrameTurnsOneStepBack() {
		ItemFrame frame = game.spawn(EntityType.GLOW_ITEM_FRAME, 0, 1, 0);
		frame.setItem(new ItemStack(Items.STICK));
		// With an item in hand; an empty hand is InventoryInteractionQoL's.
		game.hold(new ItemStack(Items.BOOK));

		assertEquals(InteractionResult.SUCCESS, game.interact(frame));

		// From rotation 0, one step back wraps to 7.
		assertEquals(7, frame.getRotation());
		assertTrue(game.level.playedSounds.contains(SoundEvents.GLOW_ITEM_FRAME_ROTATE_ITEM));
	}

	@Test
	void aStickCyclesTheArmorStandPoses() {
		ArmorStand stand = game.spawn(EntityType.ARMOR_STAND, 0, 1, 0);
		game.hold(new ItemStack(Items.STICK));

		game.interact(stand);
		// The first click moves from pose 1 to Guard, pose 2 of 8.
		assertEquals("Armor stand pose: Guard [2/8]", game.lastMessage());
		// Seven more clicks run through poses 3 to 8 and wrap back to Default at 1.
		for (int i = 0; i < 7; i++) {
			game.interact(stand);
		}

		assertEquals("Armor stand pose: Default [1/8]", game.lastMessage());
		// The stand shows its arms after the cycle.
		assertTrue(stand.showArms());
	}
}
