// Stand-in for Minecraft's CubeDefinition: one box of a model part (origin, size, texture offset).
package net.minecraft.client.model.geom.builders;

public record CubeDefinition(String comment, int texU, int texV, float originX, float originY, float originZ, float width, float height, float depth, boolean mirror) {
}
