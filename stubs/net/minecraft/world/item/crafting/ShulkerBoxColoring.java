// Stand-in for Minecraft's ShulkerBoxColoring: a shulker box and a dye make the box of that colour, contents kept.
package net.minecraft.world.item.crafting;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.ShulkerBoxBlock;

public class ShulkerBoxColoring extends CustomRecipe {
	public ShulkerBoxColoring(CraftingBookCategory category) {
		super(category);
	}

	private static DyeColor dyeOf(ItemStack stack) {
		DyeColor color = stack.get(DataComponents.DYE);
		return color == null && stack.getItem() instanceof DyeItem dye ? dye.getDyeColor() : color;
	}

	private static boolean isBox(ItemStack stack) {
		return stack.getItem() instanceof BlockItem item && item.getBlock() instanceof ShulkerBoxBlock;
	}

	@Override
	public boolean matches(CraftingInput input, Level level) {
		int boxes = 0;
		int dyes = 0;
		for (ItemStack stack : input.items()) {
			if (stack.isEmpty()) {
				continue;
			}
			if (isBox(stack)) {
				boxes++;
			} else if (dyeOf(stack) != null) {
				dyes++;
			} else {
				return false;
			}
		}
		return boxes == 1 && dyes == 1;
	}

	@Override
	public ItemStack assemble(CraftingInput input) {
		ItemStack box = ItemStack.EMPTY;
		DyeColor color = null;
		for (ItemStack stack : input.items()) {
			if (isBox(stack)) {
				box = stack;
			} else if (!stack.isEmpty()) {
				color = dyeOf(stack);
			}
		}
		return box.isEmpty() || color == null ? ItemStack.EMPTY : box.transmuteCopy(ShulkerBoxBlock.getBlockByColor(color), 1);
	}

	@Override
	public RecipeSerializer<ShulkerBoxColoring> getSerializer() {
		return RecipeSerializer.SHULKER_BOX_COLORING;
	}
}
