// Stand-in for Minecraft's PlacementInfo: the ingredients the recipe book places into the grid.
package net.minecraft.world.item.crafting;

import java.util.List;

public final class PlacementInfo {
	public static final PlacementInfo NOT_PLACEABLE = new PlacementInfo(List.of(), true);
	private final List<Ingredient> ingredients;
	private final boolean impossible;

	private PlacementInfo(List<Ingredient> ingredients, boolean impossible) {
		this.ingredients = ingredients;
		this.impossible = impossible;
	}

	public static PlacementInfo create(Ingredient ingredient) {
		return create(List.of(ingredient));
	}

	public static PlacementInfo create(List<Ingredient> ingredients) {
		return ingredients.isEmpty() ? NOT_PLACEABLE : new PlacementInfo(List.copyOf(ingredients), false);
	}

	public List<Ingredient> ingredients() {
		return ingredients;
	}

	public boolean isImpossibleToPlace() {
		return impossible;
	}
}
