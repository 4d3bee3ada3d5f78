// Stand-in for Fabric API's BlockSetTypeBuilder: builds and registers a BlockSetType, starting from another's settings.
package net.fabricmc.fabric.api.object.builder.v1.block.type;

import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.BlockSetType;

public final class BlockSetTypeBuilder {
	private boolean openableByHand = true;
	private boolean openableByWindCharge = true;
	private boolean buttonActivatedByArrows = true;
	private BlockSetType.PressurePlateSensitivity sensitivity = BlockSetType.PressurePlateSensitivity.EVERYTHING;
	private SoundType soundType = SoundType.WOOD;
	/**
	 * These sounds start as null, so a type built without setting them has no sounds, while
	 * Fabric's builder starts them at the wooden door, trapdoor, pressure plate and button sounds.
	 */
	private SoundEvent doorClose, doorOpen, trapdoorClose, trapdoorOpen, plateOff, plateOn, buttonOff, buttonOn;

	public static BlockSetTypeBuilder copyOf(BlockSetType type) {
		BlockSetTypeBuilder builder = new BlockSetTypeBuilder();
		builder.openableByHand = type.canOpenByHand();
		builder.openableByWindCharge = type.canOpenByWindCharge();
		builder.buttonActivatedByArrows = type.canButtonBeActivatedByArrows();
		builder.sensitivity = type.pressurePlateSensitivity();
		builder.soundType = type.soundType();
		builder.doorClose = type.doorClose();
		builder.doorOpen = type.doorOpen();
		builder.trapdoorClose = type.trapdoorClose();
		builder.trapdoorOpen = type.trapdoorOpen();
		builder.plateOff = type.pressurePlateClickOff();
		builder.plateOn = type.pressurePlateClickOn();
		builder.buttonOff = type.buttonClickOff();
		builder.buttonOn = type.buttonClickOn();
		return builder;
	}

	public static BlockSetTypeBuilder copyOf(BlockSetTypeBuilder other) {
		return copyOf(other.build("copy"));
	}

	public BlockSetTypeBuilder openableByHand(boolean value) { openableByHand = value; return this; }
	public BlockSetTypeBuilder openableByWindCharge(boolean value) { openableByWindCharge = value; return this; }
	public BlockSetTypeBuilder buttonActivatedByArrows(boolean value) { buttonActivatedByArrows = value; return this; }
	public BlockSetTypeBuilder pressurePlateSensitivity(BlockSetType.PressurePlateSensitivity value) { sensitivity = value; return this; }
	public BlockSetTypeBuilder soundType(SoundType value) { soundType = value; return this; }
	public BlockSetTypeBuilder doorCloseSound(SoundEvent value) { doorClose = value; return this; }
	public BlockSetTypeBuilder doorOpenSound(SoundEvent value) { doorOpen = value; return this; }
	public BlockSetTypeBuilder trapdoorCloseSound(SoundEvent value) { trapdoorClose = value; return this; }
	public BlockSetTypeBuilder trapdoorOpenSound(SoundEvent value) { trapdoorOpen = value; return this; }
	public BlockSetTypeBuilder pressurePlateClickOffSound(SoundEvent value) { plateOff = value; return this; }
	public BlockSetTypeBuilder pressurePlateClickOnSound(SoundEvent value) { plateOn = value; return this; }
	public BlockSetTypeBuilder buttonClickOffSound(SoundEvent value) { buttonOff = value; return this; }
	public BlockSetTypeBuilder buttonClickOnSound(SoundEvent value) { buttonOn = value; return this; }

	public BlockSetType build(Identifier id) {
		return build(id.toString());
	}

	private BlockSetType build(String name) {
		return new BlockSetType(name, openableByHand, openableByWindCharge, buttonActivatedByArrows, sensitivity, soundType,
				doorClose, doorOpen, trapdoorClose, trapdoorOpen, plateOff, plateOn, buttonOff, buttonOn);
	}

	public BlockSetType register(Identifier id) {
		return BlockSetType.register(build(id));
	}
}
