// Stand-in for Minecraft's SoundEvent: the id of a sound and its range.
package net.minecraft.sounds;

import java.util.Optional;

import net.minecraft.resources.Identifier;

public record SoundEvent(Identifier location, Optional<Float> fixedRange) {
	public static SoundEvent createVariableRangeEvent(Identifier id) {
		return new SoundEvent(id, Optional.empty());
	}

	public static SoundEvent createFixedRangeEvent(Identifier id, float range) {
		return new SoundEvent(id, Optional.of(range));
	}

	/** Records compare by value; a sound is the same object it was registered as. */
	@Override
	public boolean equals(Object other) {
		return this == other;
	}

	@Override
	public int hashCode() {
		return System.identityHashCode(this);
	}
}
