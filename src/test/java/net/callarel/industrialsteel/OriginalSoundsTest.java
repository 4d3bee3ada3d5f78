/*
 * Verifies that starting a Sandbox registers the ideas sound events before any feature class is
 * touched, then checks a few sound lookup helpers against the registry.
 */
package net.callarel.industrialsteel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

class OriginalSoundsTest {
	@Test
	void theStartRegistersEverySoundBeforeAnyUse() {
		// The instance is kept only for its start-up side effects.
		new Sandbox();
		// Read from the registry first: the classes must have registered during the start, not on this first touch.
		for (String path : List.of("creature.capybara.ambient", "creature.mooshroom.shear", "tool.magnet.pull", "utility.drone.lamp",
				"mycology.dry.fall", "engineering.copper.rotate", "block.somnara_stone.hit", "block.aurora.gate_open",
				"entity.aether_warden.interact", "item.glowstick.throw", "entity.capybara.relax")) {
			assertTrue(BuiltInRegistries.SOUND_EVENT.containsKey(Identifier.fromNamespaceAndPath("ideas", path)), path);
		}
		assertEquals(ExpansionFinalFeatures.CAPYBARA_RELAX_SOUND, BuiltInRegistries.SOUND_EVENT.getValue(Identifier.fromNamespaceAndPath("ideas", "entity.capybara.relax")));
		// weather and drone map numeric codes to sound fields: 2 gives thunder, 7 the collector.
		assertEquals(UtilityFeatureSounds.WEATHER_THUNDER, UtilityFeatureSounds.weather(2));
		assertEquals(UtilityFeatureSounds.DRONE_COLLECTOR, UtilityFeatureSounds.drone(7));
		assertEquals(BuiltInRegistries.SOUND_EVENT.getValue(Identifier.fromNamespaceAndPath("ideas", "entity.halo_hare.hurt")),
				OriginalSounds.creature(SomnaraCreature.Kind.HALO_HARE, "hurt"));
		// An event name the creature kind lacks throws IllegalArgumentException rather than
		// returning a sound.
		assertThrows(IllegalArgumentException.class, () -> OriginalSounds.creature(SomnaraCreature.Kind.HALO_HARE, "sing"));
	}
}
