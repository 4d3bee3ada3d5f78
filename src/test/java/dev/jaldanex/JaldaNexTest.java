/*
 * Tests the extra dye colours in the jaldanex namespace inside a sandbox game. Each colour in
 * ModDyeColors.ALL must come after the sixteen vanilla DyeColor ordinals and have a full block
 * family plus dye, bundle and harness items. Further tests check dye lookup, the shulker
 * recolouring recipe, the shulker box renderer, stack sizes, bed sprites, creative tabs, vanilla
 * block entity types and concrete hardening. JUnit creates a new instance for each test method, so
 * each test gets its own Sandbox from the field initializer.
 */
package dev.jaldanex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.jaldanex.content.ModBlocks;
import dev.jaldanex.content.ModDyeColors;
import dev.jaldanex.content.ModItems;
import net.callarel.industrialsteel.Sandbox;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.Sheets;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.ShulkerBoxRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BundleItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.ShulkerBoxBlockEntity;

class JaldaNexTest {
	private final Sandbox game = new Sandbox();

	private static Identifier id(String path) {
		// Registry paths are the colour name, an underscore and a suffix, e.g. navy_shulker_box.
		return Identifier.fromNamespaceAndPath("jaldanex", path);
	}

	@Test
	void eightColoursFollowTheVanillaOnesEachWithItsBlockSetDyeBundleAndHarness() {
		List<String> family = List.of("wool", "wool_stairs", "wool_slab", "carpet", "concrete", "concrete_stairs", "concrete_slab", "concrete_powder",
				"terracotta", "glazed_terracotta", "stained_glass", "stained_glass_pane", "bed", "candle", "candle_cake", "banner", "wall_banner", "shulker_box");
		for (DyeColor color : ModDyeColors.ALL) {
			// The first new colour must have ordinal 16, the next 17 and so on, so the order of
			// ALL matches the enum order after the vanilla colours.
			assertEquals(16 + ModDyeColors.ALL.indexOf(color), color.ordinal());
			String name = color.getName();
			// The message argument names the missing key, such as a colour name followed by _bed,
			// when an assertion fails.
			family.forEach(block -> assertTrue(BuiltInRegistries.BLOCK.containsKey(id(name + "_" + block)), name + "_" + block));
			for (String item : List.of("dye", "bundle", "harness")) {
				assertTrue(BuiltInRegistries.ITEM.containsKey(id(name + "_" + item)), name + "_" + item);
			}
			// fromStack must map each colour's own dye item back to that colour.
			assertEquals(color, ModDyeColors.fromStack(new ItemStack(ModItems.dye(color))));
		}
		// get returns null when a stack has no DYE component, so the ACONITE dye must carry none.
		assertNull(new ItemStack(ModItems.dye(ModDyeColors.ACONITE)).get(DataComponents.DYE));
	}

	@Test
	void onlyDyeItemsCountAsDyes() {
		// A vanilla dye resolves to its vanilla colour. Bundles and harnesses, new or vanilla,
		// must give null even though they are named for a colour.
		assertEquals(DyeColor.RED, ModDyeColors.fromStack(new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.withDefaultNamespace("red_dye")))));
		assertNull(ModDyeColors.fromStack(new ItemStack(ModItems.bundle(ModDyeColors.MINT))));
		assertNull(ModDyeColors.fromStack(new ItemStack(ModItems.harness(ModDyeColors.MINT))));
		assertNull(ModDyeColors.fromStack(new ItemStack(Items.BUNDLE)));
	}

	@Test
	void aShulkerBoxOrBundleDyedWithAJaldanexDyeBecomesTheJaldanexOne() {
		// A 2 by 1 grid holding an undyed shulker box and a navy dye must match a crafting recipe
		// whose result is the navy shulker box item.
		CraftingInput input = CraftingInput.of(2, 1, List.of(new ItemStack(Items.SHULKER_BOX), new ItemStack(ModItems.dye(ModDyeColors.NAVY))));
		var recipe = game.level.getRecipeManager().getRecipeFor(RecipeType.CRAFTING, input, game.level).orElseThrow();
		assertEquals(id("navy_shulker_box"), BuiltInRegistries.ITEM.getKey(recipe.value().assemble(input).getItem()));

		// BundleItem.getByColor must return the new bundle item for a new colour as well.
		assertEquals(ModItems.bundle(ModDyeColors.NAVY), BundleItem.getByColor(ModDyeColors.NAVY));
	}

	@Test
	void aJaldanexShulkerBoxRendersWithItsOwnTexture() {
		ShulkerBoxRenderer renderer = new ShulkerBoxRenderer(new BlockEntityRendererProvider.Context());
		BlockPos pos = game.place(0, 1, 0, ModBlocks.family(ModDyeColors.PEACH).shulkerBox().defaultBlockState());
		// The cast requires the placed peach shulker box state to have a ShulkerBoxBlockEntity.
		// Partial tick, light and overlay are all 0.
		renderer.render((ShulkerBoxBlockEntity) game.level.getBlockEntity(pos), 0, new PoseStack(), MultiBufferSource.immediate(), 0, 0);
		assertEquals(id("entity/shulker/shulker_peach"), renderer.lastMaterial.texture());
	}

	@Test
	void aJaldanexBedAndShulkerBoxStackToOne() {
		// Beds and shulker boxes of a new colour must keep the stack size of 1 that the vanilla
		// ones have.
		assertEquals(1, new ItemStack(ModBlocks.family(ModDyeColors.PEACH).bed()).getMaxStackSize());
		assertEquals(1, new ItemStack(ModBlocks.family(ModDyeColors.PEACH).shulkerBox()).getMaxStackSize());
	}

	@Test
	void theBedSpritesAskedForAreTheVanillaSixteenOnly() {
		List<String> beds = new java.util.ArrayList<>();
		// getAllMaterials hands each material to the consumer, and only paths under entity/bed/
		// are collected.
		Sheets.getAllMaterials(material -> {
			if (material.texture().getPath().startsWith("entity/bed/")) {
				beds.add(material.texture().getPath());
			}
		});
		// A count of exactly 16 means that no bed sprite is requested for any new colour, e.g.
		// maroon.
		assertEquals(16, beds.size());
		assertTrue(beds.contains("entity/bed/red") && !beds.contains("entity/bed/maroon"));
	}

	private static List<ItemStack> tab(ResourceKey<CreativeModeTab> key) {
		return BuiltInRegistries.CREATIVE_MODE_TAB.getValue(key).buildContents(new CreativeModeTab.ItemDisplayParameters(true));
	}

	@Test
	void theSecretColourAndTheMangroveSaplingAreListedOnlyInTheOperatorTab() {
		List<ItemStack> colored = tab(CreativeModeTabs.COLORED_BLOCKS), op = tab(CreativeModeTabs.OP_BLOCKS);
		// New colours other than the secret one must appear in the coloured blocks tab; mint is
		// checked through its harness and its shulker box.
		assertTrue(colored.stream().anyMatch(stack -> stack.is(ModItems.harness(ModDyeColors.MINT))));
		assertTrue(colored.stream().anyMatch(stack -> stack.is(ModBlocks.family(ModDyeColors.MINT).shulkerBox().asItem())));
		for (List<ItemStack> open : List.of(colored, tab(CreativeModeTabs.INGREDIENTS))) {
			// Any item whose registry path starts with aconite_ belongs to the secret colour and
			// must be absent from both public tabs.
			assertTrue(open.stream().noneMatch(stack -> BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath().startsWith("aconite_")));
		}
		assertTrue(op.stream().anyMatch(stack -> stack.is(ModItems.dye(ModDyeColors.ACONITE))));
		assertTrue(op.stream().anyMatch(stack -> stack.is(ModBlocks.MANGROVE_SAPLING.asItem())));
	}

	@Test
	void newColourBannersAndShulkerBoxesMayOwnTheVanillaBlockEntities() {
		var lavender = ModBlocks.family(ModDyeColors.LAVENDER);
		// The vanilla types have to accept the new wall banner and shulker box states to create
		// their block entities, while the banner type still rejects a shulker box.
		assertTrue(BlockEntityType.BANNER.isValid(lavender.wallBanner().defaultBlockState()));
		assertTrue(BlockEntityType.SHULKER_BOX.isValid(lavender.shulkerBox().defaultBlockState()));
		assertFalse(BlockEntityType.BANNER.isValid(lavender.shulkerBox().defaultBlockState()));
	}

	@Test
	void aNewColoursConcretePowderHardensIntoItsOwnConcreteBesideWater() {
		var navy = ModBlocks.family(ModDyeColors.NAVY);
		BlockPos powder = game.place(0, 1, 0, navy.concretePowder().defaultBlockState());
		// The powder is expected to have become the navy concrete block once the water beside it
		// has been placed.
		game.place(1, 1, 0, Blocks.WATER.defaultBlockState());
		assertSame(navy.concrete(), game.level.getBlockState(powder).getBlock());
	}
}
