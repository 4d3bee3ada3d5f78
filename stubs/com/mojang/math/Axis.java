// Stand-in for Mojang's Axis: makes rotation quaternions about the positive and negative X, Y and Z axes.
package com.mojang.math;

import org.joml.Quaternionf;

@FunctionalInterface
public interface Axis {
	Axis XN = radians -> new Quaternionf().rotationX(-radians);
	Axis XP = radians -> new Quaternionf().rotationX(radians);
	Axis YN = radians -> new Quaternionf().rotationY(-radians);
	Axis YP = radians -> new Quaternionf().rotationY(radians);
	Axis ZN = radians -> new Quaternionf().rotationZ(-radians);
	Axis ZP = radians -> new Quaternionf().rotationZ(radians);

	Quaternionf rotation(float radians);

	default Quaternionf rotationDegrees(float degrees) {
		return rotation(degrees * ((float) Math.PI / 180.0F));
	}
}
