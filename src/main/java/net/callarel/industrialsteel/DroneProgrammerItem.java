/*
 * Implements a tool that cycles the MODE value of any block having UtilityDroneBlock.MODE through
 * three modes named by MODE_KEYS. On the client it returns success without changing anything. On
 * the server it writes the new mode, schedules a block tick for modes other than 2, and shows
 * particles, sound and an overlay message chosen by mode before starting a five-tick cooldown.
 */
package net.callarel.industrialsteel;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.state.BlockState;

public final class DroneProgrammerItem extends Item {
	/**
	 * Indexed by the new MODE value; each name completes the translation key of the overlay
	 * message.
	 */
	private static final String[] MODE_KEYS = {"collector", "repulsor", "lamp"};

	public DroneProgrammerItem(Item.Properties properties) { super(properties); }

	@Override
	public void appendHoverText(ItemStack stack, Item.TooltipContext context, TooltipDisplay tooltipDisplay, Consumer<Component> lines, TooltipFlag flag) {
		lines.accept(Component.translatable("item.ideas.drone_programmer.tooltip.1").withStyle(ChatFormatting.GRAY));
		lines.accept(Component.translatable("item.ideas.drone_programmer.tooltip.2").withStyle(ChatFormatting.AQUA));
	}

	@Override
	public InteractionResult useOn(UseOnContext context) {
		BlockState state = context.getLevel().getBlockState(context.getClickedPos());
		if (!state.hasProperty(UtilityDroneBlock.MODE)) return InteractionResult.PASS;
		Player player = context.getPlayer();
		// A held item on cooldown refuses the use on both sides.
		if (player != null && player.getCooldowns().isOnCooldown(context.getItemInHand())) return InteractionResult.FAIL;
		if (context.getLevel().isClientSide()) return InteractionResult.SUCCESS;

		// Sneaking steps back by adding length minus one: mode 0 while sneaking gives (0 + 2) % 3
		// = 2; otherwise the order is 0, 1, 2, 0.
		int step = player != null && player.isShiftKeyDown() ? MODE_KEYS.length - 1 : 1;
		int mode = (state.getValue(UtilityDroneBlock.MODE) + step) % MODE_KEYS.length;
		context.getLevel().setBlock(context.getClickedPos(), state.setValue(UtilityDroneBlock.MODE, mode), 3);
		if (mode != 2) context.getLevel().scheduleTick(context.getClickedPos(), state.getBlock(), 1);
		if (context.getLevel() instanceof ServerLevel serverLevel) {
			// Mode 0 uses portal particles, mode 1 electric sparks and mode 2 end rods.
			SimpleParticleType particle = mode == 0
					? ParticleTypes.PORTAL
					: mode == 1 ? ParticleTypes.ELECTRIC_SPARK : ParticleTypes.END_ROD;
			serverLevel.sendParticles(particle,
					context.getClickedPos().getX() + 0.5, context.getClickedPos().getY() + 1.05,
					context.getClickedPos().getZ() + 0.5, 14, 0.28, 0.20, 0.28, 0.04);
		}
		// Pitch rises with mode: 0.90, 1.02, 1.14.
		context.getLevel().playSound(null, context.getClickedPos(),
				UtilityFeatureSounds.drone(mode), SoundSource.BLOCKS, 0.8f, 0.90f + mode * 0.12f);
		// With no player in the context, no message, stat or cooldown is applied.
		if (player != null) {
			player.sendOverlayMessage(Component.translatable("message.ideas.utility_drone.mode."
					+ MODE_KEYS[mode]).withStyle(ChatFormatting.AQUA));
			player.awardStat(Stats.ITEM_USED.get(this));
			player.getCooldowns().addCooldown(context.getItemInHand(), 5);
		}
		return InteractionResult.SUCCESS;
	}
}
