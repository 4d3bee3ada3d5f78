/*
 * A dried earthstar mushroom that tracks one waterlogged flag and turns back into the mature
 * earthstar once it holds water. Three paths schedule the same delayed tick: being added while
 * already waterlogged, taking in fluid, and neighbour updates while waterlogged. When that tick
 * fires, method_9588 swaps in the mature block with its CLOSED state taken from
 * EarthstarLifecycle. Placement is limited to the soils accepted by validSoil.
 */
package net.callarel.industrialsteel;

import net.minecraft.class_10225;
import net.minecraft.class_10735;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2769;
import net.minecraft.class_3218;
import net.minecraft.class_3419;
import net.minecraft.class_3610;
import net.minecraft.class_3612;
import net.minecraft.class_3726;
import net.minecraft.class_3737;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

public final class DriedEarthstarBlock extends class_10735 implements class_3737 {
   /**
    * This is the only state property the block adds. The constructor defaults it to false, so a
    * freshly placed block is dry.
    */
   public static final class_2746 WATERLOGGED;
   /**
    * 60 ticks is 3 seconds at 20 ticks per second.
    */
   private static final int REHYDRATE_TICKS = 60;

   public DriedEarthstarBlock(class_4970.class_2251 properties) {
      super(properties.method_9626(MycologySounds.DRY));
      this.method_9590(this.method_9564().method_11657(WATERLOGGED, false));
   }

   /**
    * This is true for exactly three blocks, compared by identity. method_9695 uses it as the floor
    * test, so any other soil rejects the block.
    */
   public static boolean validSoil(class_2680 state) {
      return state.method_26204() == class_2246.field_28681 || state.method_26204() == class_2246.field_10520 || state.method_26204() == class_2246.field_10402;
   }

   protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
      return MushroomSelectionShapes.forState(state);
   }

   protected boolean method_9695(class_2680 floor, class_1922 level, class_2338 pos) {
      return validSoil(floor);
   }

   protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
      builder.method_11667(new class_2769[]{WATERLOGGED});
   }

   /**
    * A rehydrate tick is scheduled only when method_8608 is false and the state is already
    * waterlogged. A dry block placed this way schedules nothing.
    */
   protected void method_9615(class_2680 state, class_1937 level, class_2338 pos, class_2680 oldState, boolean movedByPiston) {
      super.method_9615(state, level, pos, oldState, movedByPiston);
      if (!level.method_8608() && state.method_11654(WATERLOGGED)) {
         level.method_64310(pos, this, REHYDRATE_TICKS);
      }

   }

   public boolean method_10311(class_1936 level, class_2338 pos, class_2680 state, class_3610 fluidState) {
      // The rehydrate tick is scheduled only if the interface's fluid placement reports success,
      // and that result is returned unchanged.
      boolean placed = class_3737.super.method_10311(level, pos, state, fluidState);
      if (placed) {
         level.method_64310(pos, this, REHYDRATE_TICKS);
      }

      return placed;
   }

   protected class_2680 method_9559(class_2680 state, class_4538 level, class_10225 tickAccess, class_2338 pos, class_2350 direction, class_2338 neighborPos, class_2680 neighborState, class_5819 random) {
      // Every neighbour update on a waterlogged block schedules water's own tick again and resets
      // the 60-tick rehydrate timer.
      if (state.method_11654(WATERLOGGED)) {
         tickAccess.method_64312(pos, class_3612.field_15910, class_3612.field_15910.method_15789(level));
         tickAccess.method_64310(pos, this, REHYDRATE_TICKS);
      }

      return super.method_9559(state, level, tickAccess, pos, direction, neighborPos, neighborState, random);
   }

   protected class_3610 method_9545(class_2680 state) {
      // When waterlogged, the block reports the fluid from method_15729(false); otherwise it
      // defers to the superclass.
      return state.method_11654(WATERLOGGED) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
   }

   // A waterlogged dried earthstar turns back into the mature mushroom
   protected void method_9588(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
      // If the flag was cleared before the delay ran out, the tick does nothing and the block
      // stays dried.
      if (state.method_11654(WATERLOGGED)) {
         class_2248 mature = IndustrialSteelMod.MUSHROOMS.get(MushroomVariant.EARTHSTAR).mushroom;
         // CLOSED is computed for this position at restore time, so the mature mushroom starts
         // open or closed to match current conditions.
         boolean restored = level.method_8652(pos, mature.method_9564().method_11657(NeonMushroomBlock.CLOSED, EarthstarLifecycle.shouldBeClosed(level, pos)), 3);
         // The rehydrate sound plays only when method_8652 reports that the new state was actually
         // set.
         if (restored) {
            level.method_8396(null, pos, MycologySounds.REHYDRATE, class_3419.field_15245, 0.65F, 1.0F);
         }
      }

   }

   static {
      WATERLOGGED = class_2741.field_12508;
   }
}
