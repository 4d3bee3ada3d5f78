// Stand-in for Minecraft's Rotations: x, y and z angles in degrees.
package net.minecraft.core;

public record Rotations(float x, float y, float z) {
}
