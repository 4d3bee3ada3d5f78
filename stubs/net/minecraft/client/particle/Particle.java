// Stand-in for Minecraft's Particle: a client particle's position, motion and age.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;

public class Particle {
	protected final ClientLevel level;
	public double x;
	public double y;
	public double z;
	public double xd;
	public double yd;
	public double zd;
	protected int age;
	protected int lifetime = 20;

	protected Particle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
		this.level = level;
		this.x = x;
		this.y = y;
		this.z = z;
		this.xd = xd;
		this.yd = yd;
		this.zd = zd;
	}

	public void tick() {
		// Expiry here only stops the motion, while Minecraft's Particle removes itself.
		if (age++ >= lifetime) {
			return;
		}
		x += xd;
		y += yd;
		z += zd;
	}

	public boolean isAlive() {
		return age < lifetime;
	}
}
