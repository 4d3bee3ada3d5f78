/*
 * On the server the key calls PocketRoomManager.use unless it is on cooldown. Success awards the
 * item-used stat and a 30-tick cooldown, and failure a 10-tick cooldown. The client always reports
 * success.
 */
package net.callarel.industrialsteel;

import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class PocketRoomKeyItem extends Item {
    public PocketRoomKeyItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        if (!level.isClientSide()) {
            ItemStack key = player.getItemInHand(hand);
            // A key still cooling down fails without calling the manager.
            if (player.getCooldowns().isOnCooldown(key)) {
                return InteractionResult.FAIL;
            }
            if (PocketRoomManager.use(player)) {
                player.awardStat(Stats.ITEM_USED.get(this));
                player.getCooldowns().addCooldown(key, 30);
            } else {
                // A failed use gets a shorter 10-tick cooldown, so the player can retry sooner.
                player.getCooldowns().addCooldown(key, 10);
            }
        }
        return InteractionResult.SUCCESS;
    }
}
