// Stand-in for Minecraft's Animal: an ageable mob that eats its food to breed or grow.
package net.minecraft.world.entity.animal;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Animal extends AgeableMob {
	private int inLove;

	protected Animal(EntityType<? extends Animal> type, Level level) {
		super(type, level);
	}

	public abstract boolean isFood(ItemStack stack);

	public boolean isInLove() {
		return inLove > 0;
	}

	public void setInLove(Player player) {
		inLove = 600;
	}

	public boolean canFallInLove() {
		return inLove <= 0;
	}

	@Override
	public void tick() {
		super.tick();
		if (inLove > 0) {
			inLove--;
		}
	}

	/** Food makes an adult fall in love and a baby grow; either way one item is eaten. */
	@Override
	public InteractionResult mobInteract(Player player, InteractionHand hand) {
		ItemStack stack = player.getItemInHand(hand);
		if (isFood(stack)) {
			if (!isBaby() && getAge() == 0 && canFallInLove()) {
				usePlayerItem(player, hand, stack);
				setInLove(player);
				return InteractionResult.SUCCESS_SERVER;
			}
			if (isBaby()) {
				usePlayerItem(player, hand, stack);
				ageUp(-getAge() / 20 / 10);
				return InteractionResult.SUCCESS;
			}
		}
		return super.mobInteract(player, hand);
	}

	protected void usePlayerItem(Player player, InteractionHand hand, ItemStack stack) {
		stack.consume(1, player);
	}
}
