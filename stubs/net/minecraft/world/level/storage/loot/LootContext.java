// Stand-in for Minecraft's LootContext: a loot roll in progress (its params, level and random).
package net.minecraft.world.level.storage.loot;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

public class LootContext {
	private final LootParams params;
	private final RandomSource random;

	public LootContext(LootParams params, RandomSource random) {
		this.params = params;
		this.random = random;
	}

	public ServerLevel getLevel() {
		return params.getLevel();
	}

	public RandomSource getRandom() {
		return random;
	}

	public float getLuck() {
		return params.getLuck();
	}

	public <T> T getOptionalParameter(LootContextParams.Param<T> param) {
		return params.getOptionalParameter(param);
	}

	public <T> T getParameter(LootContextParams.Param<T> param) {
		return params.getParameter(param);
	}

	public boolean hasParameter(LootContextParams.Param<?> param) {
		return params.hasParameter(param);
	}
}
