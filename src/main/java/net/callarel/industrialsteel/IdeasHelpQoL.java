/*
 * Registers the /ideashelp chat command when the mod initialises and answers it from a fixed
 * in-memory guide. The command either prints one numbered page or searches every line for
 * keywords. Page numbers, the argument range and the page numbers cited in search results all come
 * from the order of PAGES. Nothing is stored or changed: every reply is a system message to the
 * calling player. A source that is not a player makes the command fail before show or search runs.
 */
package net.callarel.industrialsteel;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/** Read-only survival guidance commands for the integrated quality-of-life content. */
public final class IdeasHelpQoL implements ModInitializer {
    /**
     * Pages are numbered from 1 in list order. Adding or moving a page shifts the numbers that
     * show() prints and search() cites, and the page argument's upper bound follows PAGES.size().
     */
    private static final List<HelpPage> PAGES = List.of(
            new HelpPage("Inventory", List.of(
                    "/sort - compact and sort the main inventory.",
                    "/lastdeath - show the last recorded death position.",
                    "/finditem <item> [radius] - locate matching items in nearby storage.",
                    "/ideas count - count the exact held item variant across inventory, offhand, and armor.",
                    "/ideas count type - include differently named, enchanted, or damaged variants of that item.",
                    "/ideas restock - top up existing hotbar/offhand stacks from identical backpack items.",
                    "/ideas tidy - compact backpack stacks without sorting away your item order.",
                    "/ideas space - show empty slots and room for the exact item you are holding.",
                    "/ideas gear - show remaining durability for both hands and worn armor.",
                    "Used hotbar stacks automatically refill from matching inventory stacks.",
                    "Sneak-use a container empty-handed to deposit matching item types.",
                    "Item tooltips show durability, container totals, hive occupancy, and anvil penalty.")),
            new HelpPage("Farming", List.of(
                    "Sneak-use mature crops empty-handed to harvest and replant nearby matches.",
                    "Cocoa, nether wart, and sweet berries support nearby batch harvesting.",
                    "Sneak-use sugar cane, cactus, or bamboo empty-handed to keep the base planted.",
                    "Sneak-use bone meal to fertilize nearby matching plants.",
                    "Sneak-feed an animal to feed its nearby herd; sneak-shear a sheep for its flock.")),
            new HelpPage("Survival workshop", List.of(
                    "Gravel Sifting Tray: use four gravel for one flint; sneak-use to sift up to eight batches.",
                    "Cushioned Landing Mat: landing on its padded surface reduces fall damage by 80%, without bouncing.",
                    "Copper Watering Can: refill from a water source or one cauldron level; holds 64 watering units.",
                    "Use the can on farmland or its crop to hydrate dry soil in a 3x3 area, one unit per plot.",
                    "Watering does not bone-meal crops; unwatered farmland can dry again normally.",
                    "Field Bandage: use while injured to restore up to two hearts; twelve-second cooldown.",
                    "All four utilities are craftable and listed in the IDEAS creative tab.")),
            new HelpPage("Workshop and building", List.of(
                    "Sneak-use an axe on a log to strip its connected column.",
                    "Sneak-use a hoe or shovel for nearby ground-tool actions.",
                    "Sneak-use ignition or finishing items for nearby campfires, candles, and signs.",
                    "Sneak-use an armor stand with a stick to cycle eight display poses.",
                    "Use the Paint Brush with an offhand dye to recolor architectural panels or corners.",
                    "Sneak-use a painting with the Paint Brush to cycle same-sized artwork.",
                    "Sneak-use books on a chiseled bookshelf to edit nearby matching shelves.",
                    "Sneak-use bottles on a water cauldron; harden concrete powder in water cauldrons.",
                    "Sneak-use plain stained glass or panes on a water cauldron to wash up to 16 per water level.",
                    "Reassemble pairs of matching slabs; smooth stone, smooth sandstone/quartz, bamboo mosaic, polished stone, and resin are supported.",
                    "Sneak-use an ingot on a damaged anvil to repair two damage stages.",
                    "Portable kits open crafting, cutting, loom, cartography, grindstone, smithing, and anvil menus.",
                    "Use a Builder's Wand on a plain full block to extend a 3x3 face from inventory.",
                    "Use Surveyor's Tape twice to measure; sneak-use it to move the anchor.")),
            new HelpPage("Redstone and utilities", List.of(
                    "Circuit components take rear/side inputs and emit through their front face.",
                    "Right-click a circuit component to inspect its live signal strengths.",
                    "Use a Redstone Multimeter to inspect every face's weak and direct power.",
                    "Sneak-use it to monitor changes each tick; repeat to stop. Keep the meter in hand.",
                    "Signal lamps and status panels react to power; light strips are always lit.",
                    "The Modular Utility Tool rotates, inspects, measures, sorts, probes, and meters light.",
                    "Sneak-use a note block empty-handed to tune backward.")),
            new HelpPage("Exploration", List.of(
                    "/dayinfo - show day, time, and weather.",
                    "/ideas portal [x z] - calculate Overworld/Nether coordinates at 8:1; no teleporting or terrain search.",
                    "Use a clock for time, moon, weather, and dimension information.",
                    "Use a compass for position and biome; sneak-use it to find another frontier biome.",
                    "Sneak-use a living entity with a spyglass to survey health, range, and traits.",
                    "Explorer maps lead to villages, structures, campsites, and major landmarks.",
                    "Discover all 15 frontier biomes for the Frontier Cartographer challenge.",
                    "Voidcap Infusion pools can appear both at the End surface and underground."))
    );

    @Override
    public void onInitialize() {
        // There are three branches. Bare /ideashelp shows page 1. "search" alone passes an empty
        // string, which only prints the usage hint. A number is limited to 1..PAGES.size() by its
        // argument type, so show() never gets an out-of-range page. The greedy string takes the
        // rest of the input, spaces included.
        CommandRegistrationCallback.EVENT.register((dispatcher, context, selection) -> dispatcher.register(
                Commands.literal("ideashelp")
                        .executes(command -> show(command.getSource().getPlayerOrException(), 1))
                        .then(Commands.literal("search")
                                .executes(command -> search(command.getSource().getPlayerOrException(), ""))
                                .then(Commands.argument("words", StringArgumentType.greedyString())
                                        .executes(command -> search(command.getSource().getPlayerOrException(),
                                                StringArgumentType.getString(command, "words")))))
                        .then(Commands.argument("page", IntegerArgumentType.integer(1, PAGES.size()))
                                .executes(command -> show(command.getSource().getPlayerOrException(),
                                        IntegerArgumentType.getInteger(command, "page"))))));
    }

    private static int show(ServerPlayer player, int pageNumber) {
        // Turns the 1-based page number into a list index. A value outside 1..PAGES.size() would
        // throw here, so callers must keep to that range.
        HelpPage page = PAGES.get(pageNumber - 1);
        // For example, the first page's header reads "IDEAS Guide - Inventory [1/6]".
        player.sendSystemMessage(Component.literal("IDEAS Guide - " + page.title()
                        + " [" + pageNumber + "/" + PAGES.size() + "]")
                .withStyle(ChatFormatting.AQUA, ChatFormatting.BOLD));
        for (String line : page.lines()) {
            player.sendSystemMessage(Component.literal("- " + line).withStyle(ChatFormatting.GRAY));
        }
        player.sendSystemMessage(Component.literal("Use /ideashelp <1-" + PAGES.size()
                        + "> for another page, or /ideashelp search <words>.")
                .withStyle(ChatFormatting.DARK_GRAY));
        // Returns 1 for every page that is displayed.
        return 1;
    }

    private static int search(ServerPlayer player, String query) {
        // Lowercasing with Locale.ROOT keeps matching independent of the server's default locale.
        // The 120-character limit is checked after stripping.
        String normalized = query.strip().toLowerCase(Locale.ROOT);
        if (normalized.isEmpty() || normalized.length() > 120) {
            player.sendSystemMessage(Component.translatableWithFallback(
                    "message.ideas.qol.help.search_usage",
                    "Use /ideashelp search <words>, up to 120 characters. Example: /ideashelp search copper")
                    .withStyle(ChatFormatting.YELLOW));
            return 0;
        }
        // Splitting on runs of whitespace turns "copper   can" into two terms. The input is
        // already stripped, so no empty leading term appears.
        String[] terms = normalized.split("\\s+");
        List<SearchHit> matches = new ArrayList<>();
        for (int index = 0; index < PAGES.size(); index++) {
            HelpPage page = PAGES.get(index);
            for (String line : page.lines()) {
                // Each line is matched together with its page title, so a term naming a section,
                // such as "farming", returns every line of that page.
                String text = (page.title() + " " + line).toLowerCase(Locale.ROOT);
                boolean matchesAll = true;
                // Every term must appear as a plain substring, not as a whole word. "copper can"
                // matches only the Copper Watering Can line on page 3, while "can" alone also hits
                // "Use the can on farmland".
                for (String term : terms) {
                    if (!text.contains(term)) {
                        matchesAll = false;
                        break;
                    }
                }
                // Hits keep page order and then line order. The stored page number is 1-based,
                // matching the command shown to the player.
                if (matchesAll) matches.add(new SearchHit(index + 1, line));
            }
        }
        if (matches.isEmpty()) {
            // The stripped query is echoed in its original case, not the lowercased form used for
            // matching.
            player.sendSystemMessage(Component.translatableWithFallback(
                    "message.ideas.qol.help.no_matches",
                    "No guide entries match '%s'. Try fewer words, or /ideashelp for the full guide.",
                    query.strip()).withStyle(ChatFormatting.YELLOW));
            return 0;
        }
        // At most twelve hits are printed. The header reports both counts, for example "12 of 20
        // matches".
        int shown = Math.min(matches.size(), 12);
        player.sendSystemMessage(Component.translatableWithFallback(
                "message.ideas.qol.help.search_results",
                "IDEAS Guide: '%s' (%s of %s matches)",
                query.strip(), shown, matches.size())
                .withStyle(ChatFormatting.AQUA, ChatFormatting.BOLD));
        for (int index = 0; index < shown; index++) {
            SearchHit hit = matches.get(index);
            player.sendSystemMessage(Component.literal("[/ideashelp " + hit.page() + "] " + hit.line())
                    .withStyle(ChatFormatting.GRAY));
        }
        // The narrowing hint appears only when some hits were left out.
        if (shown < matches.size()) {
            player.sendSystemMessage(Component.translatableWithFallback(
                    "message.ideas.qol.help.narrow_search",
                    "Add another keyword to narrow the results. All words must match an entry or its section title.")
                    .withStyle(ChatFormatting.DARK_GRAY));
        }
        // Returns the full match count as the command result, not the number shown; the failure
        // paths above return 0.
        return matches.size();
    }

    /**
     * One search match: the 1-based page to cite and the line in its original case.
     */
    private record SearchHit(int page, String line) {
    }

    /**
     * A guide section whose lines show() prints in list order, each prefixed with "- ".
     */
    private record HelpPage(String title, List<String> lines) {
    }
}
