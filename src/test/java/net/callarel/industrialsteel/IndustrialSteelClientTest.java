/*
 * Checks the mod's client-side setup in a sandbox: fluid tints, render layers, entity textures,
 * particle sprites and the crusher screen. Tints are read from the fluid render handler registry.
 * The screen tests open the crusher menu by clicking, build the screen through MenuScreens and
 * initialise it at 480 by 270. The last test draws the screen into a recording graphics object and
 * inspects the text and filled rectangles it captured.
 */
package net.callarel.industrialsteel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.client.render.fluid.v1.FluidRenderHandlerRegistry;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.chunk.ChunkSectionLayer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import java.util.List;
import static org.junit.jupiter.api.Assertions.assertTrue;
import net.minecraft.client.particle.FlameParticle;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.MushroomCowRenderer;
import net.minecraft.client.renderer.entity.state.MushroomCowRenderState;
import net.minecraft.world.entity.animal.cow.MushroomCow;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;

class IndustrialSteelClientTest {
	private final Sandbox game = new Sandbox();

	private static int tint(net.minecraft.world.level.material.Fluid fluid) {
		// Reads the colour the fluid's render handler gives for its default state at the origin,
		// with a null view.
		return FluidRenderHandlerRegistry.INSTANCE.get(fluid).getFluidColor(null, BlockPos.ZERO, fluid.defaultFluidState());
	}

	@Test
	void infusionsTakeTheVariantColourAndOutputsItDarkened() {
		MushroomContent viridilume = IndustrialSteelMod.MUSHROOMS.get(MushroomVariant.VIRIDILUME);
		int color = viridilume.variant.color();
		// Scales each RGB channel by 0.68 and rounds it; a channel of 0xFF becomes round(173.4) =
		// 173.
		int darker = Math.round((color >> 16 & 0xFF) * 0.68F) << 16 | Math.round((color >> 8 & 0xFF) * 0.68F) << 8 | Math.round((color & 0xFF) * 0.68F);

		// The infusion shows the variant colour at full alpha and the output shows the darkened
		// colour.
		assertEquals(0xFF000000 | color, tint(viridilume.infusionFlowing));
		assertEquals(0xFF000000 | darker, tint(viridilume.outputSource));
		assertEquals(ChunkSectionLayer.TRANSLUCENT, ItemBlockRenderTypes.getFluidLayer(viridilume.outputFlowing));
	}

	@Test
	void theCrusherScreensButtonCountsTheItemsLeft() {
		BlockPos pos = game.place(0, 1, 0, IndustrialSteelMod.CRUSHER.defaultBlockState());
		game.click(pos, Direction.UP);
		Screen screen = MenuScreens.create(game.player.containerMenu, Minecraft.getInstance(), game.player.getInventory(), Component.translatable("container.ideas.crusher"));
		screen.init(Minecraft.getInstance(), 480, 270);
		// The test takes the first renderable to be the start button.
		AbstractWidget button = screen.renderables().get(0);
		// The label is refreshed on tick, so each check follows a screen tick.
		screen.tick();
		assertEquals("Start", button.getMessage().getString());

		((CrusherBlockEntity) game.level.getBlockEntity(pos)).setItem(CrusherBlockEntity.INPUT_SLOT, new ItemStack(IndustrialSteelMod.MUSHROOMS.get(MushroomVariant.SUNFLARE).dried, 3));
		game.player.containerMenu.clickMenuButton(game.player, 0);
		screen.tick();
		// After the start button with three dried mushrooms queued, the label counts the items
		// left.
		assertEquals("3 items left", button.getMessage().getString());
	}

	@Test
	void blocksGetTheirRenderLayers() {
		assertEquals(ChunkSectionLayer.TRANSLUCENT, ItemBlockRenderTypes.getBlockLayer(IndustrialSteelMod.MIXED_SLAB));
		// These blocks are looked up through IndustrialSteelModTest.block with full ids.
		assertEquals(ChunkSectionLayer.TRANSLUCENT, ItemBlockRenderTypes.getBlockLayer(IndustrialSteelModTest.block("ideas:red_stained_glass_vertical_slab")));
		assertEquals(ChunkSectionLayer.CUTOUT, ItemBlockRenderTypes.getBlockLayer(IndustrialSteelModTest.block("ideas:steel_door")));
		assertEquals(ChunkSectionLayer.CUTOUT, ItemBlockRenderTypes.getBlockLayer(IndustrialSteelMod.MUSHROOMS.get(MushroomVariant.PRISMARA).torch));
	}

	@Test
	@SuppressWarnings("unchecked")
	void variantMooshroomsAndCapybarasDrawTheirOwnTexturesAndMushroom() {
		MushroomContent viridilume = IndustrialSteelMod.MUSHROOMS.get(MushroomVariant.VIRIDILUME);
		MushroomCow calf = game.spawn(viridilume.mooshroom, 0, 1, 0);
		calf.setBaby(true);
		MushroomCowRenderer renderer = (MushroomCowRenderer) Minecraft.getInstance().getEntityRenderDispatcher().getRenderer(calf);
		// The render state is built straight from the calf without drawing a frame.
		MushroomCowRenderState state = renderer.createRenderState(calf, 0.0F);

		assertEquals("ideas:textures/entity/" + viridilume.variant.entityId() + "_baby_corrected.png", renderer.getTextureLocation(state).toString());
		assertEquals(viridilume.entityMushroom.defaultBlockState(), state.mushroomModel.state());
		// The mushroom is moved 3.25 sixteenths of a block down, read from the matrix's m31 entry.
		assertEquals(-3.25F / 16.0F, state.mushroomModel.transformation().m31());
		Capybara capybara = game.spawn(IndustrialSteelMod.CAPYBARA, 2, 1, 0);
		EntityRenderer<Capybara, ?> capybaras = (EntityRenderer<Capybara, ?>) Minecraft.getInstance().getEntityRenderDispatcher().getRenderer(capybara);
		assertEquals(0.55F, capybaras.shadowRadius());
	}

	@Test
	void aColouredTorchFlameIsAFlameWithItsOwnSprite() {
		MushroomContent sunflare = IndustrialSteelMod.MUSHROOMS.get(MushroomVariant.SUNFLARE);
		// The factory is given a null level and zero velocity.
		FlameParticle flame = (FlameParticle) ParticleFactoryRegistry.getInstance().get(sunflare.torchParticle).createParticle(sunflare.torchParticle, null, 0, 1, 0, 0, 0, 0);
		// The sprite is named after the variant, so the flame has its own texture.
		assertEquals("ideas:" + sunflare.variant.id() + "_flame", flame.sprite.contents().toString());
	}

	@Test
	void theCrusherScreenDrawsItsLabelsAndAProgressBar() {
		BlockPos pos = game.place(0, 1, 0, IndustrialSteelMod.CRUSHER.defaultBlockState());
		game.click(pos, Direction.UP);
		((CrusherBlockEntity) game.level.getBlockEntity(pos)).setItem(CrusherBlockEntity.INPUT_SLOT, new ItemStack(IndustrialSteelMod.MUSHROOMS.get(MushroomVariant.SUNFLARE).dried, 2));
		game.player.containerMenu.clickMenuButton(game.player, 0);
		// Half a CRUSH_TIME into a two-item batch is a quarter of the whole batch.
		game.tick(CrusherBlockEntity.CRUSH_TIME / 2);
		Screen screen = MenuScreens.create(game.player.containerMenu, Minecraft.getInstance(), game.player.getInventory(), Component.translatable("container.ideas.crusher"));
		screen.init(Minecraft.getInstance(), 480, 270);
		GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
		screen.extractRenderState(graphics, 0, 0, 0.0F);

		List<String> texts = graphics.texts.stream().map(GuiGraphicsExtractor.Text::text).toList();
		// The Input and Output labels are drawn; an Inventory label is not.
		assertTrue(texts.containsAll(List.of("Input", "Output")) && !texts.contains("Inventory"), texts.toString());
		// Exactly one fill in this colour, with width 46/4, which is 11 by integer division.
		assertEquals(List.of(46 / 4), graphics.fills.stream().filter(fill -> fill.color() == 0xFFD89A38).map(fill -> fill.x1() - fill.x0()).toList());
	}
}
