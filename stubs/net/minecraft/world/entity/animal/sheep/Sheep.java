// Stand-in for Minecraft's Sheep: grows wool of its colour, sheared with shears.
package net.minecraft.world.entity.animal.sheep;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;

public class Sheep extends Animal {
	private boolean sheared;
	private DyeColor color = DyeColor.WHITE;

	public Sheep(EntityType<? extends Sheep> type, Level level) {
		super(type, level);
	}

	public static AttributeSupplier.Builder createAttributes() {
		return Animal.createAnimalAttributes().add(Attributes.MAX_HEALTH, 8.0).add(Attributes.MOVEMENT_SPEED, 0.23);
	}

	/** A lamb of one parent's colour (either, at random). */
	@Override
	public Sheep getBreedOffspring(ServerLevel level, AgeableMob otherParent) {
		Sheep lamb = EntityType.SHEEP.create(level, EntitySpawnReason.BREEDING);
		if (lamb != null) {
			// Picks one parent's colour; the game mixes both dyes as crafting would.
			lamb.setColor(otherParent instanceof Sheep mate && random.nextBoolean() ? mate.getColor() : color);
		}
		return lamb;
	}

	@Override
	public boolean isFood(ItemStack stack) {
		return stack.is(ItemTags.SHEEP_FOOD);
	}

	public boolean isSheared() {
		return sheared;
	}

	public void setSheared(boolean sheared) {
		this.sheared = sheared;
	}

	public DyeColor getColor() {
		return color;
	}

	public void setColor(DyeColor color) {
		this.color = color;
	}

	public boolean readyForShearing() {
		return isAlive() && !sheared && !isBaby();
	}

	/** Drops one to three wool of the sheep's colour. */
	public void shear(ServerLevel level, SoundSource source, ItemStack shears) {
		level.playSound(null, this, SoundEvents.SHEEP_SHEAR, source, 1.0F, 1.0F);
		sheared = true;
		int count = 1 + level.getRandom().nextInt(3);
		spawnAtLocation(level, new ItemStack(net.minecraft.world.level.block.Blocks.WOOL.get(color), count));
	}

	@Override
	public InteractionResult mobInteract(Player player, InteractionHand hand) {
		ItemStack stack = player.getItemInHand(hand);
		if (stack.is(Items.SHEARS)) {
			if (level() instanceof ServerLevel serverLevel && readyForShearing()) {
				shear(serverLevel, SoundSource.PLAYERS, stack);
				gameEvent(GameEvent.SHEAR, player);
				stack.hurtAndBreak(1, player, hand);
				return InteractionResult.SUCCESS_SERVER;
			}
			return InteractionResult.CONSUME;
		}
		return super.mobInteract(player, hand);
	}
}
