/*
 * Lets a player change two portal tuner settings, which are stored as entity tags on the player
 * rather than on the item stack: right-click cycles the mode and sneak-right-click adds a quarter
 * turn of rotation. use changes these settings only on the server. It then shows the new value in
 * the overlay, awards the use stat, starts a 5-tick cooldown and plays a sound. The public mode
 * and rotationQuarterTurns readers decode the same tags with defaults, so a player with no tags
 * reads as STANDARD and zero turns.
 */
package net.callarel.industrialsteel;

import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;

public final class PortalTunerItem extends Item {
    public enum Mode {
        STANDARD,
        MOMENTUM,
        ONE_WAY,
        REDSTONE;

    }

    /**
     * Each prefix marks one setting's tag, and the number follows the bar, as in
     * ideas:portal_tuner_rotation|2.
     */
    private static final String MODE_PREFIX = "ideas:portal_tuner_mode|";
    private static final String ROTATION_PREFIX = "ideas:portal_tuner_rotation|";

    public PortalTunerItem(Properties properties) {
        super(properties);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display,
                                Consumer<Component> tooltip, TooltipFlag flag) {
        tooltip.accept(Component.translatable("item.ideas.portal_tuner.tooltip.1").withStyle(ChatFormatting.GRAY));
        tooltip.accept(Component.translatable("item.ideas.portal_tuner.tooltip.2").withStyle(ChatFormatting.LIGHT_PURPLE));
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand interactionHand) {
        ItemStack stack = player.getItemInHand(interactionHand);
        // This is checked on both sides before anything else, so clicks within the 5-tick cooldown
        // return FAIL and change no setting.
        if (player.getCooldowns().isOnCooldown(stack)) return InteractionResult.FAIL;
        if (!level.isClientSide()) {
            if (player.isShiftKeyDown()) {
                int rotation = rotationQuarterTurns(player);
                // This parses as (rotation + 1) & 3 because + binds tighter than &, so 3 wraps to
                // 0. The overlay then shows rotation * 90, so a tuner at 270 degrees announces 0.
                rotation = rotation + 1 & 3;
                setTaggedValue(player, ROTATION_PREFIX, rotation);
                player.sendOverlayMessage(Component.translatable("message.ideas.portal_tuner.rotation", rotation * 90));
            } else {
                Mode[] modes = Mode.values();
                // The mode advances by ordinal and wraps with the modulo, so REDSTONE (ordinal 3
                // of 4) cycles back to STANDARD.
                Mode next = modes[(mode(player).ordinal() + 1) % modes.length];
                setTaggedValue(player, MODE_PREFIX, next.ordinal());
                player.sendOverlayMessage(Component.translatable(
                        "message.ideas.portal_tuner.mode", Component.translatable(modeTranslation(next))));
            }
            player.awardStat(Stats.ITEM_USED.get(this));
            player.getCooldowns().addCooldown(stack, 5);
            // The null player argument lets the user hear the sound along with nearby players. The
            // pitch rises to 1.25 while sneaking, which is when the rotation changed.
            level.playSound(
                    null,
                    player.blockPosition(),
                    UtilityFeatureSounds.PORTAL_TUNE,
                    SoundSource.PLAYERS,
                    0.65F,
                    player.isShiftKeyDown() ? 1.25F : 1.0F
            );
        }

        return InteractionResult.SUCCESS;
    }

    private static String modeTranslation(Mode m) {
        return switch (m) {
            case STANDARD -> "message.ideas.portal_tuner.mode.standard";
            case MOMENTUM -> "message.ideas.portal_tuner.mode.momentum";
            case ONE_WAY -> "message.ideas.portal_tuner.mode.one_way";
            case REDSTONE -> "message.ideas.portal_tuner.mode.redstone";
        };
    }

    public static Mode mode(Player player) {
        int value = taggedValue(player, MODE_PREFIX, 0);
        Mode[] modes = Mode.values();
        // A stored value outside the enum's range, such as a negative number, falls back to
        // STANDARD instead of throwing.
        return value >= 0 && value < modes.length ? modes[value] : Mode.STANDARD;
    }

    public static int rotationQuarterTurns(Player player) {
        // floorMod keeps the result in 0-3 even for negative or large stored values, so -1 gives 3
        // and 5 gives 1.
        return Math.floorMod(taggedValue(player, ROTATION_PREFIX, 0), 4);
    }

    // Settings are stored on the player as entity tags of the form prefix + number.
    private static int taggedValue(Player player, String prefix, int fallback) {
        // The first tag with the prefix decides the result. If its suffix is not an integer, the
        // fallback is returned at once and no other matching tag is examined.
        for (String tag : player.entityTags()) {
            if (tag.startsWith(prefix)) {
                try {
                    return Integer.parseInt(tag.substring(prefix.length()));
                } catch (NumberFormatException ignored) {
                    return fallback;
                }
            }
        }
        return fallback;
    }

    private static void setTaggedValue(Player player, String prefix, int value) {
        // The loop iterates over a copy because removeTag changes the player's tag set during the
        // loop. Removing every old prefixed tag before adding the new one keeps a stale value from
        // being found first by taggedValue.
        for (String tag : Set.copyOf(player.entityTags())) {
            if (tag.startsWith(prefix)) player.removeTag(tag);
        }
        player.addTag(prefix + value);
    }
}
