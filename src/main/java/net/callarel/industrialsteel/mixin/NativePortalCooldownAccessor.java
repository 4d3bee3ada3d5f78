/*
 * Accessor that lets other code set field_6018 of class_1297 by casting an entity to this
 * interface.
 */
package net.callarel.industrialsteel.mixin;

import net.minecraft.class_1297;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1297.class)
public interface NativePortalCooldownAccessor {
    @Accessor("field_6018")
    void ideas$setPortalCooldown(int value);
}
