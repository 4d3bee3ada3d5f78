// Stand-in for Minecraft's InsideBlockEffectApplier: collects the effects of the blocks an entity is inside, to apply them once.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public interface InsideBlockEffectApplier {
	InsideBlockEffectApplier NOOP = new InsideBlockEffectApplier() {
		@Override
		public void apply(InsideBlockEffectType type) {
		}

		@Override
		public void runBefore(InsideBlockEffectType type, Consumer<Entity> effect) {
		}

		@Override
		public void runAfter(InsideBlockEffectType type, Consumer<Entity> effect) {
		}
	};

	void apply(InsideBlockEffectType type);

	void runBefore(InsideBlockEffectType type, Consumer<Entity> effect);

	void runAfter(InsideBlockEffectType type, Consumer<Entity> effect);

	/** Keeps the effects in order and runs them on the entity when applied. */
	class StepBasedCollector implements InsideBlockEffectApplier {
		private final List<InsideBlockEffectType> types = new ArrayList<>();
		private final List<Consumer<Entity>> effects = new ArrayList<>();

		@Override
		public void apply(InsideBlockEffectType type) {
			types.add(type);
		}

		@Override
		public void runBefore(InsideBlockEffectType type, Consumer<Entity> effect) {
			effects.add(0, effect);
		}

		@Override
		public void runAfter(InsideBlockEffectType type, Consumer<Entity> effect) {
			effects.add(effect);
		}

		public void applyAndClear(Entity entity) {
			for (InsideBlockEffectType type : types) {
				type.effect().accept(entity);
			}
			for (Consumer<Entity> effect : effects) {
				effect.accept(entity);
			}
			types.clear();
			effects.clear();
		}
	}
}
