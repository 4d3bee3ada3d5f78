// Stand-in for Minecraft's PartDefinition: a model part's cubes, pose and named children, bakeable into a ModelPart.
package net.minecraft.client.model.geom.builders;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.UnaryOperator;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;

public class PartDefinition {
	private final List<CubeDefinition> cubes;
	private final PartPose partPose;
	private final Map<String, PartDefinition> children = new LinkedHashMap<>();

	PartDefinition(List<CubeDefinition> cubes, PartPose partPose) {
		this.cubes = cubes;
		this.partPose = partPose;
	}

	public PartDefinition addOrReplaceChild(String name, CubeListBuilder cubes, PartPose pose) {
		PartDefinition child = new PartDefinition(cubes.getCubes(), pose);
		PartDefinition old = children.put(name, child);
		if (old != null) {
			child.children.putAll(old.children);
		}
		return child;
	}

	public PartDefinition getChild(String name) {
		return children.get(name);
	}

	public Map<String, PartDefinition> children() {
		return children;
	}

	public PartPose pose() {
		return partPose;
	}

	public List<CubeDefinition> cubes() {
		return cubes;
	}

	PartDefinition transformed(UnaryOperator<PartPose> transform) {
		PartDefinition copy = new PartDefinition(cubes, transform.apply(partPose));
		copy.children.putAll(children);
		return copy;
	}

	public ModelPart bake(int texWidth, int texHeight) {
		Map<String, ModelPart> baked = new LinkedHashMap<>();
		children.forEach((name, child) -> baked.put(name, child.bake(texWidth, texHeight)));
		// In this stub texWidth and texHeight reach no cube. Minecraft bakes each cube's texture
		// coordinates against them.
		ModelPart part = new ModelPart(cubes, baked);
		part.setInitialPose(partPose);
		part.loadPose(partPose);
		return part;
	}
}
