/*
 * Registers seven sound events under the "ideas" namespace with a "tool." path prefix, all as
 * static field initializers that run when the class is first loaded.
 */
package net.callarel.industrialsteel;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;

public final class ToolEffectSounds {
    public static final SoundEvent MAGNET_PULL = register("magnet.pull");
    public static final SoundEvent REPAIR_APPLY = register("repair.apply");
    public static final SoundEvent MODE_SELECT = register("utility_tool.mode");
    public static final SoundEvent CONTAINER_SORT = register("utility_tool.sort");
    public static final SoundEvent STARLIGHT_DRINK = register("starlight.drink");
    public static final SoundEvent STARLIGHT_REVEAL = register("starlight.reveal");
    public static final SoundEvent STARLIGHT_ARRIVE = register("starlight.arrive");

    private ToolEffectSounds() {}
    /**
     * Empty on purpose: calling it forces class initialization, so the sound fields register at a
     * point of the caller's choosing.
     */
    public static void bootstrap() {}

    private static SoundEvent register(String suffix) {
        // "magnet.pull" becomes "ideas:tool.magnet.pull"; the same id names both the registry key
        // and the sound.
        Identifier id = Identifier.fromNamespaceAndPath("ideas", "tool." + suffix);
        return Registry.register(BuiltInRegistries.SOUND_EVENT, ResourceKey.create(Registries.SOUND_EVENT, id),
            SoundEvent.createVariableRangeEvent(id));
    }
}
