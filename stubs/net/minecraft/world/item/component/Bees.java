// Stand-in for Minecraft's Bees: the bees a beehive or nest item carries.
package net.minecraft.world.item.component;

import java.util.List;

public record Bees(List<Occupant> bees) {
	public static final Bees EMPTY = new Bees(List.of());

	public Bees {
		bees = List.copyOf(bees);
	}

	/** One bee: its saved entity data and how long it has been inside. */
	public record Occupant(CustomData entityData, int ticksInHive, int minTicksInHive) {
	}
}
