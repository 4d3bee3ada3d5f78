// Stand-in for Minecraft's WeatheringCopper: the oxidation steps of the copper blocks (and of the pairs Fabric's OxidizableBlocksRegistry adds).
package net.minecraft.world.level.block;

import java.util.Optional;
import java.util.function.Supplier;

import com.google.common.base.Suppliers;
import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;
import com.google.common.collect.ImmutableBiMap;

import net.minecraft.util.StringRepresentable;
import net.minecraft.world.level.block.state.BlockState;

public interface WeatheringCopper {
	/**
	 * Holds only the four full copper blocks; Minecraft's map also pairs the cut, stair, slab and
	 * other copper variants.
	 */
	Supplier<BiMap<Block, Block>> NEXT_BY_BLOCK = Suppliers.memoize(() -> HashBiMap.create(ImmutableBiMap.of(
			Blocks.COPPER_BLOCK, Blocks.EXPOSED_COPPER, Blocks.EXPOSED_COPPER, Blocks.WEATHERED_COPPER, Blocks.WEATHERED_COPPER, Blocks.OXIDIZED_COPPER)));
	Supplier<BiMap<Block, Block>> PREVIOUS_BY_BLOCK = Suppliers.memoize(() -> NEXT_BY_BLOCK.get().inverse());

	WeatherState getAge();

	static Optional<Block> getPrevious(Block block) {
		return Optional.ofNullable(PREVIOUS_BY_BLOCK.get().get(block));
	}

	static Optional<BlockState> getPrevious(BlockState state) {
		return getPrevious(state.getBlock()).map(previous -> copyValues(state, previous.defaultBlockState()));
	}

	static Optional<Block> getNext(Block block) {
		return Optional.ofNullable(NEXT_BY_BLOCK.get().get(block));
	}

	/** The next oxidation stage of this state's block, with the same property values. */
	default Optional<BlockState> getNext(BlockState state) {
		return getNext(state.getBlock()).map(next -> copyValues(state, next.defaultBlockState()));
	}

	default float getChanceModifier() {
		return getAge() == WeatherState.UNAFFECTED ? 0.75F : 1.0F;
	}

	/** A random tick's chance to move to the next stage. */
	default void changeOverTime(BlockState state, net.minecraft.server.level.ServerLevel level, net.minecraft.core.BlockPos pos, net.minecraft.util.RandomSource random) {
		// Rolls only this one chance; Minecraft then also weighs nearby weathering blocks and
		// skips the change if one of them is less oxidized.
		if (random.nextFloat() < 0.05688889F * getChanceModifier()) {
			getNext(state).ifPresent(next -> level.setBlockAndUpdate(pos, next));
		}
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static BlockState copyValues(BlockState from, BlockState to) {
		for (net.minecraft.world.level.block.state.properties.Property property : from.getProperties()) {
			if (to.hasProperty(property)) to = to.setValue(property, from.getValue(property));
		}
		return to;
	}

	enum WeatherState implements StringRepresentable {
		UNAFFECTED, EXPOSED, WEATHERED, OXIDIZED;

		@Override
		public String getSerializedName() {
			return name().toLowerCase(java.util.Locale.ROOT);
		}
	}
}
