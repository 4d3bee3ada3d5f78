/*
 * World-generation feature that carves a small pool of the VOIDCAP infusion fluid into an end
 * stone surface. The block under the origin sets the surface level. place first checks every basin
 * cell and rim cell without changing anything, and only when all pass does it fill air gaps in the
 * rim with end stone, clear single end stone blocks above the basin and place the fluid, two
 * blocks deep in the central cross. It returns false with no edits when the surface is not end
 * stone, the variant or its fluid is absent, or any check fails.
 */
package net.callarel.industrialsteel;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public final class VoidbrinePoolFeature extends Feature<NoneFeatureConfiguration> {
    public VoidbrinePoolFeature() {
        super(NoneFeatureConfiguration.CODEC);
    }

    @Override
    public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.level();
        BlockPos surface = context.origin().below();
        if (!level.getBlockState(surface).is(Blocks.END_STONE)) {
            return false;
        }

        MushroomContent voidcap = IndustrialSteelMod.MUSHROOMS.get(MushroomVariant.VOIDCAP);
        // With no variant content or no infusion fluid there is nothing to place.
        if (voidcap == null || voidcap.infusionSource == null) {
            return false;
        }

        int radiusX = 2;
        int radiusZ = 2;
        List<BlockPos> basin = new ArrayList<>();
        for (int x = -radiusX; x <= radiusX; x++) {
            for (int z = -radiusZ; z <= radiusZ; z++) {
                // With both radii 2 the ellipse test reduces to x² + z² ≤ 4, keeping 13 of the 25
                // offsets.
                if (!inside(x, z, radiusX, radiusZ)) {
                    continue;
                }
                BlockPos position = surface.offset(x, 0, z);
                // Each basin cell must already be air or end stone; anything else aborts the pool.
                if (!level.getBlockState(position).isAir() && !level.getBlockState(position).is(Blocks.END_STONE)) {
                    return false;
                }
                // Above a cell, air is accepted, or a single end stone block with air over it,
                // which is later cleared; a taller overhang aborts.
                if (!level.getBlockState(position.above()).isAir()
                        && (!level.getBlockState(position.above()).is(Blocks.END_STONE)
                        || !level.getBlockState(position.above(2)).isAir())) {
                    return false;
                }
                // The floor must be end stone, and the deep cells need a second end stone layer
                // because their floor becomes fluid.
                if (!level.getBlockState(position.below()).is(Blocks.END_STONE)) {
                    return false;
                }
                if (deep(x, z) && !level.getBlockState(position.below(2)).is(Blocks.END_STONE)) {
                    return false;
                }
                basin.add(position);
            }
        }

        for (int x = -radiusX - 1; x <= radiusX + 1; x++) {
            for (int z = -radiusZ - 1; z <= radiusZ + 1; z++) {
                // Rim cells lie outside the ellipse but orthogonally next to a basin cell, e.g.
                // (2, 1): 4 + 1 = 5 > 4, and it touches (1, 1).
                if (inside(x, z, radiusX, radiusZ) || !touchesBasin(x, z, radiusX, radiusZ)) {
                    continue;
                }
                BlockPos rim = surface.offset(x, 0, z);
                // A rim cell must be end stone, or air over end stone that can be filled, so the
                // fluid ends up walled in.
                if (!level.getBlockState(rim).is(Blocks.END_STONE)
                        && (!level.getBlockState(rim).isAir() || !level.getBlockState(rim.below()).is(Blocks.END_STONE))) {
                    return false;
                }
            }
        }

        // The fluid's default state is its source, converted to the block that holds it.
        BlockState source = voidcap.infusionSource.defaultFluidState().createLegacyBlock();
        for (int x = -radiusX - 1; x <= radiusX + 1; x++) {
            for (int z = -radiusZ - 1; z <= radiusZ + 1; z++) {
                if (!inside(x, z, radiusX, radiusZ) && touchesBasin(x, z, radiusX, radiusZ)) {
                    BlockPos rim = surface.offset(x, 0, z);
                    if (level.getBlockState(rim).isAir()) {
                        // Flag 2 sends the change to clients without neighbour block updates.
                        level.setBlock(rim, Blocks.END_STONE.defaultBlockState(), 2);
                    }
                }
            }
        }
        for (BlockPos position : basin) {
            if (level.getBlockState(position.above()).is(Blocks.END_STONE)) {
                level.setBlock(position.above(), Blocks.AIR.defaultBlockState(), 2);
            }
            int offsetX = position.getX() - surface.getX();
            int offsetZ = position.getZ() - surface.getZ();
            // deep holds only for the centre and its four orthogonal neighbours, so those five
            // cells get fluid one block lower as well.
            if (deep(offsetX, offsetZ)) {
                level.setBlock(position.below(), source, 2);
            }
            level.setBlock(position, source, 2);
        }
        return true;
    }

    private static boolean inside(int x, int z, int radiusX, int radiusZ) {
        // The ellipse equation x²/rx² + z²/rz² ≤ 1, cross-multiplied so it needs no division.
        return x * x * radiusZ * radiusZ + z * z * radiusX * radiusX <= radiusX * radiusX * radiusZ * radiusZ;
    }

    private static boolean touchesBasin(int x, int z, int radiusX, int radiusZ) {
        return inside(x - 1, z, radiusX, radiusZ)
                || inside(x + 1, z, radiusX, radiusZ)
                || inside(x, z - 1, radiusX, radiusZ)
                || inside(x, z + 1, radiusX, radiusZ);
    }

    private static boolean deep(int x, int z) {
        return x * x + z * z <= 1;
    }
}
