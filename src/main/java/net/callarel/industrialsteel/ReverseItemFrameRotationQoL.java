/*
 * Sneak-using an item frame that holds an item, with the main hand, turns its contents one step
 * backwards instead of the usual forward turn.
 */
package net.callarel.industrialsteel;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.decoration.GlowItemFrame;
import net.minecraft.world.entity.decoration.ItemFrame;

public final class ReverseItemFrameRotationQoL implements ModInitializer
{
  /**
   * Item frames have eight rotation positions, 0 to 7.
   */
  private static final int ROTATION_STEPS = 8;

  @Override
  public void onInitialize()
  {
    UseEntityCallback.EVENT.register((player, level, hand, entity, hitResult) ->
    {
      if (hand != InteractionHand.MAIN_HAND
        || !player.isShiftKeyDown()
        || player.isSpectator()
        || !(entity instanceof final ItemFrame frame)
        || frame.getItem().isEmpty())
      {
        return InteractionResult.PASS;
      }

      // A position the player may not change fails the click instead of passing it on.
      if (!level.mayInteract(player, frame.blockPosition()))
      {
        return InteractionResult.FAIL;
      }

      if (!level.isClientSide())
      {
        // floorMod wraps negatives, so rotation 0 becomes 7 instead of -1.
        frame.setRotation(
          Math.floorMod(frame.getRotation() - 1, ROTATION_STEPS));
        level.playSound(
          null,
          frame.blockPosition(),
          frame instanceof GlowItemFrame
            ? SoundEvents.GLOW_ITEM_FRAME_ROTATE_ITEM
            : SoundEvents.ITEM_FRAME_ROTATE_ITEM,
          SoundSource.BLOCKS,
          1.0F,
          1.0F);
      }
      // Any result other than PASS ends handling here, so the default forward rotation does not
      // also run, on the client as well.
      return InteractionResult.SUCCESS;
    });
  }
}
