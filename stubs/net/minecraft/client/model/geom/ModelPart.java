// Stand-in for Minecraft's ModelPart: a baked part with its cubes, named children and a mutable pose.
package net.minecraft.client.model.geom;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import net.minecraft.client.model.geom.builders.CubeDefinition;

public final class ModelPart {
	public float x;
	public float y;
	public float z;
	public float xRot;
	public float yRot;
	public float zRot;
	public float xScale = 1.0F;
	public float yScale = 1.0F;
	public float zScale = 1.0F;
	public boolean visible = true;
	public boolean skipDraw;
	private final List<CubeDefinition> cubes;
	private final Map<String, ModelPart> children;
	private PartPose initialPose = PartPose.ZERO;

	/**
	 * The stub keeps the unbaked cube definitions, whereas Minecraft's ModelPart holds baked cubes
	 * with texture coordinates.
	 */
	public ModelPart(List<CubeDefinition> cubes, Map<String, ModelPart> children) {
		this.cubes = cubes;
		this.children = children;
	}

	public List<CubeDefinition> cubes() {
		return cubes;
	}

	public boolean hasChild(String name) {
		return children.containsKey(name);
	}

	public ModelPart getChild(String name) {
		ModelPart child = children.get(name);
		if (child == null) {
			throw new NoSuchElementException("Can't find part " + name);
		}
		return child;
	}

	public Map<String, ModelPart> children() {
		return children;
	}

	public PartPose storePose() {
		return new PartPose(x, y, z, xRot, yRot, zRot, xScale, yScale, zScale);
	}

	public void loadPose(PartPose pose) {
		x = pose.x();
		y = pose.y();
		z = pose.z();
		xRot = pose.xRot();
		yRot = pose.yRot();
		zRot = pose.zRot();
		xScale = pose.xScale();
		yScale = pose.yScale();
		zScale = pose.zScale();
	}

	public void setInitialPose(PartPose pose) {
		initialPose = pose;
	}

	public PartPose getInitialPose() {
		return initialPose;
	}

	public void resetPose() {
		loadPose(initialPose);
	}

	public List<ModelPart> getAllParts() {
		List<ModelPart> all = new ArrayList<>();
		all.add(this);
		for (ModelPart child : children.values()) {
			all.addAll(child.getAllParts());
		}
		return all;
	}

	/** Applies this part's offset (in 1/16 block), rotation (Z, Y, X order) and scale. */
	public void translateAndRotate(PoseStack pose) {
		pose.translate(x / 16.0F, y / 16.0F, z / 16.0F);
		if (xRot != 0 || yRot != 0 || zRot != 0) {
			pose.mulPose(Axis.ZP.rotation(zRot));
			pose.mulPose(Axis.YP.rotation(yRot));
			pose.mulPose(Axis.XP.rotation(xRot));
		}
		if (xScale != 1 || yScale != 1 || zScale != 1) {
			pose.scale(xScale, yScale, zScale);
		}
	}

	/** Counts the visible cubes this part would draw (with its children). */
	public int visibleCubeCount() {
		// Minecraft's ModelPart has no such count; in this stub it stands in for drawing.
		if (!visible || skipDraw) {
			return 0;
		}
		int count = cubes.size();
		for (ModelPart child : children.values()) {
			count += child.visibleCubeCount();
		}
		return count;
	}
}
