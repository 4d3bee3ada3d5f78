// Stand-in for Minecraft's Animal: an ageable mob that eats its food to breed or grow, and breeds with a partner in love.
package net.minecraft.world.entity.animal;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;

public abstract class Animal extends AgeableMob {
	private int inLove;
	private UUID loveCause;

	protected Animal(EntityType<? extends Animal> type, Level level) {
		super(type, level);
		xpReward = 1 + random.nextInt(3);
	}

	public static AttributeSupplier.Builder createAnimalAttributes() {
		return Mob.createMobAttributes().add(Attributes.TEMPT_RANGE, 10.0);
	}

	/** Animals spawn on grass. */
	public static boolean checkAnimalSpawnRules(EntityType<? extends Animal> type, LevelAccessor level, EntitySpawnReason reason, BlockPos pos, RandomSource random) {
		// Checks only for a grass block below and lets spawner reasons pass outright; the game
		// checks the animals-spawnable-on block tag and the light level instead.
		return EntitySpawnReason.isSpawner(reason) || level.getBlockState(pos.below()).is(Blocks.GRASS_BLOCK);
	}

	public abstract boolean isFood(ItemStack stack);

	public boolean isInLove() {
		return inLove > 0;
	}

	public int getInLoveTime() {
		return inLove;
	}

	public void setInLoveTime(int ticks) {
		inLove = ticks;
	}

	public void setInLove(Player player) {
		inLove = 600;
		if (player != null) {
			loveCause = player.getUUID();
		}
		level().broadcastEntityEvent(this, (byte) 18);
	}

	public void resetLove() {
		inLove = 0;
	}

	public boolean canFallInLove() {
		return inLove <= 0;
	}

	public ServerPlayer getLoveCause() {
		if (loveCause == null) {
			return null;
		}
		for (Player player : level().players()) {
			if (player.getUUID().equals(loveCause) && player instanceof ServerPlayer serverPlayer) {
				return serverPlayer;
			}
		}
		return null;
	}

	@Override
	public boolean canBreed() {
		return inLove > 0;
	}

	/** Two different animals of one class, both in love. */
	public boolean canMate(Animal other) {
		return other != this && other.getClass() == getClass() && isInLove() && other.isInLove();
	}

	/** Makes the baby of this animal and the partner, and resets both parents. */
	public void spawnChildFromBreeding(ServerLevel level, Animal partner) {
		AgeableMob child = getBreedOffspring(level, partner);
		if (child != null) {
			child.setBaby(true);
			child.moveTo(getX(), getY(), getZ(), 0.0F, 0.0F);
			finalizeSpawnChildFromBreeding(level, partner, child);
			level.addFreshEntity(child);
		}
	}

	public void finalizeSpawnChildFromBreeding(ServerLevel level, Animal partner, AgeableMob child) {
		setAge(6000);
		partner.setAge(6000);
		resetLove();
		partner.resetLove();
		level.broadcastEntityEvent(this, (byte) 18);
		// XP always drops here and no breeding stat or trigger goes to the love cause; the game
		// drops it only under the mob-loot game rule and credits the player.
		level.addFreshEntity(new ExperienceOrb(level, getX(), getY(), getZ(), getRandom().nextInt(7) + 1));
	}

	@Override
	public void aiStep() {
		super.aiStep();
		if (getAge() != 0) {
			inLove = 0;
		}
		if (inLove > 0) {
			inLove--;
		}
	}

	/** Food makes an adult fall in love and a baby grow; either way one item is eaten. */
	@Override
	public InteractionResult mobInteract(Player player, InteractionHand hand) {
		ItemStack stack = player.getItemInHand(hand);
		if (isFood(stack)) {
			// No client/server split and no eating sound here, unlike the game.
			if (!isBaby() && getAge() == 0 && canFallInLove()) {
				usePlayerItem(player, hand, stack);
				setInLove(player);
				return InteractionResult.SUCCESS_SERVER;
			}
			if (isBaby()) {
				usePlayerItem(player, hand, stack);
				ageUp(getSpeedUpSecondsWhenFeeding(-getAge()), true);
				return InteractionResult.SUCCESS;
			}
		}
		return super.mobInteract(player, hand);
	}

	protected void usePlayerItem(Player player, InteractionHand hand, ItemStack stack) {
		stack.consume(1, player);
	}

	/** Eats one of the stack: heals, and brings a baby closer to adulthood. */
	protected void feed(Player player, InteractionHand hand, ItemStack stack, float healAmount, float ageUpSeconds) {
		usePlayerItem(player, hand, stack);
		heal(healAmount);
		if (isBaby()) {
			ageUp((int) ageUpSeconds);
		}
	}
}
