/*
 * Exposes two fields of class_9990 through a Mixin accessor interface, so callers can read either
 * field and assign it a new class_583 value.
 */
package net.callarel.industrialsteel.mixin;

import net.minecraft.class_583;
import net.minecraft.class_9990;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_9990.class)
public interface AgeableRendererModelsAccessor {
    @Accessor("field_53177")
    class_583<?> ideas$adultModel();

    @Accessor("field_53178")
    class_583<?> ideas$babyModel();

    /**
     * Mutable lets this setter write the field even when the field is declared final.
     */
    @Mutable
    @Accessor("field_53177")
    void ideas$setAdultModel(class_583<?> model);

    @Mutable
    @Accessor("field_53178")
    void ideas$setBabyModel(class_583<?> model);
}
