/*
 * Checks what the client start and a resource reload install: item tint handlers, a builtin chest
 * renderer, a bundle item property, atlas sprites, the captured in-hand spear model, and a wrapped
 * block model that colours quads inside the chromatic realm. Both tests use the shared Minecraft
 * client instance, and the second sets a client level that it clears again in a finally block.
 */
package net.callarel.industrialsteel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.client.renderer.v1.mesh.MutableMesh;
import net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRendererRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.color.item.ItemColors;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.Sheets;
import net.minecraft.client.renderer.block.dispatch.BlockStateModel;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.DyedItemColor;
import net.minecraft.world.level.block.Blocks;

class NativeItemRenderingTest {
	private final Sandbox game = new Sandbox();
	private final Minecraft client = Minecraft.getInstance();

	/**
	 * Takes a full namespace:path id.
	 */
	private static Item item(String id) {
		return BuiltInRegistries.ITEM.getValue(Identifier.parse(id));
	}

	@Test
	void theClientStartInstallsTintsChestsBundlesAtlasSpritesAndTheSpearModel() {
		ItemColors colors = client.getItemColors();
		ItemStack bricks = new ItemStack(JaldaNexPort.CHROMATIC_BRICKS);
		// An undyed chromatic item tints with a fixed default, and a dyed one with its DYED_COLOR
		// plus full alpha.
		assertEquals(0xFF58C7D8, colors.getColor(bricks, 0));
		bricks.set(DataComponents.DYED_COLOR, new DyedItemColor(0x123456));
		assertEquals(0xFF123456, colors.getColor(bricks, 0));
		ItemStack map = new ItemStack(item("ideas:jungle_explorer_map"));
		// The explorer map leaves layer 0 untinted (-1) and tints only layer 1.
		assertEquals(-1, colors.getColor(map, 0));
		assertEquals(0x46402E, colors.getColor(map, 1));
		assertEquals(-7785800, colors.getColor(new ItemStack(item("ideas:violet_webcap_infusion_bottle")), 0), "a fixed bottle colour");

		assertNotNull(BuiltinItemRendererRegistry.INSTANCE.get(item("lolmcv:oak_chest")));
		assertNotNull(ItemProperties.getProperty(item("jaldanex:navy_bundle"), Identifier.withDefaultNamespace("filled")));

		// The spear model and the shulker sprite are only checked after a reload, which bakes
		// models and stitches atlases.
		client.reloadResourcePacks();
		assertNotNull(NativeItemRendering.spearInHand, "the in-hand spear model was baked and captured");
		assertTrue(client.getModelManager().getAtlas(Sheets.SHULKER_SHEET).getTextures()
				.containsKey(Identifier.fromNamespaceAndPath("jaldanex", "entity/shulker/shulker_navy")));
	}

	@Test
	void insideTheRealmEveryBlockQuadTakesItsZonesColour() {
		client.reloadResourcePacks();
		BlockStateModel model = client.getModelManager().getBlockModel(Blocks.STONE.defaultBlockState());
		assertInstanceOf(ChromaticBlockStateModel.class, model);
		// The block position comes from the palette's realmX and realmZ for 5, and every emitted
		// quad is expected to carry palette.color().
		ChromaticPalette palette = ChromaticPalette.combine(ChromaticPalette.single(MushroomVariant.SUNFLARE), MushroomVariant.MOONVEIL);
		BlockPos pos = new BlockPos(palette.realmX(5), 64, palette.realmZ(5));
		client.setLevel(new ClientLevel(ChromaticPalette.CHROMATIC_REALM));
		MutableMesh mesh = new MutableMesh();
		// The finally block restores a null level even if emitting throws, so later tests never
		// see the realm level.
		try {
			model.emitQuads(mesh.emitter(), null, pos, Blocks.STONE.defaultBlockState(), RandomSource.create(0), side -> false);
		} finally {
			client.setLevel(null);
		}
		assertFalse(mesh.quads().isEmpty());
		for (MutableMesh.Quad quad : mesh.quads()) {
			// Quads carry a baked vertex colour instead of a tint index, with alpha 0xFE over the
			// palette RGB.
			assertEquals(-1, quad.tintIndex());
			assertEquals(0xFE000000 | palette.color(), quad.colors()[0]);
		}
	}
}
