// Stand-in for Fabric API's WoodTypeBuilder: builds and registers a WoodType, starting from another's settings.
package net.fabricmc.fabric.api.object.builder.v1.block.type;

import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.WoodType;

public final class WoodTypeBuilder {
	private SoundType soundType = SoundType.WOOD;
	/**
	 * Fabric's builder starts hanging signs at the hanging-sign sound type and fence gates at the
	 * vanilla gate sounds; this stub starts hanging signs at the wood sound type and leaves both
	 * gate sounds null unless they are set or copied.
	 */
	private SoundType hangingSignSoundType = SoundType.WOOD;
	private SoundEvent fenceGateClose;
	private SoundEvent fenceGateOpen;

	public static WoodTypeBuilder copyOf(WoodType type) {
		WoodTypeBuilder builder = new WoodTypeBuilder();
		builder.soundType = type.soundType();
		builder.hangingSignSoundType = type.hangingSignSoundType();
		builder.fenceGateClose = type.fenceGateClose();
		builder.fenceGateOpen = type.fenceGateOpen();
		return builder;
	}

	public WoodTypeBuilder soundType(SoundType value) { soundType = value; return this; }
	public WoodTypeBuilder hangingSignSoundType(SoundType value) { hangingSignSoundType = value; return this; }
	public WoodTypeBuilder fenceGateCloseSound(SoundEvent value) { fenceGateClose = value; return this; }
	public WoodTypeBuilder fenceGateOpenSound(SoundEvent value) { fenceGateOpen = value; return this; }

	public WoodType build(Identifier id, BlockSetType setType) {
		return new WoodType(id.toString(), setType, soundType, hangingSignSoundType, fenceGateClose, fenceGateOpen);
	}

	public WoodType register(Identifier id, BlockSetType setType) {
		return WoodType.register(build(id, setType));
	}
}
