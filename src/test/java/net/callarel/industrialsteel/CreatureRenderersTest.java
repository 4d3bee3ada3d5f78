/*
 * Checks the capybara and variant mooshroom renderers by running each entity through the real
 * render dispatcher, as one frame would. A shared helper renders into a fresh immediate buffer
 * source. It proves a texture was used by finding that texture's cutout render type among the
 * buffers the render opened. Model scale and the mooshroom's mushroom placement are read only
 * after a render, since the assertions expect the render pass to set them.
 */
package net.callarel.industrialsteel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.state.MushroomCowRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import org.joml.Vector3f;

class CreatureRenderersTest {
	private final Sandbox game = new Sandbox();
	private final EntityRenderDispatcher dispatcher = Minecraft.getInstance().getEntityRenderDispatcher();

	/** Renders the entity as a frame does and checks which texture its body was drawn with. */
	private <S> S render(Entity entity, Class<S> state, String texture) {
		// A new immediate source per call keeps buffers from an earlier render out of the texture
		// check.
		MultiBufferSource.BufferSource buffers = MultiBufferSource.immediate();
		S extracted = state.cast(dispatcher.render(entity, 0, new PoseStack(), buffers, 0xF000F0));
		// The texture path doubles as the failure message, so a miss names the texture that was
		// expected.
		assertTrue(buffers.buffers().containsKey(RenderType.entityCutoutNoCull(Identifier.fromNamespaceAndPath("ideas", texture))), texture);
		return extracted;
	}

	@Test
	void aCapybaraIsDrawnWithItsTextureAndItsBabyModelScaled() {
		Capybara capybara = game.spawn(IndustrialSteelMod.CAPYBARA, 0.5, 1, 0.5);
		CapybaraRenderer renderer = assertInstanceOf(CapybaraRenderer.class, dispatcher.getRenderer(capybara));
		assertEquals(0.55F, renderer.shadowRadius());
		render(capybara, Object.class, "textures/entity/capybara.png");
		// Read after rendering, when the adult root has been drawn at scale 1.0.
		assertEquals(1.0F, renderer.getModel().root().xScale);
		assertTrue(renderer.getModel().root().getChild("head").hasChild("left_ear"));

		capybara.setBaby(true);
		render(capybara, Object.class, "textures/entity/capybara.png");
		// After setBaby the same renderer's root shrinks to 0.55 on the next render; the tolerance
		// absorbs float rounding.
		assertEquals(0.55F, renderer.getModel().root().xScale, 1e-6);
	}

	@Test
	void aVariantMooshroomWearsItsOwnTexturesAndLoweredMushroom() {
		MushroomContent sunflare = IndustrialSteelMod.MUSHROOMS.get(MushroomVariant.SUNFLARE);
		VariantMooshroom mooshroom = game.spawn(sunflare.mooshroom, 0.5, 1, 0.5);
		String id = MushroomVariant.SUNFLARE.entityId();
		MushroomCowRenderState state = render(mooshroom, MushroomCowRenderState.class, "textures/entity/" + id + "_corrected.png");
		assertEquals(sunflare.entityMushroom.defaultBlockState(), state.mushroomModel.state());
		// The mushroom is lowered by 3.4375 sixteenths of a block, -0.21484375 on the y axis.
		assertEquals(-3.4375F / 16.0F, state.mushroomModel.transformation().getTranslation(new Vector3f()).y, 1e-6);

		mooshroom.setBaby(true);
		// The calf draws with its own _baby_corrected texture rather than the adult one.
		render(mooshroom, MushroomCowRenderState.class, "textures/entity/" + id + "_baby_corrected.png");
	}
}
