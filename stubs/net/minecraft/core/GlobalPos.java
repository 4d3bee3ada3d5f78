// Stand-in for Minecraft's GlobalPos: a block position in a named dimension.
package net.minecraft.core;

import com.mojang.serialization.Codec;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public record GlobalPos(ResourceKey<Level> dimension, BlockPos pos) {
	/**
	 * Writes one string of dimension id and x y z, unlike Minecraft's codec, which writes
	 * dimension and pos fields.
	 */
	public static final Codec<GlobalPos> CODEC = Codec.STRING.xmap(GlobalPos::parse, GlobalPos::format);

	public static GlobalPos of(ResourceKey<Level> dimension, BlockPos pos) {
		return new GlobalPos(dimension, pos);
	}

	private static String format(GlobalPos pos) {
		return pos.dimension.identifier() + " " + pos.pos.getX() + " " + pos.pos.getY() + " " + pos.pos.getZ();
	}

	private static GlobalPos parse(String text) {
		String[] parts = text.split(" ");
		return new GlobalPos(ResourceKey.create(Registries.DIMENSION, Identifier.parse(parts[0])),
				new BlockPos(Integer.parseInt(parts[1]), Integer.parseInt(parts[2]), Integer.parseInt(parts[3])));
	}
}
