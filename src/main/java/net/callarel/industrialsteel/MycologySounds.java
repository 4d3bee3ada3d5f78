/*
 * Registers mushroom sound events under the "ideas" namespace and bundles two sets of them into
 * block SoundTypes. Registration happens as the static fields initialize, in declaration order.
 * The SoundEvent fields must therefore stay above FRESH and DRY, which read them. bootstrap() has
 * an empty body and only serves to trigger that initialization.
 */
package net.callarel.industrialsteel;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.block.SoundType;

/** Sound events and sound types for mushroom blocks. */
public final class MycologySounds {
    public static final SoundEvent FRESH_BREAK = register("fresh.break");
    public static final SoundEvent FRESH_STEP = register("fresh.step");
    public static final SoundEvent FRESH_PLACE = register("fresh.place");
    public static final SoundEvent FRESH_HIT = register("fresh.hit");
    public static final SoundEvent FRESH_FALL = register("fresh.fall");

    public static final SoundEvent DRY_BREAK = register("dry.break");
    public static final SoundEvent DRY_STEP = register("dry.step");
    public static final SoundEvent DRY_PLACE = register("dry.place");
    public static final SoundEvent DRY_HIT = register("dry.hit");
    public static final SoundEvent DRY_FALL = register("dry.fall");

    /**
     * These four events belong to neither SoundType below.
     */
    public static final SoundEvent REHYDRATE = register("rehydrate");
    public static final SoundEvent BRUSH = register("brush");
    public static final SoundEvent INFUSION_FILL = register("infusion.fill");
    public static final SoundEvent INFUSION_POUR = register("infusion.pour");

    /**
     * FRESH and DRY use the mycology events registered above, at the same volume and pitch as the
     * vanilla grass set.
     */
    public static final SoundType FRESH =
            new SoundType(1.0F, 1.0F, FRESH_BREAK, FRESH_STEP, FRESH_PLACE, FRESH_HIT, FRESH_FALL);

    /**
     * Uses the same volume and pitch as FRESH, so the two sets differ only in their events.
     */
    public static final SoundType DRY =
            new SoundType(1.0F, 1.0F, DRY_BREAK, DRY_STEP, DRY_PLACE, DRY_HIT, DRY_FALL);

    /**
     * Holds only statics, so it is never instantiated.
     */
    private MycologySounds() {}

    /** Forces class initialization so the sound events get registered. */
    public static void bootstrap() {}

    /**
     * For example, "fresh.break" becomes ideas:mycology.fresh.break, used both as the registry key
     * and as the event id. Registering the same suffix twice would collide on one key.
     */
    private static SoundEvent register(String suffix) {
        Identifier id = Identifier.fromNamespaceAndPath("ideas", "mycology." + suffix);
        return Registry.register(
                BuiltInRegistries.SOUND_EVENT,
                ResourceKey.create(Registries.SOUND_EVENT, id),
                SoundEvent.createVariableRangeEvent(id));
    }
}
