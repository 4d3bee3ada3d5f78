// Stand-in for Minecraft's LookControl: turns a mob's head toward a point it was told to look at.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class LookControl {
	protected final Mob mob;
	protected float yMaxRotSpeed;
	protected float xMaxRotAngle;
	protected int lookAtCooldown;
	protected double wantedX;
	protected double wantedY;
	protected double wantedZ;

	public LookControl(Mob mob) {
		this.mob = mob;
	}

	public void setLookAt(Vec3 pos) {
		setLookAt(pos.x, pos.y, pos.z);
	}

	public void setLookAt(Entity entity) {
		setLookAt(entity.getX(), entity.getEyeY(), entity.getZ());
	}

	public void setLookAt(Entity entity, float yMaxRotSpeed, float xMaxRotAngle) {
		setLookAt(entity.getX(), entity.getEyeY(), entity.getZ(), yMaxRotSpeed, xMaxRotAngle);
	}

	public void setLookAt(double x, double y, double z) {
		setLookAt(x, y, z, mob.getHeadRotSpeed(), mob.getMaxHeadXRot());
	}

	public void setLookAt(double x, double y, double z, float yMaxRotSpeed, float xMaxRotAngle) {
		wantedX = x;
		wantedY = y;
		wantedZ = z;
		this.yMaxRotSpeed = yMaxRotSpeed;
		this.xMaxRotAngle = xMaxRotAngle;
		lookAtCooldown = 2;
	}

	public boolean isLookingAtTarget() {
		return lookAtCooldown > 0;
	}

	public double getWantedX() {
		return wantedX;
	}

	public double getWantedY() {
		return wantedY;
	}

	public double getWantedZ() {
		return wantedZ;
	}

	public void tick() {
		// Minecraft's tick first resets pitch to 0, and while a path is running it turns an idle
		// head back toward the body. Here an idle mob keeps its last head angles.
		if (lookAtCooldown <= 0) {
			return;
		}
		lookAtCooldown--;
		double dx = wantedX - mob.getX();
		double dy = wantedY - mob.getEyeY();
		double dz = wantedZ - mob.getZ();
		double horizontal = Math.sqrt(dx * dx + dz * dz);
		float wantedYaw = (float) (Math.atan2(dz, dx) * (180.0 / Math.PI)) - 90.0F;
		float wantedPitch = (float) -(Math.atan2(dy, horizontal) * (180.0 / Math.PI));
		mob.setYHeadRot(rotateTowards(mob.getYHeadRot(), wantedYaw, yMaxRotSpeed));
		mob.setXRot(rotateTowards(mob.getXRot(), Math.max(-xMaxRotAngle, Math.min(xMaxRotAngle, wantedPitch)), xMaxRotAngle));
	}

	protected float rotateTowards(float from, float to, float maxDelta) {
		float delta = (float) Math.IEEEremainder(to - from, 360.0);
		return from + Math.max(-maxDelta, Math.min(maxDelta, delta));
	}
}
