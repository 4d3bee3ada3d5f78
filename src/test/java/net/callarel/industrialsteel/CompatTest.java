/*
 * Checks content that depends on other namespaces: a poplar ladder listed in the moreladders
 * creative tab, and a bindle recolouring recipe type tied to the extra dye colours. Recipes are
 * parsed straight from JSON with RecipeManager.fromJson. bindle registers a plain item under the
 * carryandquarry id when none exists, so the recipe tests can run without that item being loaded.
 */
package net.callarel.industrialsteel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.jaldanex.content.ModDyeColors;
import dev.jaldanex.content.ModItems;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeManager;

class CompatTest {
	private final Sandbox game = new Sandbox();

	@Test
	void thePoplarLadderIsInTheMoreLaddersTab() {
		CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(Identifier.fromNamespaceAndPath("moreladders", "main"));
		// The tab's contents are built with operator items hidden, and any stack of the ladder
		// item passes.
		assertTrue(tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false)).stream().anyMatch(stack -> stack.is(PoplarLadderCompat.POPLAR_LADDER.asItem())));
	}

	@Test
	void aBindleRecipeForAVanillaColourIsRefused() {
		// A vanilla colour in the recipe JSON must make parsing throw, with a message naming the
		// expected extra dye colour.
		RuntimeException refused = assertThrows(RuntimeException.class, () -> RecipeManager.fromJson(Identifier.fromNamespaceAndPath("ideas", "red_bindle"),
				JsonParser.parseString("{\"type\": \"ideas:carry_quarry_bindle_recoloring\", \"color\": \"red\"}").getAsJsonObject()));
		assertTrue(refused.getMessage().contains("Expected an IDEAS extra dye color"));
	}

	private static Item bindle() {
		Identifier id = Identifier.fromNamespaceAndPath("carryandquarry", "bindle");
		// Returns the item already registered under the id, or registers a plain item with its
		// resource key set. Later calls in the same run then find that item.
		return BuiltInRegistries.ITEM.getOptional(id).orElseGet(() -> Registry.register(BuiltInRegistries.ITEM, id,
				new Item(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id)))));
	}

	@Test
	void aBindleIsRecolouredOnlyWithItsOwnDye() {
		Item bindle = bindle();
		CraftingRecipe recipe = (CraftingRecipe) RecipeManager.fromJson(Identifier.fromNamespaceAndPath("ideas", "olive_bindle"),
				JsonParser.parseString("{\"type\": \"ideas:carry_quarry_bindle_recoloring\", \"color\": \"olive\"}").getAsJsonObject()).value();

		// The grid is 2 wide and 1 tall, with the dye first and the bindle second. The result must
		// carry olive as its base colour and as the first string of its custom model data, and a
		// vanilla red dye in the same grid must not match.
		CraftingInput grid = CraftingInput.of(2, 1, List.of(new ItemStack(ModItems.dye(ModDyeColors.OLIVE)), new ItemStack(bindle)));
		assertTrue(recipe.matches(grid, game.level));
		ItemStack result = recipe.assemble(grid);
		assertEquals(ModDyeColors.OLIVE, result.get(DataComponents.BASE_COLOR));
		assertEquals("olive", result.get(DataComponents.CUSTOM_MODEL_DATA).strings().get(0));
		assertFalse(recipe.matches(CraftingInput.of(2, 1, List.of(new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.withDefaultNamespace("red_dye"))), new ItemStack(bindle))), game.level));
	}

	@Test
	void eachExtraColourShipsABindleRecipeLoadedWithCarryAndQuarry() throws java.io.IOException {
		Item bindle = bindle();
		for (DyeColor color : ModDyeColors.ALL) {
			Identifier id = Identifier.fromNamespaceAndPath("ideas", color.getName() + "_bindle_recoloring");
			JsonObject json;
			// Each recipe file is read from the classpath under data/ideas/recipe by its id path,
			// and try-with-resources closes the reader.
			try (var in = new java.io.InputStreamReader(getClass().getClassLoader().getResourceAsStream("data/ideas/recipe/" + id.getPath() + ".json"))) {
				json = JsonParser.parseReader(in).getAsJsonObject();
			}
			// The first value of the first load condition must be carryandquarry, and the level's
			// recipe manager must not hold the recipe, because that condition keeps it out.
			// Parsing the same JSON directly must still give a recipe that matches the colour's
			// own dye.
			assertEquals("carryandquarry", json.getAsJsonArray("fabric:load_conditions").get(0).getAsJsonObject().getAsJsonArray("values").get(0).getAsString());
			assertTrue(game.level.getRecipeManager().byKey(id).isEmpty(), "not loaded without Carry & Quarry");
			CraftingRecipe recipe = (CraftingRecipe) RecipeManager.fromJson(id, json).value();
			assertTrue(recipe.matches(CraftingInput.of(2, 1, List.of(new ItemStack(ModItems.dye(color)), new ItemStack(bindle))), game.level), id.toString());
		}
	}
}
