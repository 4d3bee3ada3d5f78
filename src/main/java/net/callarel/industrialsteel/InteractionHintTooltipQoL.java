/*
 * Adds a short list of sneak-interaction hints to item tooltips on the client. A tooltip callback,
 * registered when the client starts, asks collectHints for every hint that applies to the hovered
 * stack. It then appends a colored header line followed by one dash-prefixed line per hint.
 * collectHints runs a fixed series of independent checks, so one stack can collect several hints,
 * and isSignFinish and isCropStarter group the multi-item checks it needs. No state is kept
 * between tooltips.
 */
package net.callarel.industrialsteel;

import dev.jaldanex.content.ModDyeColors;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_3489;
import net.minecraft.class_3962;

/**
 * Documents the Shift-using interactions in item tooltips.
 */
public final class InteractionHintTooltipQoL implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // The callback runs each time a tooltip is built, so hints are recomputed every time
        // rather than cached.
        ItemTooltipCallback.EVENT.register((stack, context, type, lines) -> {
            List<String> hints = collectHints(stack);
            // Returning early keeps the header off items with no hints; without it every tooltip
            // would gain a lone heading.
            if (hints.isEmpty()) {
                return;
            }
            // The header is appended after the existing lines, so the hints appear below whatever
            // was already added to the tooltip.
            lines.add(class_2561.method_43470("IDEAS shortcuts").method_27692(class_124.field_1075));
            for (String hint : hints) {
                lines.add(class_2561.method_43470("- " + hint).method_27692(class_124.field_1063));
            }
        });
    }

    private static List<String> collectHints(class_1799 stack) {
        // Capacity 2 is only a starting size; the list grows if more checks match, and the paint
        // brush alone adds two entries.
        List<String> hints = new ArrayList<>(2);
        // The checks are not exclusive and run in this order, which is also the order in which the
        // hint lines appear in the tooltip.
        if (stack.method_31573(class_3489.field_42612)) {
            hints.add("Sneak-use a log to strip its connected column.");
        }
        if (stack.method_31573(class_3489.field_42613)) {
            hints.add("Sneak-use workable ground to prepare a nearby area.");
        }
        if (stack.method_31573(class_3489.field_42615)) {
            hints.add("Sneak-use workable ground for an area action; lit campfires extinguish in batches.");
        }
        if (stack.method_31573(class_3489.field_42614)) {
            hints.add("Sneak-mine an ore to mine its connected vein.");
        }
        if (stack.method_31574(class_1802.field_8868)) {
            hints.add("Sneak-use a sheep to shear up to 16 nearby sheep.");
        }
        if (stack.method_31574(class_1802.field_8600)) {
            hints.add("Sneak-use an armor stand to cycle through eight display poses.");
        }
        if (stack.method_31574(class_1802.field_27070)) {
            hints.add("Sneak-use a living entity to survey its health, armor, range, and traits.");
        }
        // Compared by identity against the registered item instance, so only that exact item
        // matches.
        if (stack.method_7909() == ExpansionFeatures.PAINT_BRUSH) {
            hints.add("Use with a vanilla dye in the offhand to recolor architectural panels and corners.");
            hints.add("Sneak-use a painting to cycle through same-sized artwork.");
        }
        if (stack.method_31574(class_1802.field_8324)) {
            hints.add("Sneak-use a growable plant to fertilize nearby matching plants.");
        }
        if (stack.method_31574(class_1802.field_8884) || stack.method_31574(class_1802.field_8814)) {
            hints.add("Sneak-use a candle or campfire to ignite up to nine matching blocks.");
        }
        if (stack.method_31574(class_1802.field_8469)) {
            hints.add("Sneak-use a water cauldron to fill several bottles at once.");
        }
        // Any item that is a key in this map gets the composter hint, so which items qualify
        // follows that map's contents rather than a list kept here.
        if (class_3962.field_17566.containsKey(stack.method_7909())) {
            hints.add("Sneak-use a composter to process this stack quickly.");
        }
        if (isSignFinish(stack)) {
            hints.add("Sneak-use a sign to finish up to 16 nearby matching signs.");
        }
        if (stack.method_31573(class_3489.field_40109)) {
            hints.add("Sneak-use a chiseled bookshelf to fill nearby matching shelves.");
        }
        if (isCropStarter(stack)) {
            hints.add("Sneak-use mature crops empty-handed to harvest and replant nearby matches.");
        }
        if (stack.method_31574(class_1802.field_17531) || stack.method_31574(class_1802.field_17520)
                || stack.method_31574(class_1802.field_8648)) {
            hints.add("Sneak-use its grown column empty-handed to harvest above the base.");
        }
        if (stack.method_31574(class_1802.field_8801)) {
            hints.add("Sneak-use a respawn anchor to add every missing charge at once.");
        }
        if (stack.method_31574(class_1802.field_8643)) {
            hints.add("Sneak-use a placed note block empty-handed to tune backward.");
        }
        if (stack.method_31574(class_1802.field_40215)) {
            hints.add("Sneak-use with books or an empty hand to edit nearby matching shelves.");
        }
        return hints;
    }

    /**
     * True when the dye helper returns a non-null result for the stack, or when the stack is one
     * of three further listed items.
     */
    private static boolean isSignFinish(class_1799 stack) {
        return ModDyeColors.fromStack(stack) != null
                || stack.method_31574(class_1802.field_28410) || stack.method_31574(class_1802.field_8794)
                || stack.method_31574(class_1802.field_20414);
    }

    /**
     * True if the stack matches any of eight listed items; each clause is an exact item check, so
     * related variants not listed here get no hint.
     */
    private static boolean isCropStarter(class_1799 stack) {
        return stack.method_31574(class_1802.field_8317) || stack.method_31574(class_1802.field_8179)
                || stack.method_31574(class_1802.field_8567) || stack.method_31574(class_1802.field_8309)
                || stack.method_31574(class_1802.field_42711) || stack.method_31574(class_1802.field_8790)
                || stack.method_31574(class_1802.field_8116) || stack.method_31574(class_1802.field_16998);
    }
}
