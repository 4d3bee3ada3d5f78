// Stand-in for Blaze3D's RenderPipeline: a named GPU pipeline; here only its name is kept.
package com.mojang.blaze3d.pipeline;

public record RenderPipeline(String name) {
}
