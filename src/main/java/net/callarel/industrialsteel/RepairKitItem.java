/*
 * A consumable that restores a quarter of an item's maximum durability. The target is the item in
 * the other hand; sneaking, or an empty other hand, instead picks the armour piece with the
 * largest damaged fraction. On the server the repair goes through RepairKitLogic and one kit is
 * used unless the player has instabuild. A sound is played and an overlay message shows the new
 * durability.
 */
package net.callarel.industrialsteel;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;

public final class RepairKitItem extends Item
{
  /**
   * Slots are scanned in this order, and moreDamaged keeps the earlier piece on a tie, so the
   * helmet wins equal damage.
   */
  private static final EquipmentSlot[] ARMOR_SLOTS = {
    EquipmentSlot.HEAD,
    EquipmentSlot.CHEST,
    EquipmentSlot.LEGS,
    EquipmentSlot.FEET
  };

  public RepairKitItem(final Properties properties)
  {
    super(properties);
  }

  @Override
  public InteractionResult use(
    final Level level,
    final Player player,
    final InteractionHand hand)
  {
    if (player.isSpectator() || !player.isAlive())
    {
      return InteractionResult.PASS;
    }

    final InteractionHand otherHand =
      hand == InteractionHand.MAIN_HAND
        ? InteractionHand.OFF_HAND
        : InteractionHand.MAIN_HAND;
    final boolean repairArmor = player.isShiftKeyDown();
    ItemStack target = repairArmor
      ? mostDamagedArmor(player)
      : player.getItemInHand(otherHand);
    // With no sneak and an empty other hand, damaged armour is still repaired.
    if (!repairArmor && target.isEmpty())
    {
      target = mostDamagedArmor(player);
    }

    // An empty, undamageable or undamaged target fails. The message chosen depends only on
    // sneaking, so the fallback-to-armour case shows the invalid message.
    if (!target.isDamaged())
    {
      if (!level.isClientSide())
      {
        player.sendOverlayMessage(Component.translatable(
          repairArmor
            ? "message.ideas.repair_kit.no_damaged_armor"
            : "message.ideas.repair_kit.invalid"));
      }
      return InteractionResult.FAIL;
    }

    // The damage check runs on both sides first, so the client predicts success only for a usable
    // target.
    if (level.isClientSide())
    {
      return InteractionResult.SUCCESS;
    }

    // Repairs the target stack in place; zero means nothing changed, and then no kit is used.
    final int repaired = RepairKitLogic.repairQuarter(target);
    if (repaired <= 0)
    {
      return InteractionResult.FAIL;
    }
    if (!player.getAbilities().instabuild)
    {
      player.getItemInHand(hand).shrink(1);
    }
    // Marks the inventory changed and broadcasts the open menu so the new durability reaches the
    // client.
    player.getInventory().setChanged();
    player.containerMenu.broadcastChanges();
    player.awardStat(Stats.ITEM_USED.get(this));
    level.playSound(
      null,
      player.blockPosition(),
      ToolEffectSounds.REPAIR_APPLY,
      SoundSource.PLAYERS,
      0.7F,
      1.15F);
    // Arguments are the amount repaired, item name, remaining durability and maximum. With maximum
    // 250 and damage 200, 62 is repaired and the message shows 112 of 250.
    player.sendOverlayMessage(Component.translatable(
      "message.ideas.repair_kit.repaired_item",
      repaired,
      target.getHoverName(),
      target.getMaxDamage() - target.getDamageValue(),
      target.getMaxDamage()));
    return InteractionResult.SUCCESS;
  }

  private static ItemStack mostDamagedArmor(final Player player)
  {
    ItemStack best = ItemStack.EMPTY;
    for (final EquipmentSlot slot : ARMOR_SLOTS)
    {
      final ItemStack candidate = player.getItemBySlot(slot);
      best = RepairKitLogic.moreDamaged(best, candidate);
    }
    return best;
  }

  @Override
  public void appendHoverText(
    final ItemStack stack,
    final TooltipContext context,
    final TooltipDisplay display,
    final Consumer<Component> text,
    final TooltipFlag flag)
  {
    text.accept(Component.translatable("item.ideas.repair_kit.tooltip.1")
      .withStyle(ChatFormatting.GRAY));
    text.accept(Component.translatable("item.ideas.repair_kit.tooltip.2")
      .withStyle(ChatFormatting.GOLD));
    text.accept(Component.translatable("item.ideas.repair_kit.tooltip.3")
      .withStyle(ChatFormatting.DARK_AQUA));
  }
}
