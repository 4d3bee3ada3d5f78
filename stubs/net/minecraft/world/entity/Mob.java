// Stand-in for Minecraft's Mob: a living entity with goals, a target, navigation and look control, ambient sounds and conversion.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.JumpControl;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;

public abstract class Mob extends LivingEntity {
	protected final GoalSelector goalSelector = new GoalSelector();
	protected final GoalSelector targetSelector = new GoalSelector();
	protected PathNavigation navigation;
	protected LookControl lookControl;
	protected JumpControl jumpControl;
	protected int xpReward;
	public int ambientSoundTime;
	private LivingEntity target;
	private boolean persistenceRequired;
	private boolean noAi;
	private boolean aggressive;
	private boolean leftHanded;

	protected Mob(EntityType<? extends Mob> type, Level level) {
		super(type, level);
		navigation = createNavigation(level);
		lookControl = new LookControl(this);
		jumpControl = new JumpControl(this);
		if (level != null && !level.isClientSide()) {
			registerGoals();
		}
	}

	public static AttributeSupplier.Builder createMobAttributes() {
		return LivingEntity.createLivingAttributes().add(Attributes.FOLLOW_RANGE, 16.0);
	}

	protected void registerGoals() {
	}

	protected PathNavigation createNavigation(Level level) {
		return new GroundPathNavigation(this, level);
	}

	public PathNavigation getNavigation() {
		return navigation;
	}

	public LookControl getLookControl() {
		return lookControl;
	}

	public JumpControl getJumpControl() {
		return jumpControl;
	}

	public GoalSelector getGoalSelector() {
		return goalSelector;
	}

	public GoalSelector getTargetSelector() {
		return targetSelector;
	}

	public LivingEntity getTarget() {
		return target;
	}

	public void setTarget(LivingEntity target) {
		this.target = target;
	}

	public boolean isAggressive() {
		return aggressive;
	}

	public void setAggressive(boolean aggressive) {
		this.aggressive = aggressive;
	}

	public boolean isLeftHanded() {
		return leftHanded;
	}

	public void setLeftHanded(boolean leftHanded) {
		this.leftHanded = leftHanded;
	}

	public void setPersistenceRequired() {
		persistenceRequired = true;
	}

	public boolean isPersistenceRequired() {
		return persistenceRequired;
	}

	public boolean isNoAi() {
		return noAi;
	}

	public void setNoAi(boolean noAi) {
		this.noAi = noAi;
	}

	public int getMaxHeadXRot() {
		return 40;
	}

	public int getMaxHeadYRot() {
		return 75;
	}

	public int getHeadRotSpeed() {
		return 10;
	}

	public int getMaxSpawnClusterSize() {
		return 4;
	}

	public int getExperienceReward() {
		return xpReward;
	}

	@Override
	protected int getBaseExperienceReward(ServerLevel level) {
		return xpReward;
	}

	@Override
	public InteractionResult interact(Player player, InteractionHand hand) {
		// Unlike the game, nothing is handled before mobInteract: leads, name tags and spawn eggs
		// in hand get no special treatment.
		if (!isAlive()) {
			return InteractionResult.PASS;
		}
		return mobInteract(player, hand);
	}

	public InteractionResult mobInteract(Player player, InteractionHand hand) {
		return InteractionResult.PASS;
	}

	/** Hits the target with the mob's attack damage; it is knocked back by the attack knockback. */
	public boolean doHurtTarget(ServerLevel level, Entity target) {
		// Unlike the game, enchantments on the held weapon add no damage and trigger no
		// post-attack effects, and the mob's own motion is not slowed after it knocks the target
		// back.
		float damage = (float) getAttributeValue(Attributes.ATTACK_DAMAGE);
		boolean hurt = target.hurtServer(level, damageSources().mobAttack(this), damage);
		if (hurt) {
			double knockback = getAttributes().hasAttribute(Attributes.ATTACK_KNOCKBACK) ? getAttributeValue(Attributes.ATTACK_KNOCKBACK) : 0.0;
			if (knockback > 0 && target instanceof LivingEntity living) {
				double yaw = Math.toRadians(getYRot());
				living.knockback(knockback * 0.5, Math.sin(yaw), -Math.cos(yaw));
			}
			setLastHurtMob(target);
		}
		return hurt;
	}

	public boolean isWithinMeleeAttackRange(LivingEntity target) {
		double reach = getBbWidth() * 0.5 + target.getBbWidth() * 0.5 + 0.828;
		return getBoundingBox().inflate(reach, 0, reach).intersects(target.getBoundingBox());
	}

	// Sounds

	protected SoundEvent getAmbientSound() {
		return null;
	}

	public int getAmbientSoundInterval() {
		return 80;
	}

	public void playAmbientSound() {
		SoundEvent sound = getAmbientSound();
		if (sound != null) {
			playSound(sound, getSoundVolume(), getVoicePitch());
		}
	}

	// Spawning

	public boolean checkSpawnRules(LevelAccessor level, EntitySpawnReason reason) {
		// Always true in this stub; the game requires the spot's walk-target value to be zero or
		// more.
		return true;
	}

	public static boolean checkMobSpawnRules(EntityType<? extends Mob> type, LevelAccessor level, EntitySpawnReason reason, BlockPos pos, RandomSource random) {
		BlockPos below = pos.below();
		// Any non-air block below passes here, and only a plain spawner skips the check; the game
		// asks the block whether it is a valid spawn for the type and skips the check for trial
		// spawners too.
		return reason == EntitySpawnReason.SPAWNER || !level.getBlockState(below).isAir();
	}

	// Conversion

	/** Replaces this mob by a new one of that type in the same spot, carrying over what the params say; null if it could not be made. */
	public <T extends Mob> T convertTo(EntityType<T> type, ConversionParams params, ConversionParams.AfterConversion<T> after) {
		if (isRemoved()) {
			return null;
		}
		T converted = type.create(level(), EntitySpawnReason.CONVERSION);
		if (converted == null) {
			return null;
		}
		params.type().convert(this, converted, params);
		after.finalizeConversion(converted);
		if (level() != null) {
			level().addFreshEntity(converted);
		}
		if (params.type().shouldDiscardAfterConversion()) {
			discard();
		}
		return converted;
	}

	/** The older form: keeps equipment when asked. */
	public <T extends Mob> T convertTo(EntityType<T> type, boolean keepEquipment) {
		return convertTo(type, ConversionParams.single(this, keepEquipment, false), converted -> {
		});
	}

	// Ticking

	@Override
	public void tick() {
		super.tick();
		if (isAlive() && random.nextInt(1000) < ambientSoundTime++) {
			ambientSoundTime = -getAmbientSoundInterval();
			playAmbientSound();
		}
	}

	@Override
	public void aiStep() {
		if (!noAi && level() instanceof ServerLevel) {
			serverAiStep();
		}
		super.aiStep();
	}

	/** Target goals, then goals, then the navigation, look and jump controls. */
	protected void serverAiStep() {
		if (target != null && !target.isAlive()) {
			target = null;
		}
		targetSelector.tick();
		goalSelector.tick();
		navigation.tick();
		customServerAiStep((ServerLevel) level());
		lookControl.tick();
		jumpControl.tick();
	}

	protected void customServerAiStep(ServerLevel level) {
	}

	@Override
	public void travel(Vec3 input) {
		if (!noAi) {
			super.travel(input);
		}
	}
}
