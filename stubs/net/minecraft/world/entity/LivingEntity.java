// Stand-in for Minecraft's LivingEntity: health, attributes, status effects, equipment, damage and death, item use, and simple movement.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
	private final AttributeMap attributes;
	private final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new LinkedHashMap<>();
	private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
	private float health;
	public int hurtTime;
	public int hurtDuration;
	public int deathTime;
	protected boolean dead;
	protected boolean jumping;
	public boolean swinging;
	public InteractionHand swingingArm;
	public int swingTime;
	private float yHeadRot;
	public float yBodyRot;
	private LivingEntity lastHurtByMob;
	private int lastHurtByMobTimestamp;
	private Entity lastHurtMob;
	private boolean fallFlying;
	protected ItemStack useItem = ItemStack.EMPTY;
	private InteractionHand usedItemHand = InteractionHand.MAIN_HAND;
	protected int useItemRemaining;
	private Optional<BlockPos> sleepingPos = Optional.empty();
	private int airSupply = 300;
	private double walkDist;
	private boolean wasInWater;

	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
		AttributeSupplier supplier = DefaultAttributes.hasSupplier(type) ? DefaultAttributes.getSupplier(type) : createLivingAttributes().build();
		attributes = new AttributeMap(supplier);
		health = getMaxHealth();
		for (EquipmentSlot slot : EquipmentSlot.values()) {
			equipment.put(slot, ItemStack.EMPTY);
		}
	}

	public static AttributeSupplier.Builder createLivingAttributes() {
		return AttributeSupplier.builder().add(Attributes.MAX_HEALTH).add(Attributes.KNOCKBACK_RESISTANCE).add(Attributes.MOVEMENT_SPEED)
				.add(Attributes.ARMOR).add(Attributes.ARMOR_TOUGHNESS).add(Attributes.MAX_ABSORPTION).add(Attributes.STEP_HEIGHT)
				.add(Attributes.SCALE).add(Attributes.GRAVITY).add(Attributes.SAFE_FALL_DISTANCE).add(Attributes.FALL_DAMAGE_MULTIPLIER)
				.add(Attributes.JUMP_STRENGTH).add(Attributes.OXYGEN_BONUS).add(Attributes.BURNING_TIME).add(Attributes.EXPLOSION_KNOCKBACK_RESISTANCE)
				.add(Attributes.WATER_MOVEMENT_EFFICIENCY).add(Attributes.MOVEMENT_EFFICIENCY).add(Attributes.ATTACK_KNOCKBACK);
	}

	public AttributeMap getAttributes() {
		return attributes;
	}

	public AttributeInstance getAttribute(Holder<net.minecraft.world.entity.ai.attributes.Attribute> attribute) {
		return attributes.getInstance(attribute);
	}

	public double getAttributeValue(Holder<net.minecraft.world.entity.ai.attributes.Attribute> attribute) {
		return attributes.getValue(attribute);
	}

	public double getAttributeBaseValue(Holder<net.minecraft.world.entity.ai.attributes.Attribute> attribute) {
		return attributes.getBaseValue(attribute);
	}

	public float getMaxHealth() {
		return (float) getAttributeValue(Attributes.MAX_HEALTH);
	}

	public float getHealth() {
		return health;
	}

	public void setHealth(float value) {
		health = Math.max(0.0F, Math.min(getMaxHealth(), value));
	}

	public void heal(float amount) {
		if (health > 0.0F) {
			setHealth(health + amount);
		}
	}

	public boolean isDeadOrDying() {
		return health <= 0.0F;
	}

	@Override
	public boolean isAlive() {
		return !isRemoved() && health > 0.0F;
	}

	public boolean isBaby() {
		return false;
	}

	public int getArmorValue() {
		return (int) Math.floor(getAttributeValue(Attributes.ARMOR));
	}

	// Status effects

	public Collection<MobEffectInstance> getActiveEffects() {
		return activeEffects.values();
	}

	public Map<Holder<MobEffect>, MobEffectInstance> getActiveEffectsMap() {
		return activeEffects;
	}

	public boolean hasEffect(Holder<MobEffect> effect) {
		return activeEffects.containsKey(effect);
	}

	public MobEffectInstance getEffect(Holder<MobEffect> effect) {
		return activeEffects.get(effect);
	}

	/**
	 * Every effect is accepted in this stub, unlike the game, where entity type tags make some
	 * types refuse certain effects, such as Poison and Regeneration.
	 */
	public boolean canBeAffected(MobEffectInstance instance) {
		return true;
	}

	public boolean addEffect(MobEffectInstance instance) {
		return addEffect(instance, null);
	}

	/** Adds the effect, or merges it into the running one of the same kind (stronger or longer wins). */
	public boolean addEffect(MobEffectInstance instance, Entity source) {
		if (!canBeAffected(instance)) {
			return false;
		}
		MobEffectInstance current = activeEffects.get(instance.getEffect());
		if (current == null) {
			activeEffects.put(instance.getEffect(), new MobEffectInstance(instance));
			return true;
		}
		return current.update(instance);
	}

	public void forceAddEffect(MobEffectInstance instance, Entity source) {
		activeEffects.put(instance.getEffect(), new MobEffectInstance(instance));
	}

	public boolean removeEffect(Holder<MobEffect> effect) {
		return activeEffects.remove(effect) != null;
	}

	public MobEffectInstance removeEffectNoUpdate(Holder<MobEffect> effect) {
		return activeEffects.remove(effect);
	}

	public boolean removeAllEffects() {
		boolean any = !activeEffects.isEmpty();
		activeEffects.clear();
		return any;
	}

	protected void tickEffects() {
		activeEffects.values().removeIf(instance -> !instance.tick(this));
	}

	// Equipment

	public ItemStack getItemBySlot(EquipmentSlot slot) {
		return equipment.get(slot);
	}

	public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
		equipment.put(slot, stack);
	}

	public ItemStack getItemInHand(InteractionHand hand) {
		return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
	}

	public void setItemInHand(InteractionHand hand, ItemStack stack) {
		setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
	}

	public ItemStack getMainHandItem() {
		return getItemInHand(InteractionHand.MAIN_HAND);
	}

	public ItemStack getOffhandItem() {
		return getItemInHand(InteractionHand.OFF_HAND);
	}

	public boolean isHolding(net.minecraft.world.item.Item item) {
		return getMainHandItem().is(item) || getOffhandItem().is(item);
	}

	public boolean hasInfiniteMaterials() {
		return false;
	}

	// Item use

	public void startUsingItem(InteractionHand hand) {
		ItemStack stack = getItemInHand(hand);
		if (!stack.isEmpty() && !isUsingItem()) {
			useItem = stack;
			usedItemHand = hand;
			useItemRemaining = stack.getItem().getUseDuration(stack, this);
		}
	}

	public boolean isUsingItem() {
		return !useItem.isEmpty();
	}

	public ItemStack getUseItem() {
		return useItem;
	}

	public InteractionHand getUsedItemHand() {
		return usedItemHand;
	}

	public int getUseItemRemainingTicks() {
		return useItemRemaining;
	}

	public int getTicksUsingItem() {
		return isUsingItem() ? useItem.getItem().getUseDuration(useItem, this) - useItemRemaining : 0;
	}

	/** Lets go of the used item early, as releasing the use key does. */
	public void releaseUsingItem() {
		if (isUsingItem()) {
			useItem.getItem().releaseUsing(useItem, level(), this, useItemRemaining);
		}
		stopUsingItem();
	}

	public void stopUsingItem() {
		useItem = ItemStack.EMPTY;
		useItemRemaining = 0;
	}

	protected void updatingUsingItem() {
		if (!isUsingItem()) {
			return;
		}
		if (getItemInHand(usedItemHand) != useItem) {
			stopUsingItem();
			return;
		}
		useItem.getItem().onUseTick(level(), this, useItem, useItemRemaining);
		if (--useItemRemaining <= 0) {
			ItemStack result = useItem.getItem().finishUsingItem(useItem, level(), this);
			if (result != useItem) {
				setItemInHand(usedItemHand, result);
			}
			stopUsingItem();
		}
	}

	public void swing(InteractionHand hand) {
		swinging = true;
		swingingArm = hand;
		swingTime = 0;
	}

	/** Swings the arm; updateSelf tells the swinging player's own client too (the stand-in has one record of it). */
	public void swing(InteractionHand hand, boolean updateSelf) {
		swing(hand);
	}

	public boolean isFallFlying() {
		return fallFlying;
	}

	public void setFallFlying(boolean fallFlying) {
		this.fallFlying = fallFlying;
	}

	public boolean isSleeping() {
		return sleepingPos.isPresent();
	}

	public Optional<BlockPos> getSleepingPos() {
		return sleepingPos;
	}

	public void startSleeping(BlockPos pos) {
		sleepingPos = Optional.of(pos.immutable());
		setPos(pos.getX() + 0.5, pos.getY() + 0.6875, pos.getZ() + 0.5);
	}

	public void stopSleeping() {
		sleepingPos = Optional.empty();
	}

	public float getYHeadRot() {
		return yHeadRot;
	}

	public void setYHeadRot(float rot) {
		yHeadRot = rot;
	}

	public int getAirSupply() {
		return airSupply;
	}

	public void setAirSupply(int air) {
		airSupply = air;
	}

	public int getMaxAirSupply() {
		return 300;
	}

	// Damage and death

	public LivingEntity getLastHurtByMob() {
		return lastHurtByMob;
	}

	public int getLastHurtByMobTimestamp() {
		return lastHurtByMobTimestamp;
	}

	public void setLastHurtByMob(LivingEntity mob) {
		lastHurtByMob = mob;
		lastHurtByMobTimestamp = tickCount;
	}

	public Entity getLastHurtMob() {
		return lastHurtMob;
	}

	public void setLastHurtMob(Entity entity) {
		lastHurtMob = entity;
	}

	/** Takes the damage (less with Resistance), remembers the attacker, plays the hurt sound, and dies at zero health. */
	@Override
	public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
		// Unlike the game, there is no invulnerability window after a hit, so every call with
		// positive damage lands in full, even twice in one tick.
		if (isInvulnerableTo(level, source) || isDeadOrDying() || amount <= 0) {
			return false;
		}
		MobEffectInstance resistance = getEffect(MobEffects.RESISTANCE);
		if (resistance != null) {
			amount = amount * Math.max(0, 5 - (resistance.getAmplifier() + 1)) / 5.0F;
		}
		if (source.getEntity() instanceof LivingEntity attacker) {
			setLastHurtByMob(attacker);
		}
		hurtArmor(source, amount);
		// Only Resistance lowers the damage in this stub; the game also takes off armour, armour
		// toughness, enchantment protection and absorption before health drops.
		setHealth(health - amount);
		hurtTime = hurtDuration = 10;
		if (isDeadOrDying() && !net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents.ALLOW_DEATH.invoker().allowDeath(this, source, amount)) {
			return true;
		}
		if (isDeadOrDying()) {
			SoundEvent death = getDeathSound();
			if (death != null) {
				playSound(death, getSoundVolume(), getVoicePitch());
			}
			die(source);
		} else {
			playHurtSound(source);
		}
		return true;
	}

	/** Wears what the entity has on (a player's armour); nothing for a plain living entity. */
	protected void hurtArmor(DamageSource source, float amount) {
	}

	protected void playHurtSound(DamageSource source) {
		SoundEvent sound = getHurtSound(source);
		if (sound != null) {
			playSound(sound, getSoundVolume(), getVoicePitch());
		}
	}

	/** Marks it dead (it is removed 20 ticks later) and tells Fabric's after-death listeners. */
	public void die(DamageSource source) {
		if (!dead) {
			dead = true;
			if (source.getEntity() instanceof LivingEntity killer) {
				killer.setLastHurtMob(this);
			}
			if (level() instanceof ServerLevel serverLevel) {
				dropAllDeathLoot(serverLevel, source);
				net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
			}
		}
	}

	/** Drops its loot table (data/<ns>/loot_table/entities/<type>.json) and, when a player killed it, its experience. */
	protected void dropAllDeathLoot(ServerLevel level, DamageSource source) {
		net.minecraft.resources.Identifier id = net.minecraft.core.registries.BuiltInRegistries.ENTITY_TYPE.getKey(getType());
		if (id != null && !(this instanceof Player)) {
			for (ItemStack stack : net.minecraft.world.level.storage.loot.LootTable.drops(id.withPrefix("entities/"), random)) {
				spawnAtLocation(level, stack);
			}
		}
		int experience = source.getEntity() instanceof Player ? getBaseExperienceReward(level) : 0;
		if (experience > 0) {
			// All the experience goes into a single orb here, while the game splits the reward
			// over several orbs of set sizes.
			level.addFreshEntity(new ExperienceOrb(level, getX(), getY(), getZ(), experience));
		}
	}

	protected int getBaseExperienceReward(ServerLevel level) {
		return 0;
	}

	/** A dead entity lies 20 ticks, then is removed. */
	protected void tickDeath() {
		if (++deathTime >= 20 && !isRemoved()) {
			remove(RemovalReason.KILLED);
		}
	}

	public boolean isDead() {
		return dead;
	}

	@Override
	public void kill(ServerLevel level) {
		hurtServer(level, damageSources().genericKill(), Float.MAX_VALUE);
	}

	/** Fall damage: the blocks fallen beyond the safe distance, times the multipliers. */
	@Override
	public boolean causeFallDamage(double fallDistance, float multiplier, DamageSource source) {
		double safe = attributes.hasAttribute(Attributes.SAFE_FALL_DISTANCE) ? getAttributeValue(Attributes.SAFE_FALL_DISTANCE) : 3.0;
		double scale = attributes.hasAttribute(Attributes.FALL_DAMAGE_MULTIPLIER) ? getAttributeValue(Attributes.FALL_DAMAGE_MULTIPLIER) : 1.0;
		int damage = (int) Math.ceil((fallDistance - safe) * multiplier * scale);
		if (damage <= 0) {
			return false;
		}
		hurt(source, damage);
		return true;
	}

	public void knockback(double strength, double dx, double dz) {
		strength *= 1.0 - getAttributeValue(Attributes.KNOCKBACK_RESISTANCE);
		if (strength > 0) {
			Vec3 push = new Vec3(dx, 0, dz).normalize().scale(strength);
			Vec3 motion = getDeltaMovement();
			setDeltaMovement(motion.x / 2 - push.x, onGround() ? Math.min(0.4, motion.y / 2 + strength) : motion.y, motion.z / 2 - push.z);
			hurtMarked = true;
		}
	}

	// Sounds

	protected SoundEvent getHurtSound(DamageSource source) {
		return null;
	}

	protected SoundEvent getDeathSound() {
		return null;
	}

	protected float getSoundVolume() {
		return 1.0F;
	}

	public float getVoicePitch() {
		return isBaby() ? (random.nextFloat() - random.nextFloat()) * 0.2F + 1.5F : (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F;
	}

	// Ticking and movement

	@Override
	public void tick() {
		super.tick();
		updatingUsingItem();
		double startX = getX();
		double startZ = getZ();
		if (!dead) {
			aiStep();
		} else {
			tickDeath();
		}
		tickMovementSounds(getX() - startX, getZ() - startZ);
		if (hurtTime > 0) {
			hurtTime--;
		}
		if (swinging && ++swingTime >= 6) {
			swinging = false;
			swingTime = 0;
		}
		tickEffects();
	}

	/** A step sound every block walked on the ground; a splash on falling into water, swim sounds while moving in it. */
	private void tickMovementSounds(double dx, double dz) {
		if (level() == null || isSilent()) {
			return;
		}
		double moved = Math.sqrt(dx * dx + dz * dz);
		boolean inWater = isInWater();
		if (inWater && !wasInWater && tickCount > 1) {
			doWaterSplashEffect();
		}
		wasInWater = inWater;
		walkDist += moved;
		if (walkDist >= 1.0) {
			walkDist = 0;
			if (inWater) {
				playSound(getSwimSound(), 0.35F, 1.0F + (random.nextFloat() - random.nextFloat()) * 0.4F);
			} else if (onGround()) {
				playStepSound(getOnPos(), getBlockStateOn());
			}
		}
	}

	/** Jumping, then gravity (lighter with Slow Falling and in water, reversed by Levitation) and drag, then the move. */
	public void aiStep() {
		if (jumping && (onGround() || isInWater())) {
			jumpFromGround();
		}
		travel(Vec3.ZERO);
	}

	public void setJumping(boolean jumping) {
		this.jumping = jumping;
	}

	protected void jumpFromGround() {
		// This stub gives no sprint boost. The game also pushes a sprinting entity forward and
		// scales the jump by the jump factor of the block underfoot.
		double strength = attributes.hasAttribute(Attributes.JUMP_STRENGTH) ? getAttributeValue(Attributes.JUMP_STRENGTH) : 0.42;
		MobEffectInstance boost = getEffect(MobEffects.JUMP_BOOST);
		if (boost != null) {
			strength += 0.1 * (boost.getAmplifier() + 1);
		}
		Vec3 motion = getDeltaMovement();
		setDeltaMovement(motion.x, isInWater() ? 0.04 + motion.y : strength, motion.z);
		setOnGround(false);
	}

	/**
	 * The input vector is ignored, so no walking force is added, unlike the game, where it drives
	 * the entity's own movement.
	 */
	public void travel(Vec3 input) {
		Vec3 motion = getDeltaMovement();
		double dy = motion.y;
		MobEffectInstance levitation = getEffect(MobEffects.LEVITATION);
		if (levitation != null) {
			dy += (0.05 * (levitation.getAmplifier() + 1) - dy) * 0.2;
			fallDistance = 0;
		} else if (!isNoGravity() && !onGround()) {
			double gravity = attributes.hasAttribute(Attributes.GRAVITY) ? getAttributeValue(Attributes.GRAVITY) : 0.08;
			if (dy <= 0 && hasEffect(MobEffects.SLOW_FALLING)) {
				gravity = Math.min(gravity, 0.01);
				fallDistance = 0;
			}
			dy -= isInWater() ? gravity / 16 : gravity;
		}
		if (isInWater()) {
			fallDistance = 0;
			setDeltaMovement(motion.x * 0.8, dy * 0.8, motion.z * 0.8);
			applyMovement();
			return;
		}
		// Ground friction is fixed at that of a plain block (0.6 times 0.91). The game reads the
		// block underfoot, so ice here slows an entity like stone.
		double friction = onGround() ? 0.546 : 0.91;
		setDeltaMovement(motion.x * friction, dy * 0.98, motion.z * friction);
		if (onGround() && getDeltaMovement().y < 0) {
			setDeltaMovement(getDeltaMovement().x, 0, getDeltaMovement().z);
		}
		applyMovement();
	}
}
