/*
 * Drinkable item: use starts a 32-tick drink with the drinking animation, and on completion the
 * server side awards the use stat, grants night vision, calls StarlightSense.activate and
 * DreamGateRitual.attune, and plays a sound. Outside instant-build mode one potion is consumed and
 * a glass bottle is given back.
 */
package net.callarel.industrialsteel;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUseAnimation;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public final class StarlightPotionItem extends Item {
  private static final int DRINK_TICKS = 32;
  /**
   * 9600 ticks, eight minutes at 20 ticks per second.
   */
  private static final int NIGHT_VISION_TICKS = 20 * 60 * 8;

  public StarlightPotionItem(Item.Properties properties) {
    super(properties);
    StarlightSense.initialize();
  }

  @Override
  public InteractionResult use(Level level, Player player, InteractionHand hand) {
    player.startUsingItem(hand);
    return InteractionResult.CONSUME;
  }

  @Override
  public int getUseDuration(ItemStack stack, LivingEntity entity) {
    return DRINK_TICKS;
  }

  @Override
  public ItemUseAnimation getUseAnimation(ItemStack stack) {
    return ItemUseAnimation.DRINK;
  }

  @Override
  public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
    // Effects, stats and hooks run only on the server with a server player, so they are not
    // applied twice.
    if (!level.isClientSide() && level instanceof ServerLevel && entity instanceof ServerPlayer player) {
      player.awardStat(Stats.ITEM_USED.get(this));
      entity.addEffect(new MobEffectInstance(MobEffects.NIGHT_VISION, NIGHT_VISION_TICKS));
      StarlightSense.activate(player);
      DreamGateRitual.attune(player);
      level.playSound(
          null,
          entity.getX(),
          entity.getY(),
          entity.getZ(),
          ToolEffectSounds.STARLIGHT_DRINK,
          SoundSource.PLAYERS,
          0.8F,
          1.15F);
    }

    // When the last potion is used, the empty stack is replaced by the bottle itself; otherwise
    // the bottle goes into the inventory.
    if (entity instanceof Player player && !player.getAbilities().instabuild) {
      stack.shrink(1);
      if (stack.isEmpty()) return new ItemStack(Items.GLASS_BOTTLE);
      player.getInventory().placeItemBackInInventory(new ItemStack(Items.GLASS_BOTTLE));
    }
    return stack;
  }
}
