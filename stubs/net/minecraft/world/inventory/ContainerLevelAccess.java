// Stand-in for Minecraft's ContainerLevelAccess: the level and block position a menu was opened at.
package net.minecraft.world.inventory;

import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public interface ContainerLevelAccess {
	ContainerLevelAccess NULL = new ContainerLevelAccess() {
		@Override
		public <T> Optional<T> evaluate(BiFunction<Level, BlockPos, T> action) {
			return Optional.empty();
		}
	};

	static ContainerLevelAccess create(Level level, BlockPos pos) {
		return new ContainerLevelAccess() {
			@Override
			public <T> Optional<T> evaluate(BiFunction<Level, BlockPos, T> action) {
				// A null result gives an empty Optional here, unlike Minecraft, which uses
				// Optional.of and so throws on null.
				return Optional.ofNullable(action.apply(level, pos));
			}
		};
	}

	<T> Optional<T> evaluate(BiFunction<Level, BlockPos, T> action);

	default <T> T evaluate(BiFunction<Level, BlockPos, T> action, T fallback) {
		return evaluate(action).orElse(fallback);
	}

	default void execute(BiConsumer<Level, BlockPos> action) {
		evaluate((level, pos) -> {
			action.accept(level, pos);
			return Optional.empty();
		});
	}
}
