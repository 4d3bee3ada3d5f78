/*
 * Registers chat commands that page through three reference lists: biome ids with a /locate hint,
 * wood types with the biomes they come from, and the preset colors held by JaldaNexPort. With no
 * arguments, /ideascatalog prints a short help text; its biomes, woods and colors subcommands take
 * an optional page number. /ideasbiomes, /ideaswoods and /ideascolors call the same handlers
 * directly. Each handler builds a list of text lines and passes it to page, which clamps the page
 * number, sends a header, up to seven lines and a next-page hint, and returns the page shown as
 * the command result.
 */
package net.callarel.industrialsteel;

import com.mojang.brigadier.arguments.IntegerArgumentType;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

public final class IdeasCatalogQoL implements ModInitializer {
    /**
     * Number of lines per page; the 35 biomes make 5 pages and the 10 woods make 2.
     */
    private static final int PAGE_SIZE = 7;
    /**
     * Biome ids without a namespace; title() turns each one into a display name, and the raw id is
     * appended after ideas: in the locate text.
     */
    private static final List<String> BIOMES = List.of(
            "amberleaf_forest",
            "ashenbell_fen",
            "aurora_grove",
            "blushbloom_garden",
            "cobalt_crown_pines",
            "copperwood_highlands",
            "crimson_flare_barrens",
            "earthstar_loamwood",
            "frostfire_peaks",
            "fuchsiacap_thicket",
            "glassblossom_steppe",
            "gravity_scar",
            "moonbirch_glade",
            "moonveil_moors",
            "mossheart_wildwood",
            "prismara_crystal_grove",
            "redstone_scrublands",
            "resonant_marsh",
            "roselume_bloomwood",
            "roselume_vale",
            "seraphic_meadows",
            "silvermist_birchwood",
            "skyveil_cloudwood",
            "skyveil_forest",
            "stormglass_coast",
            "sunflare_savanna",
            "sunspark_meadow",
            "sunwood_steppe",
            "tidemist_marsh",
            "umberknob_badlands",
            "verdant_sinkholes",
            "violet_webcap_gloomwood",
            "viridilume_glowgrove",
            "voidcap_hollow",
            "zestcap_limegrove"
    );
    /**
     * These are already display lines, so woods() passes them to page unchanged.
     */
    private static final List<String> WOODS = List.of(
            "Amberwood - Amberleaf Forest",
            "Copperwood - Copperwood Highlands",
            "Glassbark - Glassblossom Steppe",
            "Stormwood - Stormglass Coast",
            "Frostpine - Frostfire Peaks",
            "Resonant Willow - Resonant Marsh",
            "Moonbirch - Moonbirch Glade and Moonveil Moors",
            "Roselume - Roselume Vale and Roselume Bloomwood",
            "Sunwood - Sunwood Steppe and Sunflare Savanna",
            "Skyveil - Skyveil Forest and Skyveil Cloudwood"
    );

    @Override
    public void onInitialize() {
        // The callback runs whenever commands are registered and adds all four command roots to
        // the dispatcher it is given.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            // Every page argument has a minimum of 1, so Brigadier rejects zero or negative values
            // before a handler runs; leaving the argument out means page 1.
            dispatcher.register(Commands.literal("ideascatalog")
                    .executes(context -> overview(context.getSource()))
                    .then(Commands.literal("biomes")
                            .executes(context -> biomes(context.getSource(), 1))
                            .then(Commands.argument("page", IntegerArgumentType.integer(1))
                                    .executes(context -> biomes(
                                            context.getSource(),
                                            IntegerArgumentType.getInteger(context, "page")
                                    ))
                            )
                    )
                    .then(Commands.literal("woods")
                            .executes(context -> woods(context.getSource(), 1))
                            .then(Commands.argument("page", IntegerArgumentType.integer(1))
                                    .executes(context -> woods(
                                            context.getSource(),
                                            IntegerArgumentType.getInteger(context, "page")
                                    ))
                            )
                    )
                    .then(Commands.literal("colors")
                            .executes(context -> colors(context.getSource(), 1))
                            .then(Commands.argument("page", IntegerArgumentType.integer(1))
                                    .executes(context -> colors(
                                            context.getSource(),
                                            IntegerArgumentType.getInteger(context, "page")
                                    ))
                            )
                    )
            );
            dispatcher.register(Commands.literal("ideasbiomes")
                    .executes(context -> biomes(context.getSource(), 1))
                    .then(Commands.argument("page", IntegerArgumentType.integer(1))
                            .executes(context -> biomes(
                                    context.getSource(),
                                    IntegerArgumentType.getInteger(context, "page")
                            ))
                    )
            );
            dispatcher.register(Commands.literal("ideaswoods")
                    .executes(context -> woods(context.getSource(), 1))
                    .then(Commands.argument("page", IntegerArgumentType.integer(1))
                            .executes(context -> woods(
                                    context.getSource(),
                                    IntegerArgumentType.getInteger(context, "page")
                            ))
                    )
            );
            dispatcher.register(Commands.literal("ideascolors")
                    .executes(context -> colors(context.getSource(), 1))
                    .then(Commands.argument("page", IntegerArgumentType.integer(1))
                            .executes(context -> colors(
                                    context.getSource(),
                                    IntegerArgumentType.getInteger(context, "page")
                            ))
                    )
            );
        });
    }

    /**
     * Sends three fixed lines and returns 1; the false flag keeps the messages from being
     * broadcast to operators.
     */
    private static int overview(CommandSourceStack source) {
        source.sendSuccess(() -> Component.literal("IDEAS Catalog")
                .withStyle(ChatFormatting.AQUA, ChatFormatting.BOLD), false);
        source.sendSuccess(() -> Component.literal("/ideasbiomes, /ideaswoods, /ideascolors, or /ideashelp")
                .withStyle(ChatFormatting.GRAY), false);
        source.sendSuccess(() -> Component.literal("Add a page number after a command to browse the next page.")
                .withStyle(ChatFormatting.DARK_GRAY), false);
        return 1;
    }

    /**
     * For example, violet_webcap_gloomwood becomes "Violet Webcap Gloomwood - /locate biome
     * ideas:violet_webcap_gloomwood".
     */
    private static int biomes(CommandSourceStack source, int page) {
        List<String> lines = new ArrayList<>(BIOMES.size());
        for (String biome : BIOMES) {
            lines.add(title(biome) + " - /locate biome ideas:" + biome);
        }
        return page(source, "IDEAS Biomes", lines, page);
    }

    private static int woods(CommandSourceStack source, int page) {
        return page(source, "IDEAS Wood Habitats", WOODS, page);
    }

    /**
     * The explanatory line goes out before the page header, on every page. The mask keeps the low
     * 24 bits and %06X zero-pads them to six uppercase hex digits, so 0xFF123456 shows as #123456
     * and 0xAB shows as #0000AB.
     */
    private static int colors(CommandSourceStack source, int page) {
        source.sendSuccess(() -> Component.literal("Heated Dye Basin + Paint Brush cycles presets; sneak-use cycles backward.")
                .withStyle(ChatFormatting.AQUA), false);
        List<String> lines = new ArrayList<>(JaldaNexPort.PRESET_COLORS.size());
        for (JaldaNexPort.PresetColor preset : JaldaNexPort.PRESET_COLORS) {
            lines.add(String.format("%s - #%06X", preset.name(), preset.rgb() & 0xFFFFFF));
        }
        return page(source, "JaldaNex Presets", lines, page);
    }

    /**
     * pages is the ceiling of size / 7 and at least 1, so an empty list still shows a header as
     * 1/1. A page past the end is clamped: woods page 9 gives current 2, start 7 and end 10, which
     * shows three lines and no next-page hint.
     */
    private static int page(CommandSourceStack source, String title, List<String> lines, int requested) {
        int pages = Math.max(1, (lines.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        int current = Math.max(1, Math.min(requested, pages));
        int start = (current - 1) * PAGE_SIZE;
        int end = Math.min(lines.size(), start + PAGE_SIZE);
        // The message suppliers capture title, current, pages and each line, all of which are
        // effectively final.
        source.sendSuccess(() -> Component.literal(title + "  " + current + "/" + pages)
                .withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD), false);
        for (int index = start; index < end; index++) {
            String line = lines.get(index);
            source.sendSuccess(() -> Component.literal(line).withStyle(ChatFormatting.GRAY), false);
        }
        // Only pages before the last one get the next-page hint.
        if (current < pages) {
            source.sendSuccess(() -> Component.literal("Next page: " + (current + 1))
                    .withStyle(ChatFormatting.DARK_GRAY), false);
        }
        // Returns the page actually shown, which becomes the command's integer result.
        return current;
    }

    /**
     * Underscores become spaces, and the first character plus each one after an underscore is
     * upper-cased; other characters are kept as they are, so moonbirch_glade becomes "Moonbirch
     * Glade". Repeated underscores give repeated spaces.
     */
    private static String title(String id) {
        StringBuilder result = new StringBuilder(id.length());
        boolean capitalize = true;
        for (int index = 0; index < id.length(); index++) {
            char character = id.charAt(index);
            if (character == '_') {
                result.append(' ');
                capitalize = true;
            } else {
                result.append(capitalize ? Character.toUpperCase(character) : character);
                capitalize = false;
            }
        }
        return result.toString();
    }
}
