// Stand-in for Blaze3D's VertexConsumer: receives vertices; here the buffers only record what they are given.
package com.mojang.blaze3d.vertex;

import org.joml.Vector3f;

public interface VertexConsumer {
	VertexConsumer addVertex(float x, float y, float z);

	VertexConsumer setColor(int argb);

	default VertexConsumer addVertex(PoseStack.Pose pose, float x, float y, float z) {
		Vector3f moved = pose.pose().transformPosition(x, y, z, new Vector3f());
		return addVertex(moved.x, moved.y, moved.z);
	}

	default VertexConsumer setLight(int light) {
		return this;
	}

	default VertexConsumer setOverlay(int overlay) {
		return this;
	}
}
