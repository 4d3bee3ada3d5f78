/*
 * A glowstick that lights when the player holds use and lets go, stays lit for a fixed time, can
 * be thrown while lit, and turns into an empty glowstick once that time is up. Lighting writes the
 * world game time into the stack's custom data and adds a custom model data flag. isActive and
 * isExpired compare that stamp with the current game time. A missing stamp reads as -1, so an
 * unlit stick is neither active nor expired. Expiry is handled in two places: inventoryTick swaps
 * carried stacks, and replaceExpiredDroppedStack is called from outside for dropped item entities.
 */
package net.callarel.industrialsteel;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUseAnimation;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.CustomModelData;
import net.minecraft.world.level.Level;

public final class GlowstickItem extends Item {
    /**
     * 12,000 ticks, which is ten minutes at twenty ticks per second.
     */
    public static final int ACTIVE_TICKS = 20 * 60 * 10;
    private static final String ACTIVATED_AT = "GlowstickActivatedAt";
    /**
     * Model data with a single true flag. It selects the lit model, and its presence also turns on
     * the glint in isFoil.
     */
    private static final CustomModelData ACTIVE_MODEL = new CustomModelData(List.of(), List.of(true), List.of(), List.of());

    public GlowstickItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // A lit stick is thrown on use. An unlit one starts a held use, and releaseUsing lights it
        // when the button is let go.
        if (isActive(stack, level)) {
            if (!level.isClientSide()) {
                // Splits one item off the held stack, so the thrown entity keeps the activation
                // stamp and any other lit sticks stay in hand.
                ItemStack thrown = stack.split(1);
                ItemEntity glowstick = new ItemEntity(level, player.getX(), player.getEyeY() - 0.25,
                        player.getZ(), thrown);
                // Launches along the look direction at 0.9 blocks per tick, with an extra 0.1
                // upward.
                glowstick.setDeltaMovement(player.getLookAngle().scale(0.9).add(0.0, 0.1, 0.0));
                glowstick.setDefaultPickUpDelay();
                level.addFreshEntity(glowstick);
                level.playSound(null, player.getX(), player.getY(), player.getZ(),
                        ExpansionFinalFeatures.GLOWSTICK_THROW_SOUND, SoundSource.PLAYERS, 0.8F, 1.15F);
                if (level instanceof ServerLevel serverLevel) {
                    serverLevel.sendParticles(ParticleTypes.END_ROD, player.getX(), player.getEyeY(),
                            player.getZ(), 5, 0.12, 0.12, 0.12, 0.01);
                }
            }
            player.swing(hand, false);
            return InteractionResult.SUCCESS;
        }
        // CONSUME keeps the item in use, so the crack sounds in onUseTick play until the player
        // releases.
        player.startUsingItem(hand);
        return InteractionResult.CONSUME;
    }

    @Override
    public int getUseDuration(ItemStack stack, net.minecraft.world.entity.LivingEntity entity) {
        // 72,000 ticks, so a normal use ends by release through releaseUsing rather than by
        // running out.
        return 72_000;
    }

    @Override
    public ItemUseAnimation getUseAnimation(ItemStack stack) {
        return ItemUseAnimation.NONE;
    }

    @Override
    public void onUseTick(Level level, net.minecraft.world.entity.LivingEntity entity, ItemStack stack,
            int remainingUseDuration) {
        // remainingUseDuration drops by one each tick, so the crack sound plays every sixth tick
        // while the button is held, with pitch between 1.35 and 1.6.
        if (!level.isClientSide() && remainingUseDuration % 6 == 0) {
            level.playSound(null, entity.getX(), entity.getY(), entity.getZ(),
                    ExpansionFinalFeatures.GLOWSTICK_CRACK_SOUND, SoundSource.PLAYERS, 0.45F,
                    1.35F + level.getRandom().nextFloat() * 0.25F);
        }
    }

    @Override
    public boolean releaseUsing(ItemStack stack, Level level, net.minecraft.world.entity.LivingEntity entity,
            int remainingUseDuration) {
        if (entity instanceof Player player) {
            if (level.isClientSide()) {
                return true;
            }
            // Only one stick is lit per release. It takes the place of the held stack, and the
            // unlit rest go back into the inventory.
            ItemStack activated = stack.copyWithCount(1);
            activated.set(DataComponents.CUSTOM_MODEL_DATA, ACTIVE_MODEL);
            CustomData.update(DataComponents.CUSTOM_DATA, activated,
                    tag -> tag.putLong(ACTIVATED_AT, level.getGameTime()));
            // Counted from the original stack before the hand is overwritten, so the unlit
            // leftovers keep their number.
            int remaining = stack.getCount() - 1;
            player.setItemInHand(player.getUsedItemHand(), activated);
            if (remaining > 0) {
                player.getInventory().placeItemBackInInventory(stack.copyWithCount(remaining));
            }
            level.playSound(null, player.getX(), player.getY(), player.getZ(),
                    ExpansionFinalFeatures.GLOWSTICK_ACTIVATE_SOUND, SoundSource.PLAYERS, 0.9F, 1.35F);
            return true;
        }
        return false;
    }

    @Override
    public void inventoryTick(ItemStack stack, ServerLevel level, Entity entity, EquipmentSlot slot) {
        // Only players have their stacks swapped here; other entities keep an expired stick.
        if (isExpired(stack, level) && entity instanceof Player player) {
            replaceInInventory(player, stack);
        }
    }

    public static boolean isActive(ItemStack stack, Level level) {
        long activatedAt = activatedAt(stack);
        // The stamp must exist and be under ACTIVE_TICKS old. Example: a stick lit at tick 1,000
        // is active through tick 12,999 and expired from tick 13,000.
        return activatedAt >= 0 && level.getGameTime() - activatedAt < ACTIVE_TICKS;
    }

    public static boolean replaceExpiredDroppedStack(ItemEntity entity, ServerLevel level) {
        ItemStack stack = entity.getItem();
        if (stack.getItem() instanceof GlowstickItem && isExpired(stack, level)) {
            // The whole dropped stack becomes empty glowsticks with the same count.
            entity.setItem(new ItemStack(IndustrialSteelMod.EMPTY_GLOWSTICK, stack.getCount()));
            return true;
        }
        return false;
    }

    private static boolean isExpired(ItemStack stack, Level level) {
        long activatedAt = activatedAt(stack);
        return activatedAt >= 0 && level.getGameTime() - activatedAt >= ACTIVE_TICKS;
    }

    private static long activatedAt(ItemStack stack) {
        CustomData data = stack.get(DataComponents.CUSTOM_DATA);
        // -1 means never lit, whether the stack has no custom data or the data has no stamp.
        return data == null ? -1L : data.copyTag().getLongOr(ACTIVATED_AT, -1L);
    }

    private static void replaceInInventory(Player player, ItemStack expired) {
        ItemStack empty = new ItemStack(IndustrialSteelMod.EMPTY_GLOWSTICK, expired.getCount());
        // Matches by identity (==), not by contents, so only the exact stack being ticked is
        // replaced and an equal stack in another slot is left alone.
        for (int index = 0; index < player.getInventory().getContainerSize(); index++) {
            if (player.getInventory().getItem(index) == expired) {
                player.getInventory().setItem(index, empty);
                return;
            }
        }
        // When no inventory slot holds the exact stack, the off hand is checked next and replaced
        // through the hand setter.
        if (player.getOffhandItem() == expired) {
            player.setItemInHand(InteractionHand.OFF_HAND, empty);
            return;
        }

        // * Fallback preserves the remaining stack count without duplicating the active stick.
        expired.setCount(0);
        // When the stack is found in neither place, it is zeroed where it is and the empty sticks
        // are added to the inventory instead.
        player.getInventory().placeItemBackInInventory(empty);
    }

    @Override
    public boolean isFoil(ItemStack stack) {
        // Glints whenever custom model data is present, which releaseUsing sets when a stick is
        // lit.
        return stack.has(DataComponents.CUSTOM_MODEL_DATA);
    }
}
