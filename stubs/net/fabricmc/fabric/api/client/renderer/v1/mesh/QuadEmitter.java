// Stand-in for Fabric's QuadEmitter: builds quads one at a time; each emit runs the pushed transforms (last pushed first).
package net.fabricmc.fabric.api.client.renderer.v1.mesh;

public interface QuadEmitter extends MutableQuadView {
	QuadEmitter emit();

	void pushTransform(QuadTransform transform);

	void popTransform();
}
