/*
 * Adds client-side tooltip lines to items in the ideas namespace, chosen by the item's registry
 * path. One tooltip callback checks three sources in order. An exact match in the circuit table
 * gives a description plus three shared control hints, and an exact match in the material table
 * gives one description. Otherwise the path suffix selects fixed text for signal lamps, status
 * panels, light strips or guidance tiles. Items from other namespaces, and ideas items that match
 * none of these, get no extra lines. All text is literal English rather than translation keys.
 */
package net.callarel.industrialsteel;

import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;

public final class RedstoneComponentTooltipQoL implements ClientModInitializer {
    /**
     * Keys are bare registry paths without a namespace, so an entry shows only for an ideas item
     * whose path equals the key exactly. Map.ofEntries is used because Map.of accepts at most ten
     * pairs, and a duplicate key would throw when the class initializes.
     */
    private static final Map<String, String> CIRCUIT_HELP = Map.ofEntries(
            Map.entry("and_gate", "Outputs 15 only while both side inputs are powered."),
            Map.entry("or_gate", "Outputs the stronger of its two side inputs."),
            Map.entry("xor_gate", "Outputs 15 while exactly one side input is powered."),
            Map.entry("nand_gate", "Outputs 0 only while both side inputs are powered."),
            Map.entry("nor_gate", "Outputs 15 only while neither side input is powered."),
            Map.entry("xnor_gate", "Outputs 15 while both side inputs agree."),
            Map.entry("inverter", "Outputs 15 while its rear input is unpowered."),
            Map.entry("signal_buffer", "Repeats the exact strength of its rear input."),
            Map.entry("analog_adder", "Adds both side strengths, capped at 15."),
            Map.entry("analog_subtractor", "Subtracts right strength from left, floored at 0."),
            Map.entry("analog_maximum", "Outputs the stronger of its two side inputs."),
            Map.entry("analog_minimum", "Outputs the weaker of its two side inputs."),
            Map.entry("analog_average", "Outputs the average of both side strengths."),
            Map.entry("analog_multiplier", "Multiplies and rescales both side strengths to 0-15."),
            Map.entry("full_amplifier", "Turns any rear input into full-strength power."),
            Map.entry("attenuator", "Reduces rear signal strength by one."),
            Map.entry("half_signal", "Outputs half of the rear signal strength, rounded up."),
            Map.entry("threshold_4", "Outputs 15 when rear power reaches strength 4."),
            Map.entry("threshold_8", "Outputs 15 when rear power reaches strength 8."),
            Map.entry("threshold_12", "Outputs 15 when rear power reaches strength 12."),
            Map.entry("rising_edge_detector", "Makes a short pulse when rear power turns on."),
            Map.entry("falling_edge_detector", "Makes a short pulse when rear power turns off."),
            Map.entry("pulse_former", "Makes a four-tick pulse when rear power turns on."),
            Map.entry("long_pulse_generator", "Makes a sustained pulse from a rear rising edge."),
            Map.entry("toggle_latch", "Toggles between 0 and 15 on each rear rising edge."),
            Map.entry("set_reset_latch", "Left sets output; right resets it."),
            Map.entry("four_tick_delay", "Repeats rear power after a four-tick delay."),
            Map.entry("eight_tick_delay", "Repeats rear power after an eight-tick delay."),
            Map.entry("redstone_clock", "Alternates between 0 and 15 while rear power is present."),
            Map.entry("signal_randomizer", "Chooses a random strength from 1-15 on a rising edge."),
            Map.entry("player_detector", "Outputs analog power based on nearby players."),
            Map.entry("mob_detector", "Outputs analog power based on nearby mobs."),
            Map.entry("item_detector", "Outputs analog power based on nearby dropped items."),
            Map.entry("fluid_detector", "Outputs analog power based on nearby fluid blocks."),
            Map.entry("rain_detector", "Outputs 15 when exposed to rain."),
            Map.entry("sky_detector", "Outputs 15 when it can see the sky."),
            Map.entry("block_update_detector", "Pulses when a neighboring block changes.")
    );

    /**
     * Six entries fit within Map.of's limit. These paths get a single gray line and none of the
     * circuit hints.
     */
    private static final Map<String, String> MATERIAL_HELP = Map.of(
            "redstone_circuit_board", "A foundation for compact redstone components.",
            "logic_wafer", "A precision part used by logic components.",
            "analog_core", "A calibrated part used by analog components.",
            "timing_crystal", "A stable timing part used by pulse and delay components.",
            "memory_cell", "A state-holding part used by latch components.",
            "sensor_lens", "A tuned lens used by detection components."
    );

    @Override
    public void onInitializeClient() {
        // The callback is registered once at client start and then runs for every tooltip built.
        // Each run costs one registry lookup, up to two hash map gets and a few suffix checks.
        ItemTooltipCallback.EVENT.register((stack, context, flag, lines) -> {
            var key = BuiltInRegistries.ITEM.getKey(stack.getItem());
            // The namespace is checked first, so items from other mods or the base game that share
            // a path never pick up these descriptions.
            if (!"ideas".equals(key.getNamespace())) return;
            String path = key.getPath();
            var circuitHelp = CIRCUIT_HELP.get(path);
            // A circuit component stops here after four lines: its own gray description, then
            // three dark gray hints about inputs, inspecting and rotating that every circuit
            // component shares.
            if (circuitHelp != null) {
                lines.add(Component.literal(circuitHelp).withStyle(ChatFormatting.GRAY));
                lines.add(Component.literal("Rear and side inputs; power exits the front.").withStyle(ChatFormatting.DARK_GRAY));
                lines.add(Component.literal("Right-click to inspect live signal strengths.").withStyle(ChatFormatting.DARK_GRAY));
                lines.add(Component.literal("Sneak-right-click to rotate the output clockwise.").withStyle(ChatFormatting.DARK_GRAY));
                return;
            }

            // This is reached only when the path has no circuit entry, so no item can show both
            // kinds of help.
            var materialHelp = MATERIAL_HELP.get(path);
            if (materialHelp != null) {
                lines.add(Component.literal(materialHelp).withStyle(ChatFormatting.GRAY));
                return;
            }

            // The suffix tests form an else-if chain, so at most one family matches. Lamps, panels
            // and strips each get a description plus a light-level line, while guidance tiles get
            // only the description.
            if (path.endsWith("_signal_lamp")) {
                lines.add(Component.literal("A colored lamp controlled by redstone power.").withStyle(ChatFormatting.GRAY));
                lines.add(Component.literal("Emits light level 15 while powered.").withStyle(ChatFormatting.DARK_GRAY));
            } else if (path.endsWith("_status_panel")) {
                lines.add(Component.literal("A compact colored redstone status display.").withStyle(ChatFormatting.GRAY));
                lines.add(Component.literal("Emits light level 12 while powered.").withStyle(ChatFormatting.DARK_GRAY));
            } else if (path.endsWith("_light_strip")) {
                lines.add(Component.literal("An always-on colored architectural light.").withStyle(ChatFormatting.GRAY));
                lines.add(Component.literal("Emits light level 14.").withStyle(ChatFormatting.DARK_GRAY));
            } else if (path.endsWith("_guidance_tile")) {
                lines.add(Component.literal("A durable colored tile for paths and wayfinding.").withStyle(ChatFormatting.GRAY));
            }
        });
    }
}
