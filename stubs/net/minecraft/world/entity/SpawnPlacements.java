// Stand-in for Minecraft's SpawnPlacements: per entity type, where it may spawn (placement, heightmap) and its spawn rule.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;

public final class SpawnPlacements {
	private static final Map<EntityType<?>, Data> DATA_BY_TYPE = new HashMap<>();

	private SpawnPlacements() {
	}

	public static <T extends Entity> void register(EntityType<T> type, Type placement, Heightmap.Types heightmap, SpawnPredicate<T> predicate) {
		if (DATA_BY_TYPE.putIfAbsent(type, new Data(heightmap, placement, predicate)) != null) {
			throw new IllegalStateException("Duplicate spawn placement registration for " + type);
		}
	}

	public static boolean hasPlacement(EntityType<?> type) {
		return DATA_BY_TYPE.containsKey(type);
	}

	public static Type getPlacementType(EntityType<?> type) {
		Data data = DATA_BY_TYPE.get(type);
		return data == null ? Type.NO_RESTRICTIONS : data.placement();
	}

	public static Heightmap.Types getHeightmapType(EntityType<?> type) {
		Data data = DATA_BY_TYPE.get(type);
		return data == null ? Heightmap.Types.MOTION_BLOCKING_NO_LEAVES : data.heightmap();
	}

	public static boolean isSpawnPositionOk(EntityType<?> type, LevelAccessor level, BlockPos pos) {
		return getPlacementType(type).isSpawnPositionOk(level, pos);
	}

	/** Runs the type's spawn rule; a type without one may spawn anywhere. */
	@SuppressWarnings("unchecked")
	public static <T extends Entity> boolean checkSpawnRules(EntityType<T> type, LevelAccessor level, EntitySpawnReason reason, BlockPos pos, RandomSource random) {
		Data data = DATA_BY_TYPE.get(type);
		return data == null || ((SpawnPredicate<T>) data.predicate()).test(type, level, reason, pos, random);
	}

	@FunctionalInterface
	public interface SpawnPredicate<T extends Entity> {
		boolean test(EntityType<T> type, LevelAccessor level, EntitySpawnReason reason, BlockPos pos, RandomSource random);
	}

	record Data(Heightmap.Types heightmap, Type placement, SpawnPredicate<?> predicate) {
	}

	/** Where a kind may appear: on solid ground with room, in water, in lava, or anywhere. */
	public enum Type {
		ON_GROUND, IN_WATER, NO_RESTRICTIONS, IN_LAVA;

		public boolean isSpawnPositionOk(LevelAccessor level, BlockPos pos) {
			return switch (this) {
				// Minecraft's ground check also asks whether the block below lets this type spawn
				// on it and whether both spaces are valid empty spawn blocks; this stub only tests
				// for air and a dry block below.
				case ON_GROUND -> !level.getBlockState(pos.below()).isAir() && level.getBlockState(pos.below()).getFluidState().isEmpty()
						&& level.getBlockState(pos).isAir() && level.getBlockState(pos.above()).isAir();
				// Minecraft also rejects water whose block above is a redstone conductor; this
				// stub checks only the fluid.
				case IN_WATER -> level.getFluidState(pos).is(net.minecraft.tags.FluidTags.WATER);
				case IN_LAVA -> level.getFluidState(pos).is(net.minecraft.tags.FluidTags.LAVA);
				case NO_RESTRICTIONS -> true;
			};
		}
	}
}
