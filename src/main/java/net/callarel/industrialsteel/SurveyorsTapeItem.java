/*
 * Handles the tape's use on a block as a two-step workflow on the server. Sneaking, having no
 * anchor, or clicking in another dimension saves the clicked block as the new anchor. Otherwise
 * the click is measured against the saved anchor through SurveyMeasurement and reported in chat.
 * The tooltip reads the same stored anchor back.
 */
package net.callarel.industrialsteel;

import java.util.Locale;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;

public final class SurveyorsTapeItem extends Item {
    public SurveyorsTapeItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Player player = context.getPlayer();
        // Without a living, non-spectator player the use is passed on and nothing is stored.
        if (player == null || !player.isAlive() || player.isSpectator()) return InteractionResult.PASS;
        // The client reports success without touching the stack; all anchor reads and writes
        // happen server-side.
        if (context.getLevel().isClientSide()) return InteractionResult.SUCCESS;

        BlockPos clicked = context.getClickedPos().immutable();
        Identifier dimension = context.getLevel().dimension().identifier();
        ItemStack tape = context.getItemInHand();
        SurveyMeasurement.Anchor anchor = SurveyMeasurement.readAnchor(tape);

        if (player.isShiftKeyDown() || anchor == null || !anchor.dimension().equals(dimension)) {
            // True only when an existing anchor sat in another dimension, so first use and
            // sneak-resets get the plain message.
            boolean changedDimension = anchor != null && !anchor.dimension().equals(dimension);
            SurveyMeasurement.writeAnchor(tape, new SurveyMeasurement.Anchor(dimension, clicked));
            // Marks the inventory changed and broadcasts the open menu so the rewritten stack's
            // data reaches the player's view.
            player.getInventory().setChanged();
            player.containerMenu.broadcastChanges();
            player.sendSystemMessage(Component.translatableWithFallback(
                    changedDimension ? "message.ideas.surveyors_tape.dimension_anchor" :
                            "message.ideas.surveyors_tape.anchor",
                    changedDimension ? "Dimension changed. New tape anchor: %s, %s, %s (%s)." :
                            "Anchor saved on this tape: %s, %s, %s (%s).",
                    clicked.getX(), clicked.getY(), clicked.getZ(), dimension.toString())
                    .withStyle(ChatFormatting.GOLD));
        } else {
            // Anchor (0,64,0) and click (-3,70,4) report 4 x 7 x 5, distance 7.81, footprint 20,
            // box 140, offset X -3, Y +6, Z +4.
            SurveyMeasurement.Measurement measured = SurveyMeasurement.between(anchor.pos(), clicked);
            // Locale.ROOT keeps a '.' decimal separator whatever the server's default locale is.
            player.sendSystemMessage(Component.translatableWithFallback(
                    "message.ideas.surveyors_tape.measurement",
                    "Size: %s x %s x %s blocks (inclusive). Distance: %s blocks.",
                    Long.toString(measured.width()),
                    Long.toString(measured.height()),
                    Long.toString(measured.depth()),
                    String.format(Locale.ROOT, "%.2f", measured.distance()))
                    .withStyle(ChatFormatting.AQUA));
            player.sendSystemMessage(Component.translatableWithFallback(
                    "message.ideas.surveyors_tape.materials",
                    "Ground footprint: %s blocks. Full solid box: %s blocks.",
                    measured.footprint().toString(), measured.volume().toString())
                    .withStyle(ChatFormatting.GREEN));
            // %+d forces a sign on every offset, including +0.
            player.sendSystemMessage(Component.translatableWithFallback(
                    "message.ideas.surveyors_tape.offset",
                    "Offset: X %s, Y %s, Z %s. Anchor: %s, %s, %s.",
                    String.format(Locale.ROOT, "%+d", measured.dx()),
                    String.format(Locale.ROOT, "%+d", measured.dy()),
                    String.format(Locale.ROOT, "%+d", measured.dz()),
                    anchor.pos().getX(), anchor.pos().getY(), anchor.pos().getZ())
                    .withStyle(ChatFormatting.GRAY));
        }

        // Counts as an item use for both anchoring and measuring.
        player.awardStat(Stats.ITEM_USED.get(this));
        return InteractionResult.SUCCESS_SERVER;
    }

    /**
     * Always shows three fixed lines, then the saved anchor only when readAnchor can decode one.
     */
    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display,
            Consumer<Component> text, TooltipFlag flag) {
        text.accept(Component.translatable("item.ideas.surveyors_tape.tooltip")
                .withStyle(ChatFormatting.GRAY));
        text.accept(Component.translatable("item.ideas.surveyors_tape.reset")
                .withStyle(ChatFormatting.DARK_GRAY));
        text.accept(Component.translatableWithFallback(
                "item.ideas.surveyors_tape.persistence", "The anchor is saved on this tape.")
                .withStyle(ChatFormatting.DARK_GRAY));
        SurveyMeasurement.Anchor anchor = SurveyMeasurement.readAnchor(stack);
        if (anchor != null) {
            text.accept(Component.translatableWithFallback(
                    "item.ideas.surveyors_tape.anchor", "Anchor: %s, %s, %s (%s)",
                    anchor.pos().getX(), anchor.pos().getY(), anchor.pos().getZ(),
                    anchor.dimension().toString())
                    .withStyle(ChatFormatting.GOLD));
        }
    }
}
