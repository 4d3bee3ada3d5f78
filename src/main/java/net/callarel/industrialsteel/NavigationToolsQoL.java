/*
 * Adds server-side behavior to vanilla clocks and compasses, plus an "/ideas compass clear"
 * command, all hooked up in onInitialize. Using a clock prints day, time, weather, moon phase and
 * dimension to the action bar. Using a compass prints either its saved biome target or the
 * player's position. Sneak-using a compass searches for the nearest biome in the
 * ideas:frontier_biomes tag and stores the result on the compass through FrontierCompassTarget.
 * The command removes that stored target again. Ids shown to the player pass through prettyName
 * first.
 */
package net.callarel.industrialsteel;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.datafixers.util.Pair;

import java.util.Locale;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;

public final class NavigationToolsQoL implements ModInitializer {
    /**
     * Sneak-use searches for biomes in this tag.
     */
    private static final TagKey<Biome> FRONTIER_BIOMES = TagKey.create(Registries.BIOME, Identifier.fromNamespaceAndPath("ideas", "frontier_biomes"));
    /**
     * Indexed by days elapsed modulo 8, so the first day (0 days elapsed) shows "Full Moon".
     */
    private static final String[] MOON_PHASES = {"Full Moon", "Waning Gibbous", "Third Quarter", "Waning Crescent", "New Moon", "Waxing Crescent", "First Quarter", "Waxing Gibbous"};

    @Override
    public void onInitialize() {
        UseItemCallback.EVENT.register(NavigationToolsQoL::useNavigationTool);
        // Only the "clear" leaf has an executes, so "/ideas" or "/ideas compass" alone does
        // nothing.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            dispatcher.register(Commands.literal("ideas")
                    .then(Commands.literal("compass")
                            .then(Commands.literal("clear")
                                    .executes(context -> clearCompass(context.getSource())))));
        });
    }

    private static InteractionResult useNavigationTool(Player player, Level level, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        boolean clock = stack.is(Items.CLOCK);
        boolean compass = stack.is(Items.COMPASS);
        // && binds tighter than ||, so this reads as (neither tool) or dead or spectator. PASS
        // lets normal item use continue.
        if (!clock && !compass || !player.isAlive() || player.isSpectator()) return InteractionResult.PASS;
        // The client reports success without doing anything. All messages and item changes happen
        // on the server branch below.
        if (level.isClientSide()) return InteractionResult.SUCCESS;
        if (!(player instanceof ServerPlayer serverPlayer) || !(level instanceof ServerLevel serverLevel)) return InteractionResult.PASS;
        // A clock always shows the time. Sneaking matters only for the compass, where it chooses
        // between locating a biome and showing the stored target.
        if (clock) showClock(serverPlayer, serverLevel);
        else if (player.isShiftKeyDown()) locateFrontierBiome(serverPlayer, serverLevel, stack);
        else showCompass(serverPlayer, serverLevel, stack);
        return InteractionResult.SUCCESS;
    }

    private static void showClock(ServerPlayer player, ServerLevel level) {
        long dayTime = level.getOverworldClockTime();
        // The +6000 shift makes day time 0 read as 06:00. For example, dayTime 30000 gives
        // floorMod(36000, 24000) = 12000, so 12:00 on day floorDiv(30000, 24000) + 1 = 2.
        long clockTicks = Math.floorMod(dayTime + 6000L, 24000);
        long day = Math.floorDiv(dayTime, 24000) + 1L;
        long hours = clockTicks / 1000L;
        // Each hour spans 1000 ticks. Example: 1500 ticks gives hour 1 and minutes 500 * 60 / 1000
        // = 30, shown as 01:30.
        long minutes = (clockTicks % 1000L) * 60L / 1000L;
        // Thunder is checked first, so it wins when both thunder and rain are reported.
        String weather = level.isThundering() ? "Thunder" : level.isRaining() ? "Rain" : "Clear";
        String dimension = prettyName(level.dimension().identifier().getPath());
        // floorMod keeps the index within 0 to 7 even when the time value is negative.
        String moon = MOON_PHASES[Math.floorMod(Math.floorDiv(dayTime, 24000), 8)];
        // The true argument sends the text to the action bar rather than chat.
        player.sendSystemMessage(Component.literal(String.format(Locale.ROOT, "Day %d  |  %02d:%02d  |  %s  |  %s  |  %s", day, hours, minutes, weather, moon, dimension)).withStyle(ChatFormatting.GOLD), true);
    }

    private static void showCompass(ServerPlayer player, ServerLevel level, ItemStack compass) {
        FrontierCompassTarget.Target target = FrontierCompassTarget.read(compass);
        if (target != null) {
            // A target in another dimension only gets a notice, since no distance or bearing is
            // computed across dimensions.
            if (!target.location().dimension().equals(level.dimension())) {
                player.sendSystemMessage(Component.translatableWithFallback("message.ideas.compass_other_dimension", "%s target is in %s", prettyName(target.biome().toString()), prettyName(target.location().dimension().identifier().toString()))
                        .withStyle(ChatFormatting.YELLOW), true);
                return;
            }
            showTarget(player, target, ChatFormatting.AQUA);
            return;
        }
        // Without a stored target, the compass shows the player's own location instead.
        BlockPos pos = player.blockPosition();
        String direction = prettyName(player.getDirection().getName());
        String biome = prettyName(level.getBiome(pos).getRegisteredName());
        String dimension = prettyName(level.dimension().identifier().getPath());
        // Shifting right by 4 gives the chunk coordinate. The arithmetic shift floors negatives,
        // so X = -1 lies in chunk -1.
        player.sendSystemMessage(Component.literal(String.format(Locale.ROOT, "X %d  Y %d  Z %d  |  Chunk %d, %d  |  %s  |  %s  |  %s", pos.getX(), pos.getY(), pos.getZ(), pos.getX() >> 4, pos.getZ() >> 4, direction, biome, dimension)).withStyle(ChatFormatting.AQUA), true);
    }

    private static void locateFrontierBiome(ServerPlayer player, ServerLevel level, ItemStack compass) {
        // While on cooldown the use is silently ignored, although the caller still returns
        // SUCCESS.
        if (player.getCooldowns().isOnCooldown(compass)) return;
        if (!level.dimension().equals(Level.OVERWORLD)) {
            player.sendSystemMessage(Component.literal("Frontier biomes can only be located from the Overworld").withStyle(ChatFormatting.RED), true);
            return;
        }
        // Refuses to overwrite a compass that canBind rejects, so an existing lodestone link is
        // preserved.
        if (!FrontierCompassTarget.canBind(compass)) {
            player.sendSystemMessage(Component.translatableWithFallback("message.ideas.compass_link_protected",
                            "Use an unlinked compass for biome navigation; this compass already has a lodestone link")
                    .withStyle(ChatFormatting.YELLOW), true);
            return;
        }
        // The 100-tick cooldown starts before the search, so a failed search or a later early
        // return still costs it.
        player.getCooldowns().addCooldown(compass, 100);
        BlockPos origin = player.blockPosition();
        Holder<Biome> currentBiome = level.getBiome(origin);
        // When the player already stands in a frontier biome, that biome is excluded so the search
        // returns a different one.
        boolean skipCurrentBiome = currentBiome.is(FRONTIER_BIOMES);
        // Searches within 4096 blocks, stepping 32 blocks horizontally and 64 vertically. The
        // 4,096 in the failure message must match this radius.
        Pair<BlockPos, Holder<Biome>> result = level.findClosestBiome3d(biome -> biome.is(FRONTIER_BIOMES) && (!skipCurrentBiome || !biome.equals(currentBiome)), origin, 4096, 32, 64);
        if (result == null) {
            player.sendSystemMessage(Component.literal(skipCurrentBiome ? "No different frontier biome found within 4,096 blocks" : "No frontier biome found within 4,096 blocks").withStyle(ChatFormatting.RED), true);
            return;
        }
        // If the biome name cannot be parsed, the method returns with no message after the
        // cooldown has already been applied.
        Identifier biomeId = Identifier.tryParse(result.getSecond().getRegisteredName());
        if (biomeId == null) return;
        FrontierCompassTarget.Target target = new FrontierCompassTarget.Target(biomeId, GlobalPos.of(level.dimension(), result.getFirst()));
        ItemStack marked = FrontierCompassTarget.markedCopy(compass, target);
        if (marked.isEmpty()) return;
        // A lone compass in survival is bound in place. Otherwise one item is taken via consume
        // and a marked copy is handed out, so the rest of a stack stays unmarked. For players with
        // infinite materials, consume leaves the stack as it is, so they keep the original and get
        // the copy. A full inventory drops the copy at the player.
        if (compass.getCount() == 1 && !player.hasInfiniteMaterials()) {
            FrontierCompassTarget.bind(compass, target);
        } else {
            compass.consume(1, player);
            if (!player.getInventory().add(marked)) player.drop(marked, false);
        }
        // Resends the inventory so the client sees a compass that was changed in place.
        syncInventory(player);
        showTarget(player, target, ChatFormatting.GREEN);
        // false sends this line to chat, where it stays visible, unlike the action-bar readouts.
        player.sendSystemMessage(Component.translatableWithFallback("message.ideas.compass_target_saved",
                "Biome target saved on your compass. Hold it and use /ideas compass clear to reset it.").withStyle(ChatFormatting.GRAY), false);
    }

    private static void showTarget(ServerPlayer player, FrontierCompassTarget.Target target, ChatFormatting color) {
        BlockPos origin = player.blockPosition();
        BlockPos destination = target.location().pos();
        // %,d with Locale.ROOT groups thousands with commas: 12345 prints as "12,345".
        player.sendSystemMessage(Component.literal(String.format(Locale.ROOT, "%s  |  %,d blocks %s  |  X %d  Z %d",
                prettyName(target.biome().toString()), FrontierCompassTarget.horizontalDistance(origin, destination),
                FrontierCompassTarget.bearing(origin, destination), destination.getX(), destination.getZ())).withStyle(color), true);
    }

    /**
     * Returns 1 on success and 0 on failure as the command result. getPlayerOrException throws
     * when the source is not a player.
     */
    private static int clearCompass(CommandSourceStack source) throws CommandSyntaxException {
        ServerPlayer player = source.getPlayerOrException();
        if (!player.isAlive() || player.isSpectator()) return 0;
        ItemStack compass = player.getMainHandItem();
        // The main hand is preferred. The offhand is tried only when the main hand holds no
        // target, so a target in the main hand is cleared even if the offhand also has one.
        if (FrontierCompassTarget.read(compass) == null) compass = player.getOffhandItem();
        if (!FrontierCompassTarget.clear(compass)) {
            source.sendFailure(Component.translatableWithFallback("message.ideas.compass_hold_frontier", "Hold a Frontier Compass to clear its biome target"));
            return 0;
        }
        syncInventory(player);
        source.sendSuccess(() -> Component.translatableWithFallback("message.ideas.compass_target_cleared", "Biome target cleared. The compass is back to normal."), false);
        return 1;
    }

    /**
     * Marks the inventory dirty and pushes the open menu's slot changes to the client.
     */
    private static void syncInventory(ServerPlayer player) {
        player.getInventory().setChanged();
        player.containerMenu.broadcastChanges();
    }

    /**
     * Drops any namespace, splits on underscores, skips empty parts and capitalizes each word's
     * first letter. For example, "minecraft:dark_forest" becomes "Dark Forest", and an empty
     * string yields "".
     */
    private static String prettyName(String identifier) {
        int colon = identifier.indexOf(':');
        String path = colon >= 0 ? identifier.substring(colon + 1) : identifier;
        StringBuilder result = new StringBuilder();
        for (String word : path.split("_")) {
            if (word.isEmpty()) continue;
            if (!result.isEmpty()) result.append(' ');
            result.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return result.toString();
    }
}
