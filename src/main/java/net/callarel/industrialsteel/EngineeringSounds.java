/*
 * Defines the copper engineering sound events, each registered under
 * ideas:engineering.copper.<action> when the class first initializes.
 */
package net.callarel.industrialsteel;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.block.SoundType;

public final class EngineeringSounds {
    /**
     * Registration runs in static initializers, so the class must first be touched while the
     * sound-event registry still accepts entries.
     */
    public static final SoundEvent BREAK = register("break");
    public static final SoundEvent STEP = register("step");
    public static final SoundEvent PLACE = register("place");
    public static final SoundEvent HIT = register("hit");
    public static final SoundEvent FALL = register("fall");
    public static final SoundEvent ROTATE = register("rotate");

    /**
     * A plain alias of the vanilla copper sound group; it does not use the events above.
     */
    public static final SoundType COPPER = SoundType.COPPER;

    private EngineeringSounds() {
    }

    private static SoundEvent register(final String action) {
        // For example, "rotate" becomes ideas:engineering.copper.rotate, which serves as both the
        // registry key and the event's sound id.
        final Identifier id = Identifier.fromNamespaceAndPath(
                "ideas",
                "engineering.copper." + action
        );
        return Registry.register(
                BuiltInRegistries.SOUND_EVENT,
                ResourceKey.create(Registries.SOUND_EVENT, id),
                SoundEvent.createVariableRangeEvent(id)
        );
    }
}
