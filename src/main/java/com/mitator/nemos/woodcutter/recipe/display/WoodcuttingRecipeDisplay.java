package com.mitator.nemos.woodcutter.recipe.display;

import com.mitator.nemos.woodcutter.recipe.WoodcuttingRecipe;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;

/**
 * One selectable woodcutting result: the stack shown for it and, on the server, the recipe behind it.
 * Only the shown stack travels to the client, which gets an empty recipe.
 */
public record WoodcuttingRecipeDisplay(ItemStack resultDisplay, Optional<RecipeHolder<WoodcuttingRecipe>> recipe) {

    private static final StreamCodec<RegistryFriendlyByteBuf, WoodcuttingRecipeDisplay> NO_RECIPE_CODEC = ItemStack.STREAM_CODEC
            .map(stack -> new WoodcuttingRecipeDisplay(stack, Optional.empty()), WoodcuttingRecipeDisplay::resultDisplay);

    /** One recipe's input (ingredient and count) and what it shows. */
    public record GroupEntry(Ingredient input, int inputCount, WoodcuttingRecipeDisplay display) {
        private static final StreamCodec<RegistryFriendlyByteBuf, GroupEntry> STREAM_CODEC = StreamCodec.composite(
                Ingredient.CONTENTS_STREAM_CODEC, GroupEntry::input,
                ByteBufCodecs.VAR_INT, GroupEntry::inputCount,
                NO_RECIPE_CODEC, GroupEntry::display,
                GroupEntry::new);
    }

    /** All woodcutting recipes, in the server's order. */
    public record Grouping(List<GroupEntry> entries) {
        private static final Grouping EMPTY = new Grouping(List.of());
        private static final StreamCodec<RegistryFriendlyByteBuf, Grouping> CODEC = ByteBufCodecs
                .<RegistryFriendlyByteBuf, GroupEntry, List<GroupEntry>>collection(ArrayList::new, GroupEntry.STREAM_CODEC)
                .map(Grouping::new, Grouping::entries);

        public Grouping {
            entries = List.copyOf(entries);
        }

        public static Grouping empty() {
            return EMPTY;
        }

        public static StreamCodec<RegistryFriendlyByteBuf, Grouping> codec() {
            return CODEC;
        }
    }
}
