/*
 * Calls method_14251 to move the player, then reports success only if method_14220 is the same
 * destination object and method_5649(x, y, z) is below 1.0E-6.
 */
package net.callarel.industrialsteel.legacy;

import net.minecraft.class_3218;
import net.minecraft.class_3222;

public final class NativePlayerTravel {
    private NativePlayerTravel() {
    }

    public static boolean teleport(class_3222 player, class_3218 destination, double x, double y, double z,
                                   float yaw, float pitch) {
        player.method_14251(destination, x, y, z, yaw, pitch);
        return player.method_14220() == destination && player.method_5649(x, y, z) < 1.0E-6;
    }
}
