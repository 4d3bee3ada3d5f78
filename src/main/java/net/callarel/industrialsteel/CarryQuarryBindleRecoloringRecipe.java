/*
 * Recolours a Carry & Quarry bindle with one of this mod's extra dyes in a shapeless two-item
 * craft. Each recipe instance is tied to one color, read from the "color" field in data or from
 * the network stream. The constructor resolves the bindle item and the matching dye up front, and
 * throws if the color is not one of ModDyeColors or the bindle is not registered. matches and
 * assemble both rely on source to check the grid. assemble and display both use setColor, so the
 * crafted and the shown results carry the same components.
 */
package net.callarel.industrialsteel;

import com.mojang.serialization.MapCodec;

import dev.jaldanex.content.ModDyeColors;
import dev.jaldanex.content.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomModelData;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.PlacementInfo;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.display.RecipeDisplay;
import net.minecraft.world.item.crafting.display.ShapelessCraftingRecipeDisplay;
import net.minecraft.world.item.crafting.display.SlotDisplay;
import net.minecraft.world.level.Level;

public final class CarryQuarryBindleRecoloringRecipe extends CustomRecipe {
   private static final Identifier BINDLE = Identifier.fromNamespaceAndPath("carryandquarry", "bindle");
   /**
    * Both codecs carry only the color; decoding rebuilds the bindle and dye items through the
    * constructor.
    */
   private static final MapCodec<CarryQuarryBindleRecoloringRecipe> CODEC = DyeColor.CODEC
      .fieldOf("color")
      .xmap(CarryQuarryBindleRecoloringRecipe::new, recipe -> recipe.color);
   private static final StreamCodec<RegistryFriendlyByteBuf, CarryQuarryBindleRecoloringRecipe> STREAM_CODEC = StreamCodec.composite(
      DyeColor.STREAM_CODEC, recipe -> recipe.color, CarryQuarryBindleRecoloringRecipe::new
   );
   public static final RecipeSerializer<CarryQuarryBindleRecoloringRecipe> SERIALIZER = new RecipeSerializer<>(CODEC, STREAM_CODEC);
   private final DyeColor color;
   private final Item bindle;
   private final Item dye;

   private CarryQuarryBindleRecoloringRecipe(DyeColor color) {
      if (!ModDyeColors.isOurs(color)) {
         throw new IllegalArgumentException("Expected an IDEAS extra dye color");
      } else {
         this.color = color;
         this.bindle = BuiltInRegistries.ITEM
            .getOptional(BINDLE)
            .orElseThrow(() -> new IllegalArgumentException("Carry & Quarry is required for this optional recipe"));
         this.dye = ModItems.dye(color);
      }
   }

   // Returns the bindle when the grid holds exactly one bindle and one matching dye, otherwise EMPTY
   private ItemStack source(CraftingInput input) {
      ItemStack source = ItemStack.EMPTY;
      boolean hasDye = false;

      for (ItemStack stack : input.items()) {
         if (!stack.isEmpty()) {
            // The first bindle becomes the source. A second bindle fails the dye test below and
            // rejects the grid.
            if (stack.is(this.bindle) && source.isEmpty()) {
               source = stack;
            } else {
               // Any other item, or a second dye, rejects the grid; for example, a bindle plus two
               // dyes returns EMPTY.
               if (!stack.is(this.dye) || hasDye) {
                  return ItemStack.EMPTY;
               }

               hasDye = true;
            }
         }
      }

      // A dye with no bindle leaves source EMPTY, so that grid is rejected too.
      return hasDye ? source : ItemStack.EMPTY;
   }

   public boolean matches(CraftingInput input, Level level) {
      return !this.source(input).isEmpty();
   }

   public ItemStack assemble(CraftingInput input) {
      ItemStack source = this.source(input);
      if (source.isEmpty()) {
         return ItemStack.EMPTY;
      } else {
         // Copies a single bindle with its existing components, so only the color data changes.
         ItemStack result = source.copyWithCount(1);
         setColor(result, this.color);
         return result;
      }
   }

   /**
    * Sets the base color and replaces only the first custom model data string with the color name,
    * keeping floats, flags, colors and any later strings. For blue, ["red", "x"] becomes ["blue",
    * "x"], and an empty list becomes ["blue"].
    */
   private static void setColor(ItemStack stack, DyeColor color) {
      stack.set(DataComponents.BASE_COLOR, color);
      CustomModelData old = stack.getOrDefault(DataComponents.CUSTOM_MODEL_DATA, CustomModelData.EMPTY);
      ArrayList<String> strings = new ArrayList<>(old.strings());
      if (strings.isEmpty()) {
         strings.add(color.getName());
      } else {
         strings.set(0, color.getName());
      }

      stack.set(DataComponents.CUSTOM_MODEL_DATA, new CustomModelData(old.floats(), old.flags(), strings, old.colors()));
   }

   public PlacementInfo placementInfo() {
      // Declares bindle and dye as the two shapeless ingredients for recipe book placement.
      return PlacementInfo.create(List.of(Ingredient.of(this.bindle), Ingredient.of(this.dye)));
   }

   public List<RecipeDisplay> display() {
      ItemStack result = new ItemStack(this.bindle);
      setColor(result, this.color);
      return List.of(
         new ShapelessCraftingRecipeDisplay(
            List.of(
               new SlotDisplay.ItemStackSlotDisplay(new ItemStackTemplate(this.bindle)),
               new SlotDisplay.ItemStackSlotDisplay(new ItemStackTemplate(this.dye))
            ),
            new SlotDisplay.ItemStackSlotDisplay(ItemStackTemplate.fromNonEmptyStack(result)),
            new SlotDisplay.ItemStackSlotDisplay(new ItemStackTemplate(Items.CRAFTING_TABLE))
         )
      );
   }

   public NonNullList<ItemStack> getRemainingItems(CraftingInput input) {
      // Leaves nothing behind in the grid after crafting.
      return NonNullList.withSize(input.size(), ItemStack.EMPTY);
   }

   public CraftingBookCategory category() {
      return CraftingBookCategory.EQUIPMENT;
   }

   public boolean isSpecial() {
      return false;
   }

   public RecipeSerializer<CarryQuarryBindleRecoloringRecipe> getSerializer() {
      return SERIALIZER;
   }
}
