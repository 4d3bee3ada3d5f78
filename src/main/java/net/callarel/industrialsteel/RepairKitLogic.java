/*
 * Durability helpers for the repair kit, stateless and static: one heals a stack, the other picks
 * the more damaged of two stacks.
 */
package net.callarel.industrialsteel;

import net.minecraft.world.item.ItemStack;

final class RepairKitLogic
{
  private RepairKitLogic()
  {
  }

  static int repairQuarter(final ItemStack stack)
  {
    if (!stack.isDamaged())
    {
      return 0;
    }
    final int before = stack.getDamageValue();
    // A quarter of max durability, at least 1: maximum 250 gives 62, maximum 3 gives 1. Damage
    // never goes below zero, and the return value is what was actually removed, so damage 10
    // yields 10.
    final int repair = Math.max(1, stack.getMaxDamage() / 4);
    stack.setDamageValue(Math.max(0, before - repair));
    return before - stack.getDamageValue();
  }

  static ItemStack moreDamaged(
    final ItemStack current,
    final ItemStack candidate)
  {
    if (!candidate.isDamaged())
    {
      // When neither stack is damaged the result is EMPTY.
      return current.isDamaged() ? current : ItemStack.EMPTY;
    }
    if (!current.isDamaged())
    {
      return candidate;
    }

    // Compare damage fractions by cross-multiplying to avoid division.
    final long candidateRatio =
      (long) candidate.getDamageValue() * current.getMaxDamage();
    final long currentRatio =
      (long) current.getDamageValue() * candidate.getMaxDamage();
    // Ties keep current. Long products avoid int overflow.
    return candidateRatio > currentRatio ? candidate : current;
  }
}
