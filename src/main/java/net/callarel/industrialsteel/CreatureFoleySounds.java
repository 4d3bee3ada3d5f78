/*
 * Registers seventeen sound events as static fields, each under "ideas" with the path
 * "creature.<suffix>", so registration happens when the class is initialised.
 */
package net.callarel.industrialsteel;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;

public final class CreatureFoleySounds {
    /**
     * Fields initialise in declaration order, each through register; CAPYBARA_AMBIENT becomes
     * ideas:creature.capybara.ambient.
     */
    public static final SoundEvent CAPYBARA_AMBIENT = register("capybara.ambient");
    public static final SoundEvent CAPYBARA_HURT = register("capybara.hurt");
    public static final SoundEvent CAPYBARA_DEATH = register("capybara.death");
    public static final SoundEvent CAPYBARA_EAT = register("capybara.eat");
    public static final SoundEvent CAPYBARA_STEP = register("capybara.step");
    public static final SoundEvent CAPYBARA_ALARM = register("capybara.alarm");
    public static final SoundEvent MOOSHROOM_AMBIENT = register("mooshroom.ambient");
    public static final SoundEvent MOOSHROOM_HURT = register("mooshroom.hurt");
    public static final SoundEvent MOOSHROOM_DEATH = register("mooshroom.death");
    public static final SoundEvent MOOSHROOM_STEP = register("mooshroom.step");
    public static final SoundEvent MOOSHROOM_MILK = register("mooshroom.milk");
    public static final SoundEvent MOOSHROOM_SHEAR = register("mooshroom.shear");
    public static final SoundEvent MOOSHROOM_EAT = register("mooshroom.eat");
    public static final SoundEvent MOOSHROOM_CONVERT = register("mooshroom.convert");
    public static final SoundEvent SWIM = register("water.swim");
    public static final SoundEvent SPLASH = register("water.splash");
    public static final SoundEvent FAST_SPLASH = register("water.fast_splash");

    private CreatureFoleySounds() {
    }

    /**
     * Has no body; calling it only forces class initialisation, which runs every field
     * registration above exactly once.
     */
    public static void bootstrap() {
    }

    /**
     * A variable-range event takes its audible range from the volume it is played at rather than
     * from a fixed distance.
     */
    private static SoundEvent register(String suffix) {
        Identifier id = Identifier.fromNamespaceAndPath("ideas", "creature." + suffix);
        return Registry.register(
            BuiltInRegistries.SOUND_EVENT,
            ResourceKey.create(Registries.SOUND_EVENT, id),
            SoundEvent.createVariableRangeEvent(id)
        );
    }
}
