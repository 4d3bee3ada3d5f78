// Stand-in for Minecraft's DamageType: a kind of damage, with its message id and the exhaustion it causes.
package net.minecraft.world.damagesource;

public record DamageType(String msgId, float exhaustion) {
}
