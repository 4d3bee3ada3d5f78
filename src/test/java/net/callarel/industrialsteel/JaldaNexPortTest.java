/*
 * Exercises the dye-vial, chromatic-block and dye-basin behaviour of JaldaNexPort inside a Sandbox
 * game, driving it the way a player would: place blocks, hold a stack, click a face. JUnit builds
 * a new instance for each test, so each test gets its own Sandbox, and blocks placed at the same
 * coordinates in different tests never meet. Colours are read back through the block entity, the
 * item's DYED_COLOR component, the client block colour handlers, chat messages and the creative
 * tab contents.
 */
package net.callarel.industrialsteel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import dev.jaldanex.content.ModDyeColors;
import dev.jaldanex.content.ModItems;
import net.minecraft.client.Minecraft;
import net.minecraft.client.color.block.BlockColors;
import net.minecraft.client.renderer.block.BlockAndTintGetter;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.component.DyedItemColor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

class JaldaNexPortTest {
	private final Sandbox game = new Sandbox();

	/**
	 * Builds a filled vial that carries a 24-bit colour in its DYED_COLOR component; tests compare
	 * that same value when it is read back from blocks and stacks.
	 */
	private static ItemStack vial(int rgb) {
		ItemStack vial = new ItemStack(JaldaNexPort.FILLED_DYE_VIAL);
		vial.set(DataComponents.DYED_COLOR, new DyedItemColor(rgb));
		return vial;
	}

	/**
	 * The cast is unchecked, so this is only called on positions that hold a chromatic block or
	 * dye basin; any other block entity throws ClassCastException.
	 */
	private JaldaNexPort.ChromaticBlockEntity at(BlockPos pos) {
		return (JaldaNexPort.ChromaticBlockEntity) game.level.getBlockEntity(pos);
	}

	@Test
	void aFilledVialPaintsAChromaticBlockAndAnEmptyOneSamplesIt() {
		BlockPos wool = game.place(0, 1, 0, JaldaNexPort.CHROMATIC_WOOL.defaultBlockState());
		game.hold(vial(0x123456));
		// A filled vial on a chromatic block is a server-side success and copies its colour into
		// the block entity.
		assertEquals(InteractionResult.SUCCESS_SERVER, game.click(wool, Direction.UP));
		assertEquals(0x123456, at(wool).color());
		assertEquals("Custom Dye Vial  #123456", vial(0x123456).getHoverName().getString());
		// The name uses a preset name when the colour matches one, as Burgundy does for #74243D,
		// and Custom otherwise, with the hex in upper case.
		assertEquals("Burgundy Dye Vial  #74243D", vial(0x74243D).getHoverName().getString());
		List<String> tooltip = new java.util.ArrayList<>();
		// Collects the tooltip lines as plain strings; the first line carries the hex colour.
		JaldaNexPort.FILLED_DYE_VIAL.appendHoverText(vial(0x123456), Item.TooltipContext.EMPTY, TooltipDisplay.DEFAULT, line -> tooltip.add(line.getString()), TooltipFlag.NORMAL);
		assertEquals("24-bit RGB color: #123456", tooltip.get(0));

		// hold returns the stack now in hand, so its count can still be watched after the click.
		ItemStack empty = game.hold(new ItemStack(JaldaNexPort.EMPTY_DYE_VIAL, 2));
		assertEquals(InteractionResult.SUCCESS_SERVER, game.click(wool, Direction.UP));
		// Sampling takes one vial from the stack of two and puts a filled one, coloured like the
		// block, elsewhere in the inventory.
		assertEquals(1, empty.getCount());
		assertEquals(0x123456, game.player.getInventory().getNonEquipmentItems().stream().filter(s -> s.is(JaldaNexPort.FILLED_DYE_VIAL)).findFirst().orElseThrow().get(DataComponents.DYED_COLOR).rgb());
	}

	@Test
	void aPaintedBlockAndADyedBasinAreTintedWithTheirColourAndAFreshBlockWithTheDefault() {
		BlockPos wool = game.place(0, 1, 0, JaldaNexPort.CHROMATIC_WOOL.defaultBlockState());
		BlockPos fresh = game.place(2, 1, 0, JaldaNexPort.CHROMATIC_WOOL.defaultBlockState());
		game.place(4, 1, 0, Blocks.MAGMA_BLOCK.defaultBlockState());
		// The basin starts at level 1 with magma directly below, as in the heated tests, before
		// the vial dyes it.
		BlockPos basin = game.place(4, 2, 0, JaldaNexPort.DYE_BASIN.defaultBlockState().setValue(JaldaNexPort.DyeBasinBlock.LEVEL, 1));
		game.hold(vial(0x112233));
		game.click(wool, Direction.UP);
		game.hold(vial(0x445566));
		game.click(basin, Direction.UP);

		// A tint view that forwards block state and block entity lookups to the sandbox level, so
		// the client colour handlers see the colours set above.
		BlockAndTintGetter view = new BlockAndTintGetter() {
			public BlockState getBlockState(BlockPos pos) {
				return game.level.getBlockState(pos);
			}

			public BlockEntity getBlockEntity(BlockPos pos) {
				return game.level.getBlockEntity(pos);
			}
		};
		BlockColors colors = Minecraft.getInstance().getBlockColors();
		// The handlers return ARGB, so the stored RGB comes back with full alpha; an unpainted
		// block falls back to DEFAULT_COLOR.
		assertEquals(0xFF112233, colors.getColor(game.level.getBlockState(wool), view, wool, 0));
		assertEquals(0xFF445566, colors.getColor(game.level.getBlockState(basin), view, basin, 0));
		assertEquals(0xFF000000 | JaldaNexPort.DEFAULT_COLOR, colors.getColor(game.level.getBlockState(fresh), view, fresh, 0));
	}

	@Test
	void aPaintedChromaticBlockKeepsItsColourWhenBrokenAndPlacedAgain() {
		BlockPos wool = game.place(0, 1, 0, JaldaNexPort.CHROMATIC_WOOL.defaultBlockState());
		game.hold(vial(0x123456));
		game.click(wool, Direction.UP);
		game.hold(ItemStack.EMPTY);
		game.player.gameMode.destroyBlock(wool);

		// Takes the dropped block stack from the item entities into the hand; it is expected to
		// carry the painted colour.
		game.hold(game.level.getAllEntities().stream().filter(e -> e instanceof ItemEntity).map(e -> ((ItemEntity) e).getItem()).findFirst().orElseThrow());
		// The stone at y 0 lies right under the old position, so clicking its top face places the
		// block back at (0, 1, 0), where wool still points.
		game.click(game.place(0, 0, 0, Blocks.STONE.defaultBlockState()), Direction.UP);
		assertEquals(0x123456, at(wool).color());
	}

	@Test
	void aHeatedBasinMixesDyesAndAColdOneDoesNot() {
		BlockPos basin = game.place(0, 2, 0, JaldaNexPort.DYE_BASIN.defaultBlockState());
		game.hold(new ItemStack(Items.WATER_BUCKET));
		game.click(basin, Direction.UP);
		// A water bucket fills an empty basin to its top level, 3.
		assertEquals(3, game.level.getBlockState(basin).getValue(JaldaNexPort.DyeBasinBlock.LEVEL));

		ItemStack dyes = game.hold(new ItemStack(ModItems.dye(ModDyeColors.MAROON), 2));
		// With no heat under it, a dye item is refused with PASS, the basin stays uncoloured and
		// the dye is not spent.
		assertEquals(InteractionResult.PASS, game.click(basin, Direction.UP));
		assertFalse(at(basin).hasColor());

		// Magma directly below counts as the heat source, after which the same dye click takes.
		game.place(0, 1, 0, Blocks.MAGMA_BLOCK.defaultBlockState());
		game.click(basin, Direction.UP);
		assertEquals(0x6B2638, at(basin).color());
		// A vial on an already dyed, heated basin mixes into the existing colour instead of
		// replacing it.
		game.hold(vial(0x0000FF));
		game.click(basin, Direction.UP);
		assertEquals(0x35139B, at(basin).color());
		// Only the one dye item was used; the refused click and the vial mix spent none.
		assertEquals(1, dyes.getCount());
	}

	@Test
	void aPaintBrushCyclesThePresetsOnlyOverALitHeatSourceAndWraps() {
		BlockPos basin = game.place(0, 2, 0, JaldaNexPort.DYE_BASIN.defaultBlockState().setValue(JaldaNexPort.DyeBasinBlock.LEVEL, 1));
		// An unlit campfire under the basin does not count as heat, so the brush leaves it
		// uncoloured.
		BlockPos fire = game.place(0, 1, 0, Blocks.CAMPFIRE.defaultBlockState().setValue(BlockStateProperties.LIT, false));
		game.hold(new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath("ideas", "paint_brush"))));
		game.click(basin, Direction.UP);
		assertFalse(at(basin).hasColor());

		// Flag 3 updates neighbours and notifies clients while swapping in the lit campfire.
		game.level.setBlock(fire, Blocks.CAMPFIRE.defaultBlockState(), 3);
		// Charcoal, which the sneaking test shows as preset 48 of 48, steps forward and wraps to
		// preset 1, Burgundy.
		at(basin).setColor(0x34383D);
		game.click(basin, Direction.UP);
		assertEquals(0x74243D, at(basin).color());
		assertEquals("Burgundy  #74243D  (1/48)", game.lastMessage());
	}

	@Test
	void aSneakingBrushCyclesBackwardsAndAnEmptyVialDrawsTheBasinDown() {
		BlockPos basin = game.place(0, 2, 0, JaldaNexPort.DYE_BASIN.defaultBlockState().setValue(JaldaNexPort.DyeBasinBlock.LEVEL, 1));
		game.place(0, 1, 0, Blocks.MAGMA_BLOCK.defaultBlockState());
		at(basin).setColor(0x74243D);
		// Sneaking reverses the brush: from Burgundy at 1 it wraps back to the last preset.
		game.sneaking().hold(new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath("ideas", "paint_brush"))));
		assertEquals(InteractionResult.SUCCESS_SERVER, game.click(basin, Direction.UP));
		assertEquals("Charcoal  #34383D  (48/48)", game.lastMessage());

		game.hold(new ItemStack(JaldaNexPort.EMPTY_DYE_VIAL));
		// The sneak flag set above is cleared so the vial click is an ordinary use.
		game.player.setShiftKeyDown(false);
		game.click(basin, Direction.UP);
		// Drawing with an empty vial takes the basin from level 1 to 0, clears its colour and
		// hands back a vial filled with it.
		assertEquals(0, game.level.getBlockState(basin).getValue(JaldaNexPort.DyeBasinBlock.LEVEL));
		assertFalse(at(basin).hasColor());
		assertTrue(game.player.getInventory().contains(vial(0x34383D)));
	}

	@Test
	void aPickedChromaticBlockCarriesItsColourAndPlacesItAndASavedOneKeepsIt() {
		BlockPos bricks = game.place(0, 1, 0, JaldaNexPort.CHROMATIC_BRICKS.defaultBlockState());
		at(bricks).setColor(0xABCDEF);
		// Pick-block on a painted block yields an item carrying the colour in DYED_COLOR.
		ItemStack picked = ((JaldaNexPort.ChromaticBlock) JaldaNexPort.CHROMATIC_BRICKS).getCloneItemStack(game.level, bricks, game.level.getBlockState(bricks), false);
		assertEquals(0xABCDEF, picked.get(DataComponents.DYED_COLOR).rgb());
		game.hold(picked);
		// Clicking the top face places the picked copy at bricks.above(), which takes the carried
		// colour.
		game.click(bricks, Direction.UP);
		assertEquals(0xABCDEF, at(bricks.above()).color());

		// A fresh entity loaded from the saved custom data checks that the colour survives a save
		// and load round trip.
		JaldaNexPort.ChromaticBlockEntity loaded = new JaldaNexPort.ChromaticBlockEntity(bricks, JaldaNexPort.CHROMATIC_BRICKS.defaultBlockState());
		loaded.loadWithComponents(at(bricks).saveCustomOnly().asInput());
		assertEquals(0xABCDEF, loaded.color());
	}

	@Test
	void theIngredientsTabHasAVialForEachPublicColourButNotTheSecretOne() {
		CreativeModeTab ingredients = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(CreativeModeTabs.INGREDIENTS);
		List<Integer> vials = ingredients.buildContents(new CreativeModeTab.ItemDisplayParameters(false)).stream()
				.filter(stack -> stack.is(JaldaNexPort.FILLED_DYE_VIAL)).map(stack -> stack.get(DataComponents.DYED_COLOR).rgb()).toList();
		// DyedItemColor holds 24 bits here, so the alpha is masked off the diffuse colour before
		// comparing.
		assertTrue(vials.contains(ModDyeColors.MAROON.getTextureDiffuseColor() & 0xFFFFFF));
		assertFalse(vials.contains(ModDyeColors.ACONITE.getTextureDiffuseColor() & 0xFFFFFF));
	}
}
