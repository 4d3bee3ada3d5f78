/*
 * Checks coloured water content: crafting water buckets into dyed, condensed and glowing kinds,
 * placing each kind's water, and how the fluid is drawn. The craft helper shares one CraftingMenu
 * bound to the Sandbox level. ColoredWaterMod.all() supplies each entry's colour, bucket, block
 * and flowing fluid.
 */
package net.callarel.industrialsteel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.client.render.fluid.v1.FluidRenderingRegistry;
import net.minecraft.client.renderer.block.FluidModel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

class ColoredWaterModTest {
	private final Sandbox game = new Sandbox();
	private final CraftingMenu table = new CraftingMenu(1, game.player.getInventory(), ContainerLevelAccess.create(game.level, BlockPos.ZERO));

	/**
	 * Puts the catalyst in the centre slot 4 and the bucket in the top-left slot 0, then reads the
	 * result slot, which holds AIR when nothing matches. Each call overwrites both slots, so
	 * crafts in a row do not mix.
	 */
	private Item craft(Item bucket, Item catalyst) {
		table.getCraftSlots().setItem(4, new ItemStack(catalyst));
		table.getCraftSlots().setItem(0, new ItemStack(bucket));
		return table.getSlot(CraftingMenu.RESULT_SLOT).getItem().getItem();
	}

	@Test
	void aDyedBucketCondensesWithItsOwnDyeAndGlowsWithGlowstone() {
		Item red = ColoredWaterMod.coloredBucket(DyeColor.RED);
		assertEquals(red, craft(Items.WATER_BUCKET, DyeItem.byColor(DyeColor.RED)));
		assertEquals(ColoredWaterMod.condensedBucket(DyeColor.RED), craft(red, DyeItem.byColor(DyeColor.RED)));
		assertEquals(ColoredWaterMod.bioluminescentBucket(DyeColor.RED), craft(red, Items.GLOWSTONE_DUST));
		assertEquals(Items.AIR, craft(red, DyeItem.byColor(DyeColor.BLUE)), "another dye does nothing");
		assertEquals(72, ColoredWaterMod.all().size(), "24 colours, three kinds");
	}

	@Test
	void eachKindOfBucketPlacesItsWater() {
		// Each bucket gets its own stone two blocks further east at z -3. The player stands over
		// that stone, since z -2.5 lies in block column -3, and looks straight down at pitch 90.
		// Using the bucket targets the stone's top, so the water lands at y 1 and an empty bucket
		// is left.
		int x = 0;
		for (ColoredWaterMod.Content content : ColoredWaterMod.all()) {
			game.place(x, 0, -3, Blocks.STONE.defaultBlockState());
			game.player.setPos(x + 0.5, 1, -2.5);
			game.player.setXRot(90);
			game.hold(new ItemStack(content.bucket()));
			game.use(InteractionHand.MAIN_HAND);
			assertTrue(game.level.getBlockState(new BlockPos(x, 1, -3)).is(content.block()));
			assertTrue(game.player.getMainHandItem().is(Items.BUCKET));
			x += 2;
		}
	}

	@Test
	void eachWaterIsDrawnAsTransparentWaterTintedWithItsDye() {
		ColoredWaterMod.Content red = ColoredWaterMod.all().stream().filter(content -> content.color() == DyeColor.RED).findFirst().orElseThrow();
		FluidModel.Unbaked model = FluidRenderingRegistry.get(red.flowing());

		// The tint must be the dye's diffuse colour with the alpha byte set to full, drawn over
		// the vanilla still-water texture, and the block must be rendered as transparent.
		assertEquals(0xff000000 | DyeColor.RED.getTextureDiffuseColor(), model.tintSource().color(red.block().defaultBlockState()));
		assertEquals("minecraft:block/water_still", model.stillMaterial().texture().toString());
		assertTrue(FluidRenderingRegistry.isBlockTransparent(red.block()));
	}
}
