// Stand-in for Minecraft's BlockModelShaper: the model id of a block state (block id plus its property string).
package net.minecraft.client.renderer.block;

import java.util.Comparator;
import java.util.stream.Collectors;

import net.minecraft.client.renderer.block.model.BlockModelDefinition;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.state.BlockState;

public final class BlockModelShaper {
	private BlockModelShaper() {
	}

	public static ModelResourceLocation stateToModelLocation(BlockState state) {
		return new ModelResourceLocation(BuiltInRegistries.BLOCK.getKey(state.getBlock()), statePropertiesToString(state));
	}

	/** "name=value" pairs sorted by property name, joined by commas ("" for a block without properties). */
	public static String statePropertiesToString(BlockState state) {
		return state.getProperties().stream().sorted(Comparator.comparing(p -> p.getName()))
				.map(p -> p.getName() + "=" + BlockModelDefinition.valueName(state, p.getName())).collect(Collectors.joining(","));
	}
}
