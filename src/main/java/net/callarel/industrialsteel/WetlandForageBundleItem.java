/*
 * An item that, on the server, calls every living capybara near the player to come over, heals it
 * and shows particles. It then consumes one bundle unless the player is in instant-build mode. On
 * the client it only reports success, so the server alone changes the world. When no capybaras are
 * in range, nothing is consumed and the use fails with an overlay message. Its tooltip adds two
 * translated lines.
 */
package net.callarel.industrialsteel;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;

public final class WetlandForageBundleItem extends Item {
	public WetlandForageBundleItem(Properties properties) {
		super(properties);
	}

	@Override
	public InteractionResult use(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.getItemInHand(hand);
		// The client returns SUCCESS without touching entities or the stack; all real effects
		// happen in the server branch below.
		if (!(level instanceof ServerLevel serverLevel)) return InteractionResult.SUCCESS;

		// inflate(12.0) grows the player's bounding box by 12 on every side, so the search reaches
		// 12 blocks past the player's own extent; the isAlive filter skips dying capybaras.
		List<Capybara> capybaras = level.getEntitiesOfClass(
				Capybara.class,
				player.getBoundingBox().inflate(12.0),
				LivingEntity::isAlive
		);
		// Returning before the shrink below means a failed use never spends the bundle.
		if (capybaras.isEmpty()) {
			player.sendOverlayMessage(Component.literal("No capybaras nearby"));
			return InteractionResult.FAIL;
		}

		for (Capybara capybara : capybaras) {
			// Each capybara drops its current target, paths to the player at 1.15 times its base
			// speed and regains 4 health.
			capybara.setTarget(null);
			capybara.getNavigation().moveTo(player, 1.15);
			capybara.heal(4.0f);
			serverLevel.sendParticles(
					ParticleTypes.HAPPY_VILLAGER,
					capybara.getX(),
					capybara.getY() + 0.65,
					capybara.getZ(),
					5,
					0.35,
					0.25,
					0.35,
					0.02
			);
		}

		// Stat, sound and message still run for instant-build players, who just keep the bundle.
		if (!player.getAbilities().instabuild) stack.shrink(1);
		player.awardStat(Stats.ITEM_USED.get(this));
		level.playSound(null, player.blockPosition(), SoundEvents.BUNDLE_DROP_CONTENTS, SoundSource.PLAYERS, 0.8f, 1.05f);
		// Exactly one capybara gets the singular text; otherwise the count is shown, e.g. 3 gives
		// "3 capybaras come for forage".
		player.sendOverlayMessage(Component.literal(capybaras.size() == 1 ? "A capybara comes for forage" : capybaras.size() + " capybaras come for forage"));
		return InteractionResult.SUCCESS;
	}

	@Override
	public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> text, TooltipFlag flag) {
		text.accept(Component.translatable("item.ideas.wetland_forage_bundle.tooltip.1").withStyle(ChatFormatting.GRAY));
		text.accept(Component.translatable("item.ideas.wetland_forage_bundle.tooltip.2").withStyle(ChatFormatting.DARK_GREEN));
	}
}
