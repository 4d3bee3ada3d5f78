package dev.jaldanex;

import dev.jaldanex.content.ModBlocks;
import dev.jaldanex.content.ModCreativeTabs;
import dev.jaldanex.content.ModDyeColors;
import dev.jaldanex.content.ModItems;
import dev.jaldanex.recipe.PhantomRecipes;

import net.fabricmc.api.ModInitializer;
import net.minecraft.resources.Identifier;

/**
 * More Dyes: registers the extra dye colours, their block and item sets,
 * phantom recipes and creative-tab entries.
 */
public final class JaldaNex implements ModInitializer {

    public static final String MOD_ID = "jaldanex";

    /**
     * Builds jaldanex:<path>, so id("navy_wool") gives jaldanex:navy_wool.
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }

    @Override
    public void onInitialize() {
        ModDyeColors.initialize();
        // Calling this forces ModBlocks' static block to run, and that block registers every
        // colour's blocks.
        ModBlocks.initialize();
        ModItems.initialize();
        PhantomRecipes.initialize();
        ModCreativeTabs.initialize();
    }
}
