/*
 * Checks that the voidcap infusion lake feature is attached to The End biome and that placing it
 * needs end stone to dig into. Placement is first tried over empty space. It is then tried again
 * with the same random seed after a solid 9 by 9 by 4 block of end stone is laid below the origin.
 */
package net.callarel.industrialsteel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

class EndLiquidWorldgenTest {
	private final Sandbox game = new Sandbox();

	@Test
	void endBiomesGetTheVoidbrinePoolThatOnlyDigsIntoSolidEndStone() {
		// Two lake features whose ids start with voidcap_infusion_lake must be listed for The End.
		assertEquals(2, RegistryAccess.SERVER.lookupOrThrow(Registries.BIOME).getValue(Biomes.THE_END).getFeatures(GenerationStep.Decoration.LAKES).stream()
				.filter(key -> key.identifier().getPath().startsWith("voidcap_infusion_lake")).count());
		ConfiguredFeature<?, ?> pool = RegistryAccess.SERVER.lookupOrThrow(Registries.CONFIGURED_FEATURE).getValue(Identifier.fromNamespaceAndPath("ideas", "voidcap_infusion_lake"));
		ServerLevel end = game.server.getLevel(Level.END);
		BlockPos origin = new BlockPos(0, 61, 0);
		// With nothing at y 57 to 60 the feature finds no end stone and places nothing.
		assertFalse(pool.place(end, end.getGenerator(), RandomSource.create(1), origin), "no end stone");

		for (int x = -4; x <= 4; x++) {
			for (int z = -4; z <= 4; z++) {
				// The end stone fills x and z from -4 to 4 and y 57 to 60, just below the origin
				// at y 61.
				for (int y = 57; y <= 60; y++) {
					end.setBlock(new BlockPos(x, y, z), Blocks.END_STONE.defaultBlockState(), 2);
				}
			}
		}
		assertTrue(pool.place(end, end.getGenerator(), RandomSource.create(1), origin));
		Object infusion = IndustrialSteelMod.MUSHROOMS.get(MushroomVariant.VOIDCAP).infusion;
		assertEquals(infusion, end.getBlockState(new BlockPos(0, 60, 0)).getBlock());
		// Infusion at y 59 below the centre shows the pool is deeper in the middle.
		assertEquals(infusion, end.getBlockState(new BlockPos(0, 59, 0)).getBlock(), "the deep centre");
		assertEquals(infusion, end.getBlockState(new BlockPos(2, 60, 0)).getBlock());
		// The corner at (2, 60, 2) stays end stone while (2, 60, 0) is filled, so the pool is not
		// a square.
		assertEquals(Blocks.END_STONE, end.getBlockState(new BlockPos(2, 60, 2)).getBlock());
	}
}
