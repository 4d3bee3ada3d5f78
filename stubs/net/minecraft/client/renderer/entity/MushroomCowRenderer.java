// Stand-in for Minecraft's MushroomCowRenderer: the mooshroom renderer (texture per variant, mushroom block model on the back).
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.animal.cow.CowModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.block.BlockDisplayContext;
import net.minecraft.client.renderer.block.BlockModelResolver;
import net.minecraft.client.renderer.entity.state.MushroomCowRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.animal.cow.MushroomCow;
import net.minecraft.world.level.block.Blocks;

public class MushroomCowRenderer extends AgeableMobRenderer<MushroomCow, MushroomCowRenderState, CowModel> {
	public static final BlockDisplayContext BLOCK_DISPLAY_CONTEXT = new BlockDisplayContext("mooshroom_mushroom");
	private final BlockModelResolver blockModelResolver;

	public MushroomCowRenderer(EntityRendererProvider.Context context) {
		super(context, new CowModel(context.bakeLayer(ModelLayers.MOOSHROOM)), new CowModel(context.bakeLayer(ModelLayers.MOOSHROOM_BABY)), 0.7F);
		// No mushroom layer is added here, unlike Minecraft, so the resolved mushroom model is
		// never drawn.
		this.blockModelResolver = context.getBlockModelResolver();
	}

	@Override
	public Identifier getTextureLocation(MushroomCowRenderState state) {
		return Identifier.withDefaultNamespace("textures/entity/cow/" + state.variant.getSerializedName() + "_mooshroom.png");
	}

	@Override
	public MushroomCowRenderState createRenderState() {
		return new MushroomCowRenderState();
	}

	@Override
	public void extractRenderState(MushroomCow entity, MushroomCowRenderState state, float partialTick) {
		super.extractRenderState(entity, state, partialTick);
		state.variant = entity.getVariant();
		blockModelResolver.update(state.mushroomModel,
				(state.variant == MushroomCow.Variant.BROWN ? Blocks.BROWN_MUSHROOM : Blocks.RED_MUSHROOM).defaultBlockState(), BLOCK_DISPLAY_CONTEXT);
	}
}
