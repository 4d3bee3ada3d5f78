// Stand-in for Minecraft's LootParams: the level and the parameters (origin, tool, block state …) a loot roll is made with.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

public class LootParams {
	private final ServerLevel level;
	private final Map<LootContextParams.Param<?>, Object> params;
	private final float luck;

	public LootParams(ServerLevel level, Map<LootContextParams.Param<?>, Object> params, float luck) {
		this.level = level;
		this.params = Map.copyOf(params);
		this.luck = luck;
	}

	public ServerLevel getLevel() {
		return level;
	}

	public float getLuck() {
		return luck;
	}

	@SuppressWarnings("unchecked")
	public <T> T getOptionalParameter(LootContextParams.Param<T> param) {
		return (T) params.get(param);
	}

	public <T> T getParameter(LootContextParams.Param<T> param) {
		T value = getOptionalParameter(param);
		if (value == null) {
			throw new IllegalStateException("Missing loot parameter " + param.name());
		}
		return value;
	}

	public boolean hasParameter(LootContextParams.Param<?> param) {
		return params.containsKey(param);
	}

	public static class Builder {
		private final ServerLevel level;
		private final Map<LootContextParams.Param<?>, Object> params = new HashMap<>();
		private float luck;

		public Builder(ServerLevel level) {
			this.level = level;
		}

		public ServerLevel getLevel() {
			return level;
		}

		public <T> Builder withParameter(LootContextParams.Param<T> param, T value) {
			params.put(param, value);
			return this;
		}

		public <T> Builder withOptionalParameter(LootContextParams.Param<T> param, T value) {
			if (value != null) {
				params.put(param, value);
			}
			return this;
		}

		public Builder withLuck(float luck) {
			this.luck = luck;
			return this;
		}

		@SuppressWarnings("unchecked")
		public <T> T getOptionalParameter(LootContextParams.Param<T> param) {
			return (T) params.get(param);
		}

		public <T> T getParameter(LootContextParams.Param<T> param) {
			T value = getOptionalParameter(param);
			if (value == null) {
				throw new IllegalStateException("Missing loot parameter " + param.name());
			}
			return value;
		}

		public LootParams create() {
			// Nothing is validated here. The game's create takes the set of parameters that the
			// loot type requires and throws when one is missing; here a missing one shows only
			// when getParameter asks for it.
			return new LootParams(level, params, luck);
		}
	}
}
