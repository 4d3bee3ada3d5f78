// Stand-in for Minecraft's DamageSource: what kind of damage it is, who caused it and what dealt it.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class DamageSource {
	private final ResourceKey<DamageType> type;
	private final Entity causingEntity;
	private final Entity directEntity;
	private final Vec3 damageSourcePosition;

	public DamageSource(ResourceKey<DamageType> type, Entity directEntity, Entity causingEntity, Vec3 position) {
		this.type = type;
		this.directEntity = directEntity;
		this.causingEntity = causingEntity;
		this.damageSourcePosition = position;
	}

	public DamageSource(ResourceKey<DamageType> type, Entity directEntity, Entity causingEntity) {
		this(type, directEntity, causingEntity, null);
	}

	public DamageSource(ResourceKey<DamageType> type) {
		this(type, null, null, null);
	}

	public ResourceKey<DamageType> typeKey() {
		return type;
	}

	public boolean is(ResourceKey<DamageType> key) {
		return type == key || type.equals(key);
	}

	public Entity getEntity() {
		return causingEntity;
	}

	public Entity getDirectEntity() {
		return directEntity;
	}

	public boolean isDirect() {
		return causingEntity == directEntity;
	}

	public Vec3 getSourcePosition() {
		return damageSourcePosition != null ? damageSourcePosition : directEntity != null ? directEntity.position() : null;
	}

	public String getMsgId() {
		// Takes the key's path, so IN_FIRE yields "in_fire"; Minecraft instead reads the
		// DamageType's own msgId, which is "inFire" for that type.
		return type.identifier().getPath();
	}

	public boolean isCreativePlayer() {
		return causingEntity instanceof Player player && player.getAbilities().instabuild;
	}

	@Override
	public String toString() {
		return "DamageSource (" + type.identifier() + ")";
	}
}
