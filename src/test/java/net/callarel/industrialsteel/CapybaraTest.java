/*
 * Drives a capybara mob through taming, healing, sitting, breeding, herd movement and
 * natural-spawn rules in a Sandbox world. tamed spawns a capybara and feeds it forage bundles
 * until it is tame; it is the starting point for the tests that need an owned animal. Tests that
 * rely on walking first lay a stone floor, either inline or with floor, and then advance the world
 * with game.tick.
 */
package net.callarel.industrialsteel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

class CapybaraTest {
	private final Sandbox game = new Sandbox();

	/**
	 * Each try puts one new bundle in hand, which must be eaten with a SUCCESS result. The loop
	 * stops once the animal is tame or after 60 tries, and the final check fails if 60 bundles
	 * were not enough. It also requires that the sandbox player owns the animal and that
	 * persistence is set.
	 */
	private Capybara tamed(double x) {
		Capybara capybara = game.spawn(IndustrialSteelMod.CAPYBARA, x, 1, 0);
		for (int tries = 0; tries < 60 && !capybara.isTame(); tries++) {
			ItemStack bundle = game.hold(new ItemStack(IndustrialSteelMod.WETLAND_FORAGE_BUNDLE));
			assertEquals(InteractionResult.SUCCESS, game.interact(capybara));
			assertTrue(bundle.isEmpty());
		}
		assertTrue(capybara.isTame() && capybara.isOwnedBy(game.player) && capybara.isPersistenceRequired());
		return capybara;
	}

	@Test
	void aBundleTamesTheOwnerHealsAndSitsItAndItsBabyIsTame() {
		Capybara capybara = tamed(0.5);
		capybara.setHealth(4);
		game.hold(new ItemStack(IndustrialSteelMod.WETLAND_FORAGE_BUNDLE));
		// A bundle fed to the tamed, hurt animal heals it from 4 to 8, a gain of 4.
		game.interact(capybara);
		assertEquals(8, capybara.getHealth(), 0.01);

		// With a stick in hand each interaction toggles sitting: the first makes it sit and the
		// second makes it stand.
		game.hold(new ItemStack(Items.STICK));
		game.interact(capybara);
		assertTrue(capybara.isOrderedToSit());
		game.interact(capybara);
		assertFalse(capybara.isOrderedToSit());

		Capybara mate = tamed(2.5);
		for (Capybara parent : new Capybara[] {capybara, mate}) {
			game.hold(new ItemStack(Items.MELON_SLICE));
			game.interact(parent);
			assertTrue(parent.isInLove());
		}
		// Breeding is started directly instead of waiting for the pair to meet. The baby is found
		// by scanning every entity for a baby capybara, and it must have the player as its owner.
		capybara.spawnChildFromBreeding(game.level, mate);
		Capybara baby = game.level.getAllEntities().stream().filter(e -> e instanceof Capybara c && c.isBaby())
				.map(Capybara.class::cast).findFirst().orElseThrow();
		assertTrue(baby.isTame() && baby.isOwnedBy(game.player));
	}

	@Test
	void aTameCapybaraSittingInWaterCalmsPlayersAndHerd() {
		// An 11 by 9 stone floor around the origin, with one water block at the origin on top of
		// it as the pool.
		for (int x = -4; x <= 6; x++) {
			for (int z = -4; z <= 4; z++) {
				game.place(x, 0, z, Blocks.STONE.defaultBlockState());
			}
		}
		game.place(0, 1, 0, Blocks.WATER.defaultBlockState());
		Capybara capybara = tamed(0.5);
		capybara.setOrderedToSit(true);
		// Kept in its pool: told to sit, it still swims about, as it cannot sit in water.
		capybara.setNoAi(true);
		// Health is set to 10 first, so any healing during the 160 ticks shows as a rise above 10.
		capybara.setHealth(10);
		game.tick(160);
		assertTrue(game.player.hasEffect(MobEffects.REGENERATION));
		assertTrue(capybara.getHealth() > 10, "the herd in the box is healed too");

		capybara.setOrderedToSit(false);
		// Effects are cleared before the animal stands, so the check after another 160 ticks shows
		// that regeneration was not given again.
		game.player.removeAllEffects();
		game.tick(160);
		assertFalse(game.player.hasEffect(MobEffects.REGENERATION), "only while sitting");
	}

	private void floor(int fromX, int toX) {
		for (int x = fromX; x <= toX; x++) {
			for (int z = -4; z <= 4; z++) {
				game.place(x, 0, z, Blocks.STONE.defaultBlockState());
			}
		}
	}

	@Test
	void aStrayJoinsItsHerdAndAHurtMateSendsItToWater() {
		// The floor runs from x -10 to 12, so both animals, ten blocks apart, stand on stone, and
		// so does the water dug eight blocks west of the stray later.
		floor(-10, 12);
		Capybara capybara = game.spawn(IndustrialSteelMod.CAPYBARA, 0.5, 1, 0.5);
		Capybara mate = game.spawn(IndustrialSteelMod.CAPYBARA, 10.5, 1, 0.5);
		// Only the mate has its AI turned off, so it stays put as the stray's target. Single ticks
		// run up to 400 times and stop once the two are within 5 blocks.
		mate.setNoAi(true);
		for (int tick = 0; tick < 400 && capybara.distanceTo(mate) > 5; tick++) {
			game.tick(1);
		}
		assertTrue(capybara.distanceTo(mate) <= 5, "walked to its herd");

		// The two water blocks, at floor level and one above, go eight blocks west of wherever the
		// stray stopped, and replace the stone there.
		int waterX = capybara.blockPosition().getX() - 8;
		game.place(waterX, 0, 0, Blocks.WATER.defaultBlockState());
		game.place(waterX, 1, 0, Blocks.WATER.defaultBlockState());
		// One point of damage to the mate must send the stray into that water within 200 ticks and
		// play the alarm sound, which the Sandbox level records.
		mate.hurtServer(game.level, game.level.damageSources().generic(), 1);
		for (int tick = 0; tick < 200 && !capybara.isInWater(); tick++) {
			game.tick(1);
		}
		assertTrue(capybara.isInWater());
		assertTrue(game.level.playedSounds.contains(CreatureFoleySounds.CAPYBARA_ALARM));
	}

	@Test
	void itSpawnsOnGrassOnlyWithWaterNearby() {
		BlockPos pos = new BlockPos(0, 1, 0);
		game.place(0, 0, 0, Blocks.GRASS_BLOCK.defaultBlockState());
		// Each check gets a new random with the same seed, so only the blocks around pos differ
		// between the four calls.
		assertFalse(SpawnPlacements.checkSpawnRules(IndustrialSteelMod.CAPYBARA, game.level, EntitySpawnReason.NATURAL, pos, RandomSource.create(1)));
		// Water eight blocks east at spawn height, and water four blocks under the floor, must not
		// count as nearby.
		game.place(8, 1, 0, Blocks.WATER.defaultBlockState());
		game.place(0, -3, 0, Blocks.WATER.defaultBlockState());
		assertFalse(SpawnPlacements.checkSpawnRules(IndustrialSteelMod.CAPYBARA, game.level, EntitySpawnReason.NATURAL, pos, RandomSource.create(1)), "water out of reach");
		// Water at x 7, z -7, two blocks above spawn height, is close enough, so the spawn is
		// allowed until stone replaces the grass.
		game.place(7, 3, -7, Blocks.WATER.defaultBlockState());
		assertTrue(SpawnPlacements.checkSpawnRules(IndustrialSteelMod.CAPYBARA, game.level, EntitySpawnReason.NATURAL, pos, RandomSource.create(1)));
		game.place(0, 0, 0, Blocks.STONE.defaultBlockState());
		assertFalse(SpawnPlacements.checkSpawnRules(IndustrialSteelMod.CAPYBARA, game.level, EntitySpawnReason.NATURAL, pos, RandomSource.create(1)));
	}
}
