// Stand-in for Minecraft's RegistryFriendlyByteBuf: a byte buffer that may name registry elements.
package net.minecraft.network;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
	public RegistryFriendlyByteBuf() {
	}

	public RegistryFriendlyByteBuf(FriendlyByteBuf source) {
		super(source);
	}
}
