// Stand-in for Minecraft's BlockDisplayContext: names where a block model is shown outside the world (e.g. on a mooshroom's back).
package net.minecraft.client.renderer.block;

public record BlockDisplayContext(String name) {
}
