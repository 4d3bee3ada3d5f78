/*
 * Checks the SUNFLARE variant mooshroom from the mod's mushroom content table. An adult milked
 * with buckets fills the variant's own bucket, and a calf gives nothing. Shearing leaves a plain
 * cow and drops five of the variant's mushrooms, and bowl milking plays the variant's own sound
 * instead of the vanilla one.
 */
package net.callarel.industrialsteel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

class VariantMooshroomTest {
	private final Sandbox game = new Sandbox();
	/**
	 * Looks up the content bundle for one variant; the tests use its mooshroom type, output bucket
	 * and mushroom block.
	 */
	private final MushroomContent sunflare = IndustrialSteelMod.MUSHROOMS.get(MushroomVariant.SUNFLARE);

	@Test
	void anAdultFillsABucketWithItsDyeAndShearsIntoACow() {
		VariantMooshroom mooshroom = game.spawn(sunflare.mooshroom, 0.5, 1, 0.5);
		// With two buckets in hand, one becomes the variant bucket and one stays held.
		game.hold(new ItemStack(Items.BUCKET, 2));
		assertEquals(InteractionResult.SUCCESS, game.interact(mooshroom));
		assertEquals(1, game.player.getInventory().countItem(sunflare.outputBucket));
		assertEquals(1, game.player.getMainHandItem().getCount());

		// Making the same entity a baby tests the age check without spawning a separate calf.
		mooshroom.setBaby(true);
		game.interact(mooshroom);
		assertEquals(1, game.player.getInventory().countItem(sunflare.outputBucket), "a calf gives nothing");

		mooshroom.setBaby(false);
		game.hold(new ItemStack(Items.SHEARS));
		// Shearing removes the mooshroom, leaves exactly one cow, and drops five of the variant's
		// mushrooms.
		game.interact(mooshroom);
		assertTrue(mooshroom.isRemoved());
		assertEquals(1, game.level.getAllEntities().stream().filter(e -> e.getType() == EntityType.COW).count());
		assertEquals(5, game.dropped(sunflare.mushroom.asItem()));
	}

	@Test
	void aBowlOfStewSoundsTheVariantsOwnMilking() {
		VariantMooshroom mooshroom = game.spawn(sunflare.mooshroom, 0.5, 1, 0.5);
		game.hold(new ItemStack(Items.BOWL));
		assertEquals(InteractionResult.SUCCESS, game.interact(mooshroom));
		assertTrue(game.player.getMainHandItem().is(Items.MUSHROOM_STEW));
		// The variant's milking sound plays, and vanilla MOOSHROOM_MILK does not.
		assertTrue(game.level.playedSounds.contains(CreatureFoleySounds.MOOSHROOM_MILK));
		assertFalse(game.level.playedSounds.contains(SoundEvents.MOOSHROOM_MILK));
	}
}
