/*
 * Exposes the item entity's private target UUID field through a getter that Mixin generates on
 * ItemEntity.
 */
package net.callarel.industrialsteel.mixin;

import java.util.UUID;

import net.minecraft.world.entity.item.ItemEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(ItemEntity.class)
public interface ItemEntityPickupAccessor {
    @Accessor("target")
    UUID ideas$getPickupTarget();
}
