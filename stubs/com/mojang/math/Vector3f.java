// Stand-in for Mojang's old Vector3f (before JOML): a float vector, here a JOML Vector3f so that newer APIs accept it.
package com.mojang.math;

import net.minecraft.world.phys.Vec3;

public class Vector3f extends org.joml.Vector3f {
	public Vector3f() {
	}

	public Vector3f(float x, float y, float z) {
		super(x, y, z);
	}

	public Vector3f(Vec3 vec) {
		super((float) vec.x, (float) vec.y, (float) vec.z);
	}
}
