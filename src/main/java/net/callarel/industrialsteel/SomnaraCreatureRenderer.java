/*
 * Draws every creature kind with one shared model and a texture chosen by kind. extractRenderState
 * copies the entity's kind into the render state, and both the texture lookup here and the model's
 * part visibility read that field, so model shape and texture agree.
 */
package net.callarel.industrialsteel;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.Identifier;

public final class SomnaraCreatureRenderer
        extends MobRenderer<SomnaraCreature, SomnaraCreatureRenderState, SomnaraCreatureModel> {
    /**
     * The static block fills this once for every Kind; for example, CLOUD_GRAZER maps to
     * ideas:textures/entity/cloud_grazer.png. Locale.ROOT keeps the lowercasing independent of the
     * system locale.
     */
    private static final Map<SomnaraCreature.Kind, Identifier> TEXTURES = new EnumMap<>(SomnaraCreature.Kind.class);

    static {
        for (SomnaraCreature.Kind kind : SomnaraCreature.Kind.values()) {
            TEXTURES.put(kind, Identifier.fromNamespaceAndPath("ideas",
                    "textures/entity/" + kind.name().toLowerCase(Locale.ROOT) + ".png"));
        }
    }

    public SomnaraCreatureRenderer(EntityRendererProvider.Context context) {
        // 0.45 is the shadow radius.
        super(context, new SomnaraCreatureModel(context.bakeLayer(SomnaraCreatureModel.LAYER)), 0.45F);
    }

    @Override
    public Identifier getTextureLocation(SomnaraCreatureRenderState state) {
        return TEXTURES.get(state.kind);
    }

    @Override
    public SomnaraCreatureRenderState createRenderState() {
        return new SomnaraCreatureRenderState();
    }

    @Override
    public void extractRenderState(SomnaraCreature entity, SomnaraCreatureRenderState state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        // Without this copy the state would keep its HALO_HARE default, and every creature would
        // render with the hare's parts and texture.
        state.kind = entity.kind();
    }
}
