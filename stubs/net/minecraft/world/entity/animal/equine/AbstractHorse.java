// Stand-in for Minecraft's AbstractHorse: a rideable animal that is tamed by riding it, with random speed and jump strength.
package net.minecraft.world.entity.animal.equine;

import java.util.function.DoubleSupplier;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class AbstractHorse extends Animal {
	private boolean tamed;
	private int temper;

	protected AbstractHorse(EntityType<? extends AbstractHorse> type, Level level) {
		super(type, level);
		// Rolled in the constructor here; the game rolls these when the horse is spawned.
		randomizeAttributes();
	}

	public static AttributeSupplier.Builder createBaseHorseAttributes() {
		return Animal.createAnimalAttributes().add(Attributes.JUMP_STRENGTH, 0.7).add(Attributes.MAX_HEALTH, 53.0)
				.add(Attributes.MOVEMENT_SPEED, 0.225).add(Attributes.STEP_HEIGHT, 1.0).add(Attributes.SAFE_FALL_DISTANCE, 6.0)
				.add(Attributes.FALL_DAMAGE_MULTIPLIER, 0.5);
	}

	/** Rolls this horse's own health, speed and jump strength, as a newly spawned horse gets. */
	protected void randomizeAttributes() {
		getAttribute(Attributes.MAX_HEALTH).setBaseValue(generateMaxHealth(random::nextInt));
		getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(generateSpeed(random::nextDouble));
		getAttribute(Attributes.JUMP_STRENGTH).setBaseValue(generateJumpStrength(random::nextDouble));
		setHealth(getMaxHealth());
	}

	protected static float generateMaxHealth(java.util.function.IntUnaryOperator random) {
		return 15.0F + random.applyAsInt(8) + random.applyAsInt(9);
	}

	protected static double generateSpeed(DoubleSupplier random) {
		return (0.45 + random.getAsDouble() * 0.3 + random.getAsDouble() * 0.3 + random.getAsDouble() * 0.3) * 0.25;
	}

	protected static double generateJumpStrength(DoubleSupplier random) {
		return 0.4 + random.getAsDouble() * 0.2 + random.getAsDouble() * 0.2 + random.getAsDouble() * 0.2;
	}

	public boolean isTamed() {
		return tamed;
	}

	public void setTamed(boolean tamed) {
		this.tamed = tamed;
	}

	public int getTemper() {
		return temper;
	}

	public void setTemper(int temper) {
		this.temper = temper;
	}

	public int getMaxTemper() {
		return 100;
	}

	public boolean tameWithName(Player player) {
		// Sets no owner here, unlike the game.
		setTamed(true);
		return true;
	}

	@Override
	public boolean isFood(ItemStack stack) {
		// Nothing is food here; the game uses the horse-food item tag.
		return false;
	}
}
