// Stand-in for Minecraft's SoundType: the sounds a block makes (break, step, place, hit, fall).
package net.minecraft.world.level.block;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;

public class SoundType {
	/**
	 * Each preset here uses its one break sound for step, place, hit and fall too, at volume and
	 * pitch 1, unlike Minecraft, whose presets have separate sounds and give sand, gravel and wool
	 * their own.
	 */
	public static final SoundType STONE = of(SoundEvents.STONE_BREAK);
	public static final SoundType WOOD = of(SoundEvents.WOOD_BREAK);
	public static final SoundType GRASS = of(SoundEvents.GRASS_BREAK);
	public static final SoundType WET_GRASS = of(SoundEvents.GRASS_BREAK);
	public static final SoundType ROOTS = of(SoundEvents.GRASS_BREAK);
	public static final SoundType CROP = of(SoundEvents.CROP_BREAK);
	public static final SoundType METAL = of(SoundEvents.METAL_BREAK);
	public static final SoundType COPPER = of(SoundEvents.METAL_BREAK);
	public static final SoundType LADDER = of(SoundEvents.WOOD_BREAK);
	public static final SoundType GLASS = of(SoundEvents.GLASS_BREAK);
	public static final SoundType AMETHYST = of(SoundEvents.GLASS_BREAK);
	public static final SoundType SAND = of(SoundEvents.GRASS_BREAK);
	public static final SoundType GRAVEL = of(SoundEvents.GRASS_BREAK);
	public static final SoundType WOOL = of(SoundEvents.GRASS_BREAK);
	public final float volume;
	public final float pitch;
	private final SoundEvent breakSound;
	private final SoundEvent stepSound;
	private final SoundEvent placeSound;
	private final SoundEvent hitSound;
	private final SoundEvent fallSound;

	public SoundType(float volume, float pitch, SoundEvent breakSound, SoundEvent stepSound, SoundEvent placeSound, SoundEvent hitSound, SoundEvent fallSound) {
		this.volume = volume;
		this.pitch = pitch;
		this.breakSound = breakSound;
		this.stepSound = stepSound;
		this.placeSound = placeSound;
		this.hitSound = hitSound;
		this.fallSound = fallSound;
	}

	/** The short form: one sound for breaking, one for placing (and for the rest). */
	public SoundType(float volume, float pitch, SoundEvent breakSound, SoundEvent placeSound) {
		this(volume, pitch, breakSound, placeSound, placeSound, placeSound, placeSound);
	}

	private static SoundType of(SoundEvent sound) {
		return new SoundType(1.0F, 1.0F, sound, sound);
	}

	public float getVolume() {
		return volume;
	}

	public float getPitch() {
		return pitch;
	}

	public SoundEvent getBreakSound() {
		return breakSound;
	}

	public SoundEvent getStepSound() {
		return stepSound;
	}

	public SoundEvent getPlaceSound() {
		return placeSound;
	}

	public SoundEvent getHitSound() {
		return hitSound;
	}

	public SoundEvent getFallSound() {
		return fallSound;
	}
}
