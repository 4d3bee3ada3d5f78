/*
 * Parses a recoloring recipe from JSON and checks how it matches and what it gives. Exactly one
 * input item and one material in any slots, with empty slots allowed, give the result item, and
 * the result keeps the input stack's tag. A second input stack, or a missing material, stops the
 * match.
 */
package dev.jaldanex.recipe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.google.gson.JsonParser;

import dev.jaldanex.content.ModDyeColors;
import dev.jaldanex.content.ModItems;
import net.callarel.industrialsteel.Sandbox;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeManager;

class NativeRecoloringRecipeTest {
	private final Sandbox game = new Sandbox();

	@Test
	void oneInputAndOneMaterialInAnySlotsGiveTheOutputWithTheInputsData() {
		// fromJson returns a holder and value() unwraps the recipe. The cast requires the
		// recoloring type to be a crafting recipe.
		CraftingRecipe recipe = (CraftingRecipe) RecipeManager.fromJson(Identifier.fromNamespaceAndPath("jaldanex", "maroon_wool"), JsonParser.parseString(
				"{\"type\": \"jaldanex:recoloring\", \"input\": {\"item\": \"minecraft:white_wool\"}, \"material\": {\"item\": \"jaldanex:maroon_dye\"}, \"result\": \"jaldanex:maroon_wool\"}").getAsJsonObject()).value();
		ItemStack wool = new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.withDefaultNamespace("white_wool")));
		CompoundTag owner = new CompoundTag();
		owner.putString("owner", "tester");
		// The owner tag marks the input stack so the output can be checked for carried data.
		wool.setTag(owner);
		ItemStack dye = new ItemStack(ModItems.dye(ModDyeColors.MAROON));

		// The dye comes first and the wool last, with an empty slot between them, so a match
		// cannot depend on slot order or on the two being next to each other.
		CraftingInput grid = CraftingInput.of(3, 1, List.of(dye, ItemStack.EMPTY, wool));
		assertTrue(recipe.matches(grid, game.level));
		ItemStack result = recipe.assemble(grid);
		assertEquals("jaldanex:maroon_wool", BuiltInRegistries.ITEM.getKey(result.getItem()).toString());
		assertEquals("tester", result.getTag().getStringOr("owner", ""));
		// Two wool stacks with one dye must fail, because exactly one input is allowed.
		assertFalse(recipe.matches(CraftingInput.of(3, 1, List.of(dye, wool, wool.copy())), game.level));
		// Wool alone must fail, because the material is required.
		assertFalse(recipe.matches(CraftingInput.of(1, 1, List.of(wool)), game.level));
	}
}
