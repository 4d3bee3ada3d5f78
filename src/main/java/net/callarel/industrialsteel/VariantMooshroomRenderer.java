/*
 * Client renderer that draws each variant mooshroom with its own adult or baby texture and its own
 * mushroom block on the back. Texture identifiers are built once in the constructor from the
 * variant's entity id under the "ideas" namespace. On each frame extractRenderState lets the
 * vanilla renderer fill the state, then resolves the variant mushroom block into the mushroom
 * model and lowers it by a per-variant offset through a mixin accessor.
 */
package net.callarel.industrialsteel;

import net.callarel.industrialsteel.mixin.BlockModelRenderStateAccessor;
import net.minecraft.client.renderer.block.BlockModelResolver;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MushroomCowRenderer;
import net.minecraft.client.renderer.entity.state.MushroomCowRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.animal.cow.MushroomCow;

import org.joml.Matrix4f;

public final class VariantMooshroomRenderer extends MushroomCowRenderer {
    private final Identifier adultTexture;
    private final Identifier babyTexture;
    private final MushroomContent content;
    private final BlockModelResolver resolver;

    public VariantMooshroomRenderer(EntityRendererProvider.Context context, MushroomContent content) {
        super(context);
        this.content = content;
        String entityId = content.variant.entityId();
        // For an entity id X this gives ideas:textures/entity/X_corrected.png, and the baby
        // texture adds _baby before _corrected.
        this.adultTexture = Identifier.fromNamespaceAndPath("ideas", "textures/entity/" + entityId + "_corrected.png");
        this.babyTexture = Identifier.fromNamespaceAndPath("ideas", "textures/entity/" + entityId + "_baby_corrected.png");
        this.resolver = context.getBlockModelResolver();
    }

    @Override
    public Identifier getTextureLocation(MushroomCowRenderState state) {
        return state.isBaby ? babyTexture : adultTexture;
    }

    @Override
    public void extractRenderState(MushroomCow entity, MushroomCowRenderState state, float partialTick) {
        // super must run first because it fills mushroomModel with the vanilla mushroom, which the
        // next line overwrites with the variant block.
        super.extractRenderState(entity, state, partialTick);
        this.resolver.update(state.mushroomModel, content.entityMushroom.defaultBlockState(), BLOCK_DISPLAY_CONTEXT);
        // Lower the mushroom model by a per-variant amount so it sits on the back.
        float yOffset = mushroomAttachmentOffset(content.variant);
        // An offset of zero, as for ROSELUME, sets no transformation on the mushroom model.
        if (yOffset > 0.0F) {
            ((BlockModelRenderStateAccessor) state.mushroomModel)
                    .ideas$setTransformation(new Matrix4f().translation(0.0F, -yOffset, 0.0F));
        }
    }

    /**
     * Offsets are in sixteenths of a block and are applied downward, e.g. TIDEMIST gives 5.25 / 16
     * = 0.328125 of a block. The switch has no default, so a new enum constant must be given an
     * offset before the code compiles.
     */
    private static float mushroomAttachmentOffset(MushroomVariant variant) {
        return switch (variant) {
            case ROSELUME -> 0.0F;
            case EARTHSTAR -> 2.0F / 16.0F;
            case SKYVEIL, VIOLET_WEBCAP -> 3.125F / 16.0F;
            case ASHENBELL, CRIMSON_FLARE, MOONVEIL -> 4.6875F / 16.0F;
            case BLUSHBLOOM -> 4.5F / 16.0F;
            case TIDEMIST -> 5.25F / 16.0F;
            case SUNSPARK, COBALT_CROWN -> 5.0F / 16.0F;
            case FUCHSIACAP, PRISMARA -> 4.375F / 16.0F;
            case UMBERKNOB -> 4.875F / 16.0F;
            case ZESTCAP -> 4.0625F / 16.0F;
            case SUNFLARE, VOIDCAP -> 3.4375F / 16.0F;
            case SILVERMIST -> 2.75F / 16.0F;
            case MOSSHEART -> 3.75F / 16.0F;
            case VIRIDILUME -> 3.25F / 16.0F;
        };
    }
}
