/*
 * Right-click magnet that, on the server, pulls nearby dropped items and experience orbs toward
 * the user by setting their velocity, then reports how many it moved. use scans one box around the
 * player and asks ItemMagnetPickupPolicy whether each item may be pulled. isAnotherPlayerCloser
 * sends unclaimed drops and orbs to the nearest player rather than the magnet holder. A 20-tick
 * cooldown gates repeat uses, and the hover text adds two fixed lines.
 */
package net.callarel.industrialsteel;

import java.util.UUID;
import java.util.function.Consumer;

import net.callarel.industrialsteel.mixin.ItemEntityPickupAccessor;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public final class ItemMagnetItem extends Item {
    public ItemMagnetItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // Spectators and dead players get PASS, so no cooldown is started.
        if (player.isSpectator() || !player.isAlive()) return InteractionResult.PASS;
        ItemStack stack = player.getItemInHand(hand);
        // FAIL here leaves the running cooldown untouched.
        if (player.getCooldowns().isOnCooldown(stack)) return InteractionResult.FAIL;
        if (level instanceof ServerLevel serverLevel) {
            // Reach is 10 blocks either way horizontally, 5 below the feet and 6 above, a 20 by 11
            // by 20 box.
            AABB box = new AABB(player.getX() - 10, player.getY() - 5, player.getZ() - 10, player.getX() + 10, player.getY() + 6, player.getZ() + 10);
            // Pulled entities head for a point 0.75 blocks above the player's feet.
            Vec3 target = player.position().add(0, 0.75, 0);
            int items = 0;
            int experience = 0;
            for (ItemEntity item : serverLevel.getEntitiesOfClass(ItemEntity.class, box)) {
                if (!item.isAlive() || item.getItem().isEmpty()) continue;
                boolean delayed = item.hasPickUpDelay();
                UUID recipient = ((ItemEntityPickupAccessor) item).ideas$getPickupTarget();
                UUID throwerId = item.getOwner() instanceof Player ownerPlayer ? ownerPlayer.getUUID() : null;
                // The closest-player scan runs only for items no one has claimed. A delayed,
                // addressed or player-thrown item is decided by the policy without it.
                boolean contested = !delayed && recipient == null && throwerId == null && isAnotherPlayerCloser(serverLevel, player, item);
                if (!ItemMagnetPickupPolicy.mayAttract(player.getUUID(), recipient, throwerId, delayed, contested)) continue;
                Vec3 delta = target.subtract(item.position());
                // Each pulled item moves at 1.15 blocks per tick straight at the target. One
                // already within 0.1 blocks (squared length 0.01) is left alone and not counted.
                // hurtMarked makes the new velocity reach clients.
                if (delta.lengthSqr() > 0.01) { item.setDeltaMovement(delta.normalize().scale(1.15)); item.hurtMarked = true; items++; }
            }
            for (ExperienceOrb orb : serverLevel.getEntitiesOfClass(ExperienceOrb.class, box)) {
                // Orbs have no owner or delay to respect, so only the closer-player rule applies.
                if (isAnotherPlayerCloser(serverLevel, player, orb)) continue;
                Vec3 delta = target.subtract(orb.position());
                if (delta.lengthSqr() > 0.01) { orb.setDeltaMovement(delta.normalize().scale(1.15)); orb.hurtMarked = true; experience++; }
            }
            if (items + experience > 0) {
                serverLevel.playSound(null, player.blockPosition(), ToolEffectSounds.MAGNET_PULL, SoundSource.PLAYERS, 0.8F, 1.25F);
                player.awardStat(Stats.ITEM_USED.get(this));
                player.sendOverlayMessage(Component.translatable("message.ideas.item_magnet.result", items, experience));
            } else player.sendOverlayMessage(Component.translatable("message.ideas.item_magnet.empty"));
        }
        // The cooldown runs on both sides and even when nothing was pulled, so use in an empty
        // area is still limited to once per 20 ticks.
        player.getCooldowns().addCooldown(stack, 20);
        return InteractionResult.SUCCESS;
    }

    /**
     * Compares squared distances, so the 0.25 margin is in squared blocks. With the user at 16 (4
     * blocks), another player at 15.8 gives 16.05, which is not closer, so near ties go to the
     * magnet user. Spectators and dead players never count.
     */
    private static boolean isAnotherPlayerCloser(ServerLevel level, Player magnetUser, Entity entity) {
        double userDistance = entity.distanceToSqr(magnetUser);
        for (Player other : level.players()) if (other != magnetUser && !other.isSpectator() && other.isAlive() && entity.distanceToSqr(other) + 0.25 < userDistance) return true;
        return false;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display,
            Consumer<Component> text, TooltipFlag flag) {
        text.accept(Component.translatable("item.ideas.item_magnet.tooltip.1").withStyle(ChatFormatting.GRAY));
        text.accept(Component.translatable("item.ideas.item_magnet.tooltip.2").withStyle(ChatFormatting.DARK_AQUA));
    }
}
