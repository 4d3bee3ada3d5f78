/*
 * Recolors a wrapped block model on the client so that blocks in the chromatic realm render in the
 * palette color of the realm zone containing them. emitQuads first checks the client's current
 * level, then looks up the palette for the block's x and z. When either check fails it hands off
 * to the wrapped model unchanged. Otherwise it pushes a quad transform around the wrapped emission
 * and pops it afterwards, so only this block's quads are recolored.
 */
package net.callarel.industrialsteel;

import java.util.function.Predicate;

import net.fabricmc.fabric.api.client.model.loading.v1.wrapper.WrapperBlockStateModel;
import net.fabricmc.fabric.api.client.renderer.v1.mesh.QuadEmitter;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.BlockAndTintGetter;
import net.minecraft.client.renderer.block.dispatch.BlockStateModel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

public final class ChromaticBlockStateModel extends WrapperBlockStateModel {
    /** ARGB alpha that marks quads recolored by the chromatic realm. */
    private static final int CHROMATIC_MARKER_ALPHA = 0xFE00_0000;

    public ChromaticBlockStateModel(BlockStateModel wrapped) {
        super(wrapped);
    }

    @Override
    public void emitQuads(QuadEmitter emitter, BlockAndTintGetter blockView, BlockPos pos, BlockState state,
        RandomSource random, Predicate<Direction> cull) {
        Minecraft client = Minecraft.getInstance();
        // The dimension test uses the client's loaded level rather than blockView, so it follows
        // the dimension the player is currently in.
        if (client.level == null || !ChromaticPalette.isChromaticDimension(client.level.dimension())) {
            super.emitQuads(emitter, blockView, pos, state, random, cull);
            return;
        }

        // The result is null when the position rounds to a zone outside the 12-wide grid, or to a
        // grid slot past the last palette.
        ChromaticPalette palette = ChromaticPalette.forRealmPosition(pos.getX(), pos.getZ());
        if (palette == null) {
            super.emitQuads(emitter, blockView, pos, state, random, cull);
            return;
        }

        // The palette color is ORed under the marker alpha, so RGB 0x336699 becomes 0xFE336699.
        int markedColor = CHROMATIC_MARKER_ALPHA | palette.color();

        // Recolor every quad of the wrapped model for the duration of this emission only.
        emitter.pushTransform(quad -> {
            // Drop the tint index so the palette color is used as-is.
            quad.tintIndex(-1);
            for (int v = 0; v < 4; v++) {
                quad.color(v, markedColor);
            }
            // Returning true keeps the recolored quad in the output instead of dropping it.
            return true;
        });
        // The finally block makes the transform always pop, even if the wrapped model throws.
        // Without it, later emissions through the same emitter would still be recolored.
        try {
            super.emitQuads(emitter, blockView, pos, state, random, cull);
        } finally {
            emitter.popTransform();
        }
    }
}
