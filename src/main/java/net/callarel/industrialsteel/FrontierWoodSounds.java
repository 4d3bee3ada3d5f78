/*
 * Supplies the sound types used by the frontier wood blocks. Right now these are vanilla wood and
 * grass sounds. A helper can also build a custom sound type whose five events are registered under
 * the "ideas" namespace as frontier.<material>.<action>.
 */
package net.callarel.industrialsteel;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.block.SoundType;

public final class FrontierWoodSounds {
    public static final SoundType WOOD = SoundType.WOOD;
    public static final SoundType LEAVES = SoundType.GRASS;
    public static final SoundType SAPLING = SoundType.GRASS;

    private FrontierWoodSounds() {
    }

    /**
     * Uses the given volume and a fixed pitch of 1.0, registering one event per action each time
     * it is called.
     */
    private static SoundType material(String material, float volume) {
        return new SoundType(
                volume,
                1.0F,
                event(material, "break"),
                event(material, "step"),
                event(material, "place"),
                event(material, "hit"),
                event(material, "fall")
        );
    }

    private static SoundEvent event(String material, String action) {
        Identifier id = Identifier.fromNamespaceAndPath(
                "ideas",
                "frontier." + material + "." + action
        );
        return Registry.register(BuiltInRegistries.SOUND_EVENT, id, SoundEvent.createVariableRangeEvent(id));
    }
}
