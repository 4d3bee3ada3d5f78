// Stand-in for Minecraft's MushroomCow: a cow with mushrooms; a bowl gives stew, shears turn it into a cow and drop five mushrooms.
package net.minecraft.world.entity.animal.cow;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.ConversionParams;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Shearable;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;

public class MushroomCow extends Cow implements Shearable {
	private Variant variant = Variant.RED;

	public MushroomCow(EntityType<? extends MushroomCow> type, Level level) {
		super(type, level);
	}

	public Variant getVariant() {
		return variant;
	}

	public void setVariant(Variant variant) {
		this.variant = variant;
	}

	/** A bowl gives mushroom stew; shears shear a ready mooshroom; anything else is handled as for a cow. */
	@Override
	public InteractionResult mobInteract(Player player, InteractionHand hand) {
		ItemStack stack = player.getItemInHand(hand);
		if (stack.is(Items.BOWL) && !isBaby()) {
			// Always plain stew here; the game gives suspicious stew once the mooshroom has been
			// fed a flower.
			player.setItemInHand(hand, ItemUtils.createFilledResult(stack, player, new ItemStack(Items.MUSHROOM_STEW)));
			playSound(SoundEvents.MOOSHROOM_MILK, 1.0F, 1.0F);
			return InteractionResult.SUCCESS;
		}
		if (stack.is(Items.SHEARS) && readyForShearing()) {
			if (level() instanceof ServerLevel serverLevel) {
				shear(serverLevel, SoundSource.PLAYERS, stack);
				gameEvent(GameEvent.SHEAR, player);
				stack.hurtAndBreak(1, player, hand);
			}
			return InteractionResult.SUCCESS;
		}
		return super.mobInteract(player, hand);
	}

	@Override
	public boolean readyForShearing() {
		return isAlive() && !isBaby();
	}

	/** Turns into a cow and drops five mushrooms of its variant. */
	@Override
	public void shear(ServerLevel level, SoundSource source, ItemStack shears) {
		level.playSound(null, this, SoundEvents.MOOSHROOM_SHEAR, source, 1.0F, 1.0F);
		convertTo(EntityType.COW, ConversionParams.single(this, false, false), cow -> {
			level.sendParticles(ParticleTypes.EXPLOSION, getX(), getY(0.5), getZ(), 1, 0.0, 0.0, 0.0, 0.0);
			// A fixed five items here; the game rolls the drop from a shearing loot table.
			for (int i = 0; i < 5; i++) {
				level.addFreshEntity(new ItemEntity(level, getX(), getY(1.0), getZ(), new ItemStack(variant.mushroom())));
			}
		});
	}

	@Override
	public MushroomCow getBreedOffspring(ServerLevel level, AgeableMob otherParent) {
		MushroomCow child = (MushroomCow) getType().create(level, EntitySpawnReason.BREEDING);
		if (child != null) {
			Variant other = otherParent instanceof MushroomCow mate ? mate.getVariant() : variant;
			// The rare swap to the other colour fires when the parents differ here; the game fires
			// it when both share a variant.
			child.setVariant(other != variant && random.nextInt(1024) == 0 ? (variant == Variant.RED ? Variant.BROWN : Variant.RED)
					: random.nextBoolean() ? variant : other);
		}
		return child;
	}

	public enum Variant {
		RED("red"), BROWN("brown");

		private final String type;

		Variant(String type) {
			this.type = type;
		}

		public String getSerializedName() {
			return type;
		}

		public Item mushroom() {
			return this == RED ? Items.RED_MUSHROOM : Items.BROWN_MUSHROOM;
		}
	}
}
