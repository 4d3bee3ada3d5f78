/*
 * At client start, and only when the carryandquarry mod is loaded, gives each of that mod's
 * hardened concrete blocks named after a color in ModDyeColors.ALL a constant tint. The tint comes
 * from that color's diffuse value and ignores block state. Names missing from the block registry
 * are skipped, so absent variants get no tint.
 */
package net.callarel.industrialsteel;

import dev.jaldanex.content.ModDyeColors;

import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.BlockColorRegistry;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.color.block.BlockTintSource;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.Block;

public final class CarryAndQuarryDyeCompatibility implements ClientModInitializer {
   public void onInitializeClient() {
      if (!FabricLoader.getInstance().isModLoaded("carryandquarry")) {
         return;
      }

      for (DyeColor color : ModDyeColors.ALL) {
         Identifier id = Identifier.fromNamespaceAndPath("carryandquarry", color.getName() + "_hardened_concrete");
         if (BuiltInRegistries.BLOCK.containsKey(id)) {
            Block block = BuiltInRegistries.BLOCK.getValue(id);
            BlockColorRegistry.register(List.of((BlockTintSource) state -> rgb(color)), block);
         }
      }
   }

   private static int rgb(DyeColor color) {
      // Forces full opacity on top of the diffuse RGB; for example, 0x123456 becomes 0xFF123456.
      return 0xFF000000 | color.getTextureDiffuseColor();
   }
}
