// Stand-in for Minecraft's PacketUtils: makes a packet run on the game thread (here there is only one thread, so it checks and goes on).
package net.minecraft.network.protocol;

import java.util.Objects;

import net.minecraft.network.PacketListener;

public final class PacketUtils {
	private PacketUtils() {
	}

	public static <T extends PacketListener> void ensureRunningOnSameThread(Packet<T> packet, T listener, Object executor) {
		Objects.requireNonNull(packet, "packet");
		Objects.requireNonNull(listener, "listener");
		Objects.requireNonNull(executor, "executor");
	}
}
