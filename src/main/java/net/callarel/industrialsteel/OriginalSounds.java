/*
 * Registers the mod's sound events under the "ideas" namespace during class initialization and
 * exposes them as constants, a custom material sound type, and a matching block set and wood type.
 * Every event goes through register, which also records it in EVENTS by its path so creature can
 * later find the creature sounds, which have no fields of their own. Static initializers and field
 * initializers run in textual order: the other sound groups bootstrap first, then EVENTS is
 * created, then the fields, then the creature loop. Any register call placed above EVENTS would
 * find the map still null.
 */
package net.callarel.industrialsteel;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import net.callarel.industrialsteel.legacy.NativeSoundSet;
import net.fabricmc.fabric.api.object.builder.v1.block.type.BlockSetTypeBuilder;
import net.fabricmc.fabric.api.object.builder.v1.block.type.WoodTypeBuilder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.WoodType;

public final class OriginalSounds {
    // The other sound groups register before any of the sounds declared here.
    static {
        SomnaraEffectSounds.bootstrap();
        UtilityFeatureSounds.bootstrap();
        ToolEffectSounds.bootstrap();
        MycologySounds.bootstrap();
        CreatureFoleySounds.bootstrap();
    }

    /**
     * Maps each registered path to its event in insertion order; its position above every field
     * that calls register is what makes it non-null when they run.
     */
    private static final Map<String, SoundEvent> EVENTS = new LinkedHashMap<>();

    /**
     * material registers five events, e.g. "block.somnara_stone.break", "...step", "...place",
     * "...hit" and "...fall", all at volume and pitch 1.0.
     */
    public static final SoundType STONE = material("somnara_stone");
    /**
     * These groups reuse vanilla SoundType instances and register nothing new.
     */
    public static final SoundType WOOD = SoundType.WOOD;
    public static final SoundType CLOUD = SoundType.WOOL;
    public static final SoundType SOIL = SoundType.GRAVEL;
    public static final SoundType FOLIAGE = SoundType.GRASS;
    public static final SoundType CRYSTAL = SoundType.AMETHYST;
    public static final SoundEvent DOOR_CLOSE = register("block.aurora.door_close");
    public static final SoundEvent DOOR_OPEN = register("block.aurora.door_open");
    public static final SoundEvent TRAPDOOR_CLOSE = register("block.aurora.trapdoor_close");
    public static final SoundEvent TRAPDOOR_OPEN = register("block.aurora.trapdoor_open");
    public static final SoundEvent CLICK_OFF = register("block.aurora.click_off");
    public static final SoundEvent CLICK_ON = register("block.aurora.click_on");
    public static final SoundEvent GATE_CLOSE = register("block.aurora.gate_close");
    public static final SoundEvent GATE_OPEN = register("block.aurora.gate_open");
    /**
     * Copies oak's block set behaviour but swaps in the aurora events; the same click pair serves
     * both pressure plates and buttons.
     */
    public static final BlockSetType AURORA_SET = BlockSetTypeBuilder.copyOf(BlockSetType.OAK)
            .soundType(WOOD)
            .doorCloseSound(DOOR_CLOSE)
            .doorOpenSound(DOOR_OPEN)
            .trapdoorCloseSound(TRAPDOOR_CLOSE)
            .trapdoorOpenSound(TRAPDOOR_OPEN)
            .pressurePlateClickOffSound(CLICK_OFF)
            .pressurePlateClickOnSound(CLICK_ON)
            .buttonClickOffSound(CLICK_OFF)
            .buttonClickOnSound(CLICK_ON)
            .register(Identifier.fromNamespaceAndPath("ideas", "aurora"));
    /**
     * Registered under the same id as AURORA_SET and bound to it, so it must be initialized after
     * that field.
     */
    public static final WoodType AURORA_WOOD = WoodTypeBuilder.copyOf(WoodType.OAK)
            .soundType(WOOD)
            .hangingSignSoundType(WOOD)
            .fenceGateCloseSound(GATE_CLOSE)
            .fenceGateOpenSound(GATE_OPEN)
            .register(Identifier.fromNamespaceAndPath("ideas", "aurora"), AURORA_SET);
    /**
     * The same aurora sounds for NativeSoundBlocks. Wooden doors and trapdoors open by hand.
     */
    public static final NativeSoundSet AURORA_SOUNDS = new NativeSoundSet("aurora", true, WOOD,
            DOOR_CLOSE, DOOR_OPEN, TRAPDOOR_CLOSE, TRAPDOOR_OPEN, CLICK_OFF, CLICK_ON, CLICK_OFF, CLICK_ON,
            GATE_CLOSE, GATE_OPEN);

    static {
        // Registers 4 creatures times 5 actions, 20 events such as "entity.halo_hare.hurt",
        // reachable only through creature.
        for (String creature : new String[] {"cloud_grazer", "halo_hare", "glimmermoth", "aether_warden"}) {
            for (String action : new String[] {"ambient", "hurt", "death", "step", "interact"}) {
                register("entity." + creature + "." + action);
            }
        }
    }

    private OriginalSounds() {
    }

    public static SoundEvent creature(SomnaraCreature.Kind kind, String action) {
        // The key is the enum constant name lower-cased with Locale.ROOT, so a constant HALO_HARE
        // with action "hurt" looks up "entity.halo_hare.hurt".
        SoundEvent event = EVENTS.get("entity." + kind.name().toLowerCase(Locale.ROOT) + "." + action);
        // An unregistered kind or an action outside the five registered ones fails loudly instead
        // of returning null.
        if (event == null) {
            throw new IllegalArgumentException("Unknown creature sound: " + kind + "/" + action);
        }
        return event;
    }

    private static SoundType material(String material) {
        String prefix = "block." + material + ".";
        return new SoundType(1.0F, 1.0F, register(prefix + "break"), register(prefix + "step"), register(prefix + "place"), register(prefix + "hit"), register(prefix + "fall"));
    }

    private static SoundEvent register(String name) {
        Identifier id = Identifier.fromNamespaceAndPath("ideas", name);
        // The registry key and the event's own location share the same id.
        SoundEvent event = Registry.register(BuiltInRegistries.SOUND_EVENT, ResourceKey.create(Registries.SOUND_EVENT, id), SoundEvent.createVariableRangeEvent(id));
        EVENTS.put(name, event);
        return event;
    }
}
