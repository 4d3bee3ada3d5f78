// Stand-in for Minecraft's FoodProperties: hunger and saturation an edible item restores.
package net.minecraft.world.food;

public record FoodProperties(int nutrition, float saturation, boolean canAlwaysEat) {
	public static final class Builder {
		private int nutrition;
		private float saturationModifier;
		private boolean canAlwaysEat;

		public Builder nutrition(int value) {
			nutrition = value;
			return this;
		}

		/** Saturation is nutrition times the modifier times two. */
		public Builder saturationModifier(float value) {
			saturationModifier = value;
			return this;
		}

		public Builder alwaysEdible() {
			canAlwaysEat = true;
			return this;
		}

		public FoodProperties build() {
			return new FoodProperties(nutrition, nutrition * saturationModifier * 2.0F, canAlwaysEat);
		}
	}
}
