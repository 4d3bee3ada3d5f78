/*
 * Exercises the mod's utility blocks and their items in a Sandbox world. It covers the pocket room
 * key's round trip and its spawn fallback, and the gravity pad's launch, fall cushioning and sneak
 * exemption. It also covers the weather dial with the pylon and the tuning fork with the tunable
 * speaker. Blocks are placed as states or put down by clicking with their item, and redstone
 * blocks plus ticks drive the powered behaviour. The test level's record of played sounds and sent
 * particles shows whether effects fired.
 */
package net.callarel.industrialsteel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.block.Blocks;

class UtilityBlocksTest {
	private final Sandbox game = new Sandbox();

	private static Item item(String id) {
		return BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath("ideas", id));
	}

	@Test
	void thePocketRoomKeyTakesThePlayerToTheirRoomAndBack() {
		// The stone gives a floor at (0,0,-3), and the return trip is expected to put the player
		// back at (0,1,-3) on top of it.
		game.place(0, 0, -3, Blocks.STONE.defaultBlockState());
		game.hold(new ItemStack(item("pocket_room_key")));

		// The first use moves the player into the pocket realm, standing on a lodestone.
		game.use(InteractionHand.MAIN_HAND);
		assertEquals("ideas:pocket_realm", game.player.level().dimension().identifier().toString());
		assertTrue(game.player.level().getBlockState(game.player.blockPosition().below()).is(Blocks.LODESTONE));

		// 31 ticks pass before the second use, so the return is not tried straight after arriving.
		game.tick(31);
		game.use(InteractionHand.MAIN_HAND);
		assertEquals(game.level, game.player.level());
		assertEquals(new BlockPos(0, 1, -3), game.player.blockPosition());
	}

	@Test
	void theGravityPadLaunchesAnEntityAlongItsFacing() {
		game.place(0, 0, 0, Blocks.STONE.defaultBlockState());
		game.hold(new ItemStack(item("gravity_pad")));
		// Clicking the stone's top face sets the pad on it facing up, which is what makes the
		// launch vertical.
		game.click(new BlockPos(0, 0, 0), Direction.UP);
		Cow cow = game.spawn(EntityType.COW, 0.5, 1.0, 0.5);

		// After one tick the upward speed is (1.35 − 0.08) × 0.98 = 1.2446: vanilla gravity is
		// subtracted before the vertical drag factor is applied.
		game.tick(1);

		// 1.35 up, less one tick of gravity and drag.
		assertEquals(1.2446, cow.getDeltaMovement().y, 1.0E-4);
		assertTrue(game.level.playedSounds.contains(UtilityFeatureSounds.GRAVITY_LAUNCH));
	}

	@Test
	void theWeatherDialSelectsAndAPoweredPylonAppliesTheWeather() {
		BlockPos pylon = game.place(0, 1, 0, BuiltInRegistries.BLOCK.getValue(Identifier.fromNamespaceAndPath("ideas", "weather_pylon")).defaultBlockState());
		game.hold(new ItemStack(item("weather_dial")));

		// One click with the dial moves the pylon from its default mode to mode 1, which the next
		// steps show is plain rain.
		game.click(pylon, Direction.UP);
		assertEquals(1, game.level.getBlockState(pylon).getValue(WeatherPylonBlock.MODE));
		assertTrue(game.level.playedSounds.contains(UtilityFeatureSounds.WEATHER_SELECT));

		// The redstone block beside the pylon powers it, and two ticks let the update apply rain
		// without thunder.
		game.place(1, 1, 0, Blocks.REDSTONE_BLOCK.defaultBlockState());
		game.tick(2);
		assertTrue(game.level.isRaining() && !game.level.isThundering());

		// A second click advances the mode to thunder, and the already powered pylon applies it
		// with no new redstone change.
		game.click(pylon, Direction.UP);
		assertTrue(game.level.isThundering(), "a powered pylon applies the new mode at once");

		List<String> tooltip = new ArrayList<>();
		ItemStack dial = game.player.getMainHandItem();
		// appendHoverText is called directly with an empty context and the default display,
		// collecting each line as a plain string.
		dial.getItem().appendHoverText(dial, Item.TooltipContext.EMPTY, TooltipDisplay.DEFAULT, line -> tooltip.add(line.getString()), TooltipFlag.NORMAL);
		assertEquals(List.of("Use it to choose a weather mode.", "Use it on a weather pylon to set it."), tooltip);
	}

	@Test
	void theTuningForkRetunesAndRedstonePlaysTheNote() {
		BlockPos speaker = game.place(0, 1, 0, BuiltInRegistries.BLOCK.getValue(Identifier.fromNamespaceAndPath("ideas", "tunable_speaker")).defaultBlockState());
		game.hold(new ItemStack(item("tuning_fork")));
		// A sneak-click with the fork sets the speaker's note to 24.
		game.sneaking().click(speaker, Direction.UP);
		assertEquals(24, game.level.getBlockState(speaker).getValue(TunableSpeakerBlock.NOTE));
		// Clearing the sound record and saving the particle count first means only the
		// redstone-triggered note is measured.
		game.level.playedSounds.clear();
		int particles = game.level.sentParticles;

		// The adjacent redstone block powers the speaker; after two ticks it has played its note
		// and shows POWERED.
		game.place(1, 1, 0, Blocks.REDSTONE_BLOCK.defaultBlockState());
		game.tick(2);

		assertTrue(game.level.playedSounds.contains(UtilityFeatureSounds.SPEAKER_NOTE));
		assertNotEquals(particles, game.level.sentParticles, "the note particle is sent");
		assertTrue(game.level.getBlockState(speaker).getValue(TunableSpeakerBlock.POWERED));
	}

	@Test
	void aKeyUsedInTheRealmWithNoSavedOriginFallsBackToTheWorldSpawn() {
		ServerLevel realm = game.server.getLevel(ResourceKey.create(Registries.DIMENSION, Identifier.fromNamespaceAndPath("ideas", "pocket_realm")));
		// Teleporting straight into the realm bypasses the key, so no return point is stored for
		// the player.
		game.player.teleportTo(realm, 0.5, 64, 0.5, Set.of(), 0, 0, false);
		game.hold(new ItemStack(item("pocket_room_key")));

		game.use(InteractionHand.MAIN_HAND);

		assertEquals(game.level, game.player.level());
		// Without a saved origin the player lands on the overworld respawn position and gets the
		// fallback message.
		assertEquals(game.level.getRespawnData().pos(), game.player.blockPosition());
		assertEquals("Return point lost; you were sent to spawn", game.lastMessage());
	}

	@Test
	void aSneakingEntityIsNotLaunched() {
		game.place(0, 0, -3, Blocks.STONE.defaultBlockState());
		// The pad is placed as a default state rather than by clicking, and the assertions rely on
		// the player standing over it at (0,1,-3).
		game.place(0, 1, -3, BuiltInRegistries.BLOCK.getValue(Identifier.fromNamespaceAndPath("ideas", "gravity_pad")).defaultBlockState());
		// While the player sneaks the pad does nothing, so vertical speed stays at or below zero.
		// One tick after sneaking is released, it exceeds 1.
		game.sneaking().tick(1);
		assertTrue(game.player.getDeltaMovement().y <= 0);
		game.player.setShiftKeyDown(false);
		game.tick(1);
		assertTrue(game.player.getDeltaMovement().y > 1);
	}

	@Test
	void anUpwardPadCushionsAFall() {
		game.place(0, 0, 0, Blocks.STONE.defaultBlockState());
		game.hold(new ItemStack(item("gravity_pad")));
		// As before, clicking the stone's top face leaves an upward-facing pad.
		game.click(new BlockPos(0, 0, 0), Direction.UP);
		game.place(3, 0, 0, Blocks.STONE.defaultBlockState());
		// Both cows fall from y 20; the one over the pad must take no damage, and the one over
		// bare stone must be hurt.
		Cow cushioned = game.spawn(EntityType.COW, 0.5, 20, 0.5);
		Cow hurt = game.spawn(EntityType.COW, 3.5, 20, 0.5);
		game.tick(40);
		assertEquals(cushioned.getMaxHealth(), cushioned.getHealth());
		assertTrue(hurt.getHealth() < hurt.getMaxHealth());
	}
}
