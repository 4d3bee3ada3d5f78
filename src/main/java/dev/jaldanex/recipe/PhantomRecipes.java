package dev.jaldanex.recipe;

/**
 * Recipes the mod adds without recipe files of its own ("phantom" recipes): the recipe types
 * whose serializers must exist before any data pack naming them loads.
 */
public final class PhantomRecipes {

    /** Registers the serializers once; called from JaldaNex.onInitialize. */
    public static void initialize() {
        NativeRecoloringRecipe.initialize();
    }

    private PhantomRecipes() {}
}
