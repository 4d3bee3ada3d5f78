/*
 * Hands any player who is inside this block to SomnaraTravel.touch with the gate's position, but
 * only when the level is a class_3218 and the entity a class_3222. Every other level or entity
 * leaves the gate inert.
 */
package net.callarel.industrialsteel;

import net.minecraft.class_10774;
import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4970;

public final class DreamGateBlock extends class_2248 {
   public DreamGateBlock(class_4970.class_2251 properties) {
      super(properties);
   }

   protected void entityInside(class_2680 state, class_1937 level, class_2338 pos, class_1297 entity, class_10774 effects, boolean inside) {
      if (level instanceof class_3218) {
         class_3218 serverLevel = (class_3218)level;
         if (entity instanceof class_3222) {
            class_3222 player = (class_3222)entity;
            // Players for which method_5765 returns true are skipped, so touch never sees them.
            if (!player.method_5765()) {
               SomnaraTravel.touch(serverLevel, pos, player);
            }
         }
      }
   }
}
