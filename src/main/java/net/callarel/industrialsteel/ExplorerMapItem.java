/*
 * Implements a blank explorer map that, when used, searches for the nearest not-yet-charted
 * structure in its destination tag and replaces itself with a filled map centred there and marked
 * with a target decoration. Once the stack carries a map id, use falls through to ordinary map
 * behaviour. The client side returns success without searching. Any failure on the server puts the
 * item on a 100-tick cooldown, shows a not-found message and plays the fail sound from
 * ExpansionFinalFeatures. A missing tag, a missing decoration type and no structure in range all
 * count as failures.
 */
package net.callarel.industrialsteel;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.MapItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.saveddata.maps.MapDecorationType;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;

public final class ExplorerMapItem extends MapItem {
    /**
     * Search radius handed to findNearestMapStructure.
     */
    private static final int SEARCH_RADIUS = 100;

    private final TagKey<Structure> destination;
    private final ResourceKey<MapDecorationType> decoration;
    /**
     * Narrowed to a byte in the constructor; the registered maps pass 1 or 2.
     */
    private final byte zoom;

    public ExplorerMapItem(Identifier destination, Identifier decoration, int zoom,
                           Properties properties) {
        super(properties);
        this.destination = TagKey.create(Registries.STRUCTURE, destination);
        this.decoration = ResourceKey.create(Registries.MAP_DECORATION_TYPE, decoration);
        this.zoom = (byte) zoom;
    }

    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack input = player.getItemInHand(hand);
        // A map that has already been charted carries a map id, so it behaves like any filled map
        // from here on.
        if (input.has(DataComponents.MAP_ID)) {
            return super.use(level, player, hand);
        }
        // Blocks a fresh search while the cooldown set by a failed attempt is still running.
        if (player.getCooldowns().isOnCooldown(input)) {
            return InteractionResult.FAIL;
        }
        // The client cannot search structures, so it reports success for the hand animation and
        // leaves the real work and item swap to the server.
        if (!(level instanceof ServerLevel serverLevel)) {
            return InteractionResult.SUCCESS;
        }

        Registry<Structure> structureLookup = serverLevel.registryAccess().lookupOrThrow(Registries.STRUCTURE);
        // The tag lookup yields nothing when no structure tag with this id exists; that case, like
        // a missing decoration type, is treated as a failed chart rather than an exception.
        HolderSet.Named<Structure> destinations = structureLookup.get(destination).orElse(null);
        Holder.Reference<MapDecorationType> decorationHolder = serverLevel.registryAccess()
                .lookupOrThrow(Registries.MAP_DECORATION_TYPE)
                .get(decoration)
                .orElse(null);
        if (destinations == null || decorationHolder == null) {
            chartFailed(serverLevel, player, input);
            return InteractionResult.FAIL;
        }

        // skipKnownStructures = true
        BlockPos target = serverLevel.findNearestMapStructure(destination, player.blockPosition(),
                                                               SEARCH_RADIUS, true);
        if (target == null) {
            chartFailed(serverLevel, player, input);
            return InteractionResult.FAIL;
        }

        // transmuteCopy turns the freshly filled map into this item type while keeping its map id.
        // Using the result later takes the filled-map branch at the top of use.
        ItemStack result = MapItem.create(serverLevel, target.getX(), target.getZ(), zoom, true, true)
                .transmuteCopy(this);
        // Copies the components the player's stack had changed from its defaults, such as a custom
        // name, onto the new map.
        result.applyComponents(input.getComponentsPatch());
        MapItem.renderBiomePreviewMap(serverLevel, result);
        // Marks the structure position on the map with a decoration keyed "+" using the resolved
        // decoration type.
        MapItemSavedData.addTargetDecoration(result, target, "+", decorationHolder);
        // The stack is limited to one, so replacing the whole hand stack consumes exactly the
        // blank map.
        player.setItemInHand(hand, result);
        player.awardStat(Stats.ITEM_USED.get(this));
        player.sendOverlayMessage(Component.translatable("message.ideas.explorer_map.charted"));
        serverLevel.playSound(null, player.blockPosition(), ExpansionFinalFeatures.EXPLORER_MAP_CHART_SOUND,
                SoundSource.PLAYERS, 0.9f, 1.0f);
        return InteractionResult.SUCCESS;
    }

    private static void chartFailed(ServerLevel level, Player player, ItemStack map) {
        // 100 ticks is five seconds at the normal 20 ticks per second before another search can
        // start.
        player.getCooldowns().addCooldown(map, 100);
        player.sendOverlayMessage(Component.translatable("message.ideas.explorer_map.not_found"));
        level.playSound(null, player.blockPosition(), ExpansionFinalFeatures.EXPLORER_MAP_FAIL_SOUND,
                SoundSource.PLAYERS, 0.7f, 0.75f);
    }

    public void appendHoverText(ItemStack stack, Item.TooltipContext context, TooltipDisplay display,
                                Consumer<Component> text, TooltipFlag flag) {
        // Both tooltip lines show whether the map is blank or already charted.
        text.accept(Component.translatable("item.ideas.explorer_map.tooltip.1").withStyle(ChatFormatting.GRAY));
        text.accept(Component.translatable("item.ideas.explorer_map.tooltip.2").withStyle(ChatFormatting.GOLD));
    }
}
