/*
 * Draws capybaras with one fixed texture. The parent renderer picks the adult or baby model layer
 * by age and casts a shadow of radius 0.55.
 */
package net.callarel.industrialsteel;

import net.minecraft.client.renderer.entity.AgeableMobRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;

public final class CapybaraRenderer extends AgeableMobRenderer<Capybara, LivingEntityRenderState, CapybaraModel> {
   /**
    * The texture sits under the ideas namespace, not the package name.
    */
   private static final Identifier TEXTURE = Identifier.fromNamespaceAndPath("ideas", "textures/entity/capybara.png");

   public CapybaraRenderer(EntityRendererProvider.Context context) {
      super(
         context,
         new CapybaraModel(context.bakeLayer(CapybaraModel.ADULT_LAYER)),
         new CapybaraModel(context.bakeLayer(CapybaraModel.BABY_LAYER)),
         0.55F
      );
   }

   @Override
   public Identifier getTextureLocation(LivingEntityRenderState state) {
      return TEXTURE;
   }

   /**
    * Uses the generic living render state, so the models get no capybara-specific fields.
    */
   public LivingEntityRenderState createRenderState() {
      return new LivingEntityRenderState();
   }
}
