/*
 * Registers twelve sound events under the "ideas" namespace with a "utility." path prefix when the
 * class first loads. It also maps the numeric modes of the weather and drone features to their
 * sounds.
 */
package net.callarel.industrialsteel;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;

public final class UtilityFeatureSounds {
    public static final SoundEvent GRAVITY_LAUNCH = register("gravity.launch");
    public static final SoundEvent WEATHER_SELECT = register("weather.select");
    public static final SoundEvent WEATHER_CLEAR = register("weather.clear");
    public static final SoundEvent WEATHER_RAIN = register("weather.rain");
    public static final SoundEvent WEATHER_THUNDER = register("weather.thunder");
    public static final SoundEvent SPEAKER_NOTE = register("speaker.note");
    public static final SoundEvent PORTAL_TUNE = register("portal.tune");
    public static final SoundEvent DRONE_COLLECTOR = register("drone.collector");
    public static final SoundEvent DRONE_REPULSOR = register("drone.repulsor");
    public static final SoundEvent DRONE_LAMP = register("drone.lamp");
    public static final SoundEvent LATTICE_GROW = register("lattice.grow");
    public static final SoundEvent POCKET_TRAVEL = register("pocket.travel");

    private UtilityFeatureSounds() {}
    /**
     * Empty so that calling it forces the static registrations to run.
     */
    public static void bootstrap() {}

    public static SoundEvent weather(int mode) {
        // Mode 1 gives rain and 2 gives thunder; 0 and any other value fall back to clear.
        return switch (mode) { case 1 -> WEATHER_RAIN; case 2 -> WEATHER_THUNDER; default -> WEATHER_CLEAR; };
    }

    public static SoundEvent drone(int mode) {
        // Mode numbers match UtilityDroneBlock's constants: 1 repulsor, 2 lamp, anything else
        // collector.
        return switch (mode) { case 1 -> DRONE_REPULSOR; case 2 -> DRONE_LAMP; default -> DRONE_COLLECTOR; };
    }

    private static SoundEvent register(String suffix) {
        // "drone.lamp" becomes "ideas:utility.drone.lamp", used for both the registry key and the
        // sound id.
        Identifier id = Identifier.fromNamespaceAndPath("ideas", "utility." + suffix);
        return Registry.register(BuiltInRegistries.SOUND_EVENT, ResourceKey.create(Registries.SOUND_EVENT, id),
            SoundEvent.createVariableRangeEvent(id));
    }
}
