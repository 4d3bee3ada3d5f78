// Stand-in for Minecraft's GameType: the four game modes and the abilities each gives.
package net.minecraft.world.level;

import net.minecraft.world.entity.player.Abilities;

public enum GameType {
	SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR;

	public void updatePlayerAbilities(Abilities abilities) {
		abilities.instabuild = this == CREATIVE;
		abilities.mayfly = this == CREATIVE || this == SPECTATOR;
		abilities.invulnerable = this == CREATIVE || this == SPECTATOR;
		abilities.mayBuild = this == SURVIVAL || this == CREATIVE;
		// Spectators keep their current flying flag here, whereas Minecraft makes spectators fly.
		if (!abilities.mayfly) {
			abilities.flying = false;
		}
	}

	public boolean isCreative() {
		return this == CREATIVE;
	}

	public boolean isSurvival() {
		return this == SURVIVAL || this == ADVENTURE;
	}
}
