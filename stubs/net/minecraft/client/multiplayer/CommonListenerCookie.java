// Stand-in for Minecraft's client CommonListenerCookie: what the client keeps from the configuration phase for the play listener.
package net.minecraft.client.multiplayer;

import com.mojang.authlib.GameProfile;

public record CommonListenerCookie(GameProfile localGameProfile) {
}
