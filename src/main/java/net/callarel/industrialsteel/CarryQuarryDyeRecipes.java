/*
 * Registers the bindle recoloring serializer at mod start under
 * ideas:carry_quarry_bindle_recoloring, the type id that recipe data must name to reach its codec.
 */
package net.callarel.industrialsteel;

import net.fabricmc.api.ModInitializer;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class CarryQuarryDyeRecipes implements ModInitializer {
   public void onInitialize() {
      Registry.register(
         BuiltInRegistries.RECIPE_SERIALIZER,
         Identifier.fromNamespaceAndPath("ideas", "carry_quarry_bindle_recoloring"),
         CarryQuarryBindleRecoloringRecipe.SERIALIZER
      );
   }
}
