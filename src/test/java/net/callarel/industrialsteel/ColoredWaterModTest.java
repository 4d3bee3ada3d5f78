package net.callarel.industrialsteel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.DataFiles;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Blocks;

class ColoredWaterModTest {
	private final Sandbox game = new Sandbox();
	// The recipe the shipped data file makes. (A crafting table would load every recipe, which needs the woodcutter started.)
	private final Identifier id = Identifier.fromNamespaceAndPath("ideas", "colored_water");
	private final CustomRecipe recipe = (CustomRecipe) RecipeManager.fromJson(id, DataFiles.list("recipe").get(id)).value();

	private Item craft(Item bucket, Item catalyst) {
		CraftingInput grid = CraftingInput.of(3, 1, List.of(new ItemStack(catalyst), ItemStack.EMPTY, new ItemStack(bucket)));
		return recipe.matches(grid, game.level) ? recipe.assemble(grid).getItem() : Items.AIR;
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
}
