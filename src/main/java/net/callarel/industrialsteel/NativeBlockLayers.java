/*
 * Assigns render layers by class to every non-vanilla block in the block registry, then gives a
 * layer to vertical slabs whose horizontal partner is a glass slab. Blocks in the first instanceof
 * group get class_1921.method_23583(), blocks in the second group get method_23581(), and any
 * other block gets no entry here. The registry is walked at the moment register runs, so it must
 * be called after the blocks are registered.
 */
package net.callarel.industrialsteel;

import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.minecraft.class_1921;
import net.minecraft.class_2248;
import net.minecraft.class_2261;
import net.minecraft.class_2323;
import net.minecraft.class_2362;
import net.minecraft.class_2378;
import net.minecraft.class_2389;
import net.minecraft.class_2399;
import net.minecraft.class_2504;
import net.minecraft.class_2506;
import net.minecraft.class_2527;
import net.minecraft.class_2533;
import net.minecraft.class_3749;
import net.minecraft.class_4262;
import net.wimods.mo_glass.GlassSlabBlock;
import net.wimods.mo_glass.StainedGlassSlabBlock;
import net.wimods.mo_glass.TintedGlassSlabBlock;

final class NativeBlockLayers {
    static void register() {
        for (class_2248 block : class_2378.field_11146) {
            // Blocks whose id namespace is minecraft are skipped, so they get no layer here even
            // when their class matches below.
            if (class_2378.field_11146.method_10221(block).method_12836().equals("minecraft")) {
                continue;
            }
            // The checks form an if/else chain, so a block that matches both groups only gets the
            // first layer.
            if (block instanceof class_4262 || block instanceof class_2506
                    || block instanceof class_2504 || block instanceof ChromaticPortalBlock
                    || block instanceof DreamGateBlock || block instanceof SomnaraCloudBlock
                    || block instanceof MixedSlabBlock || block instanceof MixedVerticalSlabBlock
            ) {
                BlockRenderLayerMap.INSTANCE.putBlock(block, class_1921.method_23583());
            } else if (block instanceof class_2261 || block instanceof class_2362
                    || block instanceof class_2527 || block instanceof class_2399
                    || block instanceof class_2389 || block instanceof class_2323
                    || block instanceof class_2533 || block instanceof class_3749
                    || block instanceof GlowstickBlock) {
                BlockRenderLayerMap.INSTANCE.putBlock(block, class_1921.method_23581());
            }
        }

        // Index i pairs the horizontal and vertical slab of one material, so 117 must match the
        // number of slab pairs in IndustrialSteelMod.
        for (int i = 0; i < 117; i++) {
            class_2248 slab = IndustrialSteelMod.horizontalSlabAt(i);
            // Each vertical slab is judged by its horizontal partner at the same index, so only
            // pairs whose horizontal slab is a GlassSlabBlock, StainedGlassSlabBlock or
            // TintedGlassSlabBlock get the layer.
            if (slab instanceof GlassSlabBlock || slab instanceof StainedGlassSlabBlock || slab instanceof TintedGlassSlabBlock) {
                BlockRenderLayerMap.INSTANCE.putBlock(IndustrialSteelMod.verticalSlabAt(i), class_1921.method_23583());
            }
        }
    }
}
