/*
 * Lets a sneaking player wash dyed vanilla stained glass or panes back into plain glass by using
 * the main-hand stack on a water cauldron. The registered block-use callback runs a chain of
 * checks: it returns PASS when the click is not a wash, so other handlers still run, and FAIL when
 * it is a wash but is refused. On the server it spends one water level for each started group of
 * sixteen items, swaps the stack for clear glass or panes, and reports the count. clearGlass picks
 * the output from the item's registry id alone.
 */
package net.callarel.industrialsteel;

import java.util.Set;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.BlockHitResult;

public final class GlassWashingQoL implements ModInitializer {
    /**
     * Each cauldron water level washes up to this many items, and a partly used group still costs
     * a whole level.
     */
    private static final int ITEMS_PER_WATER_LEVEL = 16;
    /**
     * Dye names are matched against the part of the registry path before the stained-glass suffix;
     * only these sixteen map to clear glass.
     */
    private static final Set<String> VANILLA_DYES = Set.of("white", "orange", "magenta", "light_blue", "yellow",
            "lime", "pink", "gray", "light_gray", "cyan", "purple", "blue", "brown", "green", "red", "black");

    @Override
    public void onInitialize() {
        UseBlockCallback.EVENT.register(GlassWashingQoL::wash);
    }

    private static InteractionResult wash(Player player, Level level, InteractionHand hand, BlockHitResult hit) {
        if (hand != InteractionHand.MAIN_HAND || !player.isShiftKeyDown() || !player.isAlive()
                || player.isSpectator() || !player.getAbilities().mayBuild) {
            return InteractionResult.PASS;
        }
        ItemStack held = player.getItemInHand(hand);
        if (held.isEmpty()) {
            return InteractionResult.PASS;
        }
        // Items that are not washable give null here, so a sneak-use with anything else falls
        // through with PASS.
        Item output = clearGlass(held.getItem());
        if (output == null) {
            return InteractionResult.PASS;
        }
        BlockPos pos = hit.getBlockPos();
        BlockState state = level.getBlockState(pos);
        if (!state.is(Blocks.WATER_CAULDRON)) {
            return InteractionResult.PASS;
        }
        // From here on the held item is washable and the target is a water cauldron, so a refusal
        // returns FAIL rather than PASS and ends handling of the click.
        if (!level.mayInteract(player, pos) || !player.mayUseItemAt(pos, hit.getDirection(), held)) {
            return InteractionResult.FAIL;
        }
        // Compares the held stack with a fresh default stack of the same item. Any extra
        // component, such as a custom name or custom data, makes them differ, and washing is
        // refused with the message below.
        if (!ItemStack.isSameItemSameComponents(held, new ItemStack(held.getItem()))) {
            if (!level.isClientSide()) {
                player.sendOverlayMessage(Component.translatableWithFallback(
                        "message.ideas.qol.glass.custom_data",
                        "Use unmodified stained glass; washing is disabled for items with custom data."));
            }
            return InteractionResult.FAIL;
        }
        // The client only reports success; the block, inventory and statistics change on the
        // server.
        if (level.isClientSide()) {
            return InteractionResult.SUCCESS;
        }

        int waterLevels = state.getValue(LayeredCauldronBlock.LEVEL);
        // Example: 40 panes on a level-3 cauldron give amount = min(40, 48) = 40 and spent = (40 +
        // 15) / 16 = 3, which empties it. 17 panes spend 2 levels.
        int amount = Math.min(held.getCount(), waterLevels * ITEMS_PER_WATER_LEVEL);
        int spent = (amount + ITEMS_PER_WATER_LEVEL - 1) / ITEMS_PER_WATER_LEVEL;
        // When every level is used, the block becomes a plain empty cauldron because a layered
        // cauldron's level cannot be set to zero.
        BlockState next = waterLevels == spent
                ? Blocks.CAULDRON.defaultBlockState()
                : state.setValue(LayeredCauldronBlock.LEVEL, waterLevels - spent);
        // The cauldron changes before the items, so a failed block update leaves the player's
        // stack untouched.
        if (!level.setBlock(pos, next, 3)) {
            return InteractionResult.FAIL;
        }

        // Saved before consume, because consuming the whole stack leaves it empty and it would no
        // longer report the glass item for the statistic.
        Item usedItem = held.getItem();
        held.consume(amount, player);
        ItemStack washed = new ItemStack(output, amount);
        // Washed glass that does not fit in the inventory is dropped at the player instead of
        // being lost.
        if (!player.getInventory().add(washed)) {
            player.drop(washed, false);
        }
        player.getInventory().setChanged();
        player.containerMenu.broadcastChanges();
        player.awardStat(Stats.ITEM_USED.get(usedItem), amount);
        level.gameEvent(GameEvent.BLOCK_CHANGE, pos, GameEvent.Context.of(player, next));
        player.sendOverlayMessage(Component.translatableWithFallback("message.ideas.qol.glass.washed",
                "Washed %s items using %s cauldron water levels.", amount, spent));
        return InteractionResult.SUCCESS;
    }

    private static Item clearGlass(Item item) {
        Identifier id = BuiltInRegistries.ITEM.getKey(item);
        // Only items in the minecraft namespace qualify, so modded items with a matching path are
        // left alone.
        if (!id.getNamespace().equals("minecraft")) {
            return null;
        }
        String path = id.getPath();
        String paneSuffix = "_stained_glass_pane";
        String glassSuffix = "_stained_glass";
        // Example: "light_blue_stained_glass_pane" has its suffix stripped to "light_blue", which
        // is in the dye set, so the result is a plain glass pane.
        if (path.endsWith(paneSuffix) && VANILLA_DYES.contains(path.substring(0, path.length() - paneSuffix.length()))) {
            return Items.GLASS_PANE;
        }
        if (path.endsWith(glassSuffix) && VANILLA_DYES.contains(path.substring(0, path.length() - glassSuffix.length()))) {
            return Items.GLASS;
        }
        return null;
    }
}
