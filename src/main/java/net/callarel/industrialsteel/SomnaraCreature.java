/*
 * Defines one entity class shared by four creature kinds. Each creature's kind is looked up from
 * its entity type through SomnaraMod.kindOf rather than stored. Most behaviour branches on kind():
 * goal setup makes the warden a melee defender and the other kinds breedable passive animals,
 * aiStep makes the moth hover, and mobInteract maps one item per kind to a drop or effect. The
 * single interactionCooldown field is counted down in aiStep and set by each successful
 * interaction, so it throttles all four item interactions. Sounds come from
 * OriginalSounds.creature, keyed by kind and an event name.
 */
package net.callarel.industrialsteel;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowParentGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public final class SomnaraCreature extends Animal {
    /**
     * kind() matches these constants through the entity type, and the renderer lowercases each
     * name into a texture path, so renaming a constant also changes which texture file it loads.
     */
    public enum Kind {
        CLOUD_GRAZER,
        HALO_HARE,
        GLIMMERMOTH,
        AETHER_WARDEN
    }

    /**
     * Ticks left before another item interaction is accepted; 0 means ready. Shearing sets it to
     * 20 * 60 = 1200 ticks, one minute at 20 ticks per second.
     */
    private int interactionCooldown;

    public SomnaraCreature(EntityType<? extends Animal> type, Level level) {
        super(type, level);
        // kind() reads the entity type, which the super constructor has already set, so this line
        // must come after super. Wardens yield 12 experience and the other kinds yield 2.
        this.xpReward = kind() == Kind.AETHER_WARDEN ? 12 : 2;
    }

    public Kind kind() {
        return SomnaraMod.kindOf(getType());
    }

    /**
     * All kinds share these values because nothing here branches on kind. Attack damage only
     * matters for the warden, the one kind given a melee goal.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Animal.createAnimalAttributes()
                .add(Attributes.MAX_HEALTH, 30.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.28D)
                .add(Attributes.FOLLOW_RANGE, 28.0D)
                .add(Attributes.TEMPT_RANGE, 14.0D)
                .add(Attributes.ATTACK_DAMAGE, 7.0D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.18D)
                .add(Attributes.GRAVITY, 0.06D);
    }

    @Override
    protected void registerGoals() {
        // Lower priority numbers win, so swimming comes first for every kind.
        this.goalSelector.addGoal(0, new FloatGoal(this));
        // Wardens get no panic, breeding or tempt goals and return early. HurtByTargetGoal with
        // setAlertOthers makes them strike back and also draws nearby mobs of the same type onto
        // the attacker.
        if (kind() == Kind.AETHER_WARDEN) {
            this.goalSelector.addGoal(1, new MeleeAttackGoal(this, 1.05D, true));
            this.goalSelector.addGoal(5, new RandomStrollGoal(this, 0.75D, 90));
            this.goalSelector.addGoal(6, new LookAtPlayerGoal(this, Player.class, 12.0F));
            this.goalSelector.addGoal(7, new RandomLookAroundGoal(this));
            this.targetSelector.addGoal(1, new HurtByTargetGoal(this).setAlertOthers());
            return;
        }

        // Passive kinds, in priority order: flee when hurt, breed, follow players holding an
        // isFood item, and let babies follow adults.
        this.goalSelector.addGoal(1, new PanicGoal(this, 1.35D));
        this.goalSelector.addGoal(2, new BreedGoal(this, 1.0D));
        this.goalSelector.addGoal(3, new TemptGoal(this, 1.15D, this::isFood, false));
        this.goalSelector.addGoal(4, new FollowParentGoal(this, 1.1D));
        this.goalSelector.addGoal(5, new RandomStrollGoal(this, 0.9D, 70));
        this.goalSelector.addGoal(6, new LookAtPlayerGoal(this, Player.class, 9.0F));
        this.goalSelector.addGoal(7, new RandomLookAroundGoal(this));
    }

    @Override
    public void aiStep() {
        super.aiStep();
        // The countdown runs on both client and server after the vanilla step, and it stops at 0.
        if (this.interactionCooldown > 0) {
            this.interactionCooldown--;
        }

        // Gravity is switched back on every tick for the other kinds, so a no-gravity flag does
        // not persist on them.
        if (kind() != Kind.GLIMMERMOTH) {
            this.setNoGravity(false);
            return;
        }

        // Glimmermoths hover: a gentle bob, a lift when blocked, and an occasional random drift
        this.setNoGravity(true);
        Vec3 movement = this.getDeltaMovement();
        // Offsetting the phase by entity id keeps moths from bobbing in sync. A frequency of 0.16
        // per tick gives one cycle about every 39 ticks, with an amplitude of ±0.018.
        double bob = Math.sin((this.tickCount + this.getId() * 7) * 0.16D) * 0.018D;
        // Bumping a wall adds 0.08 upward, so the moth climbs over the obstacle instead of pushing
        // against it.
        if (this.horizontalCollision) {
            bob += 0.08D;
        }
        // Every 45 ticks, on the server only, a random nudge is added: x and z fall in [-0.09,
        // 0.09) and y in [-0.054, 0.066), biased slightly upward by the 0.45 offset.
        if (!this.level().isClientSide() && this.tickCount % 45 == 0) {
            movement = movement.add(
                    (this.random.nextDouble() - 0.5D) * 0.18D,
                    (this.random.nextDouble() - 0.45D) * 0.12D,
                    (this.random.nextDouble() - 0.5D) * 0.18D);
        }
        // Damping keeps speeds bounded. A still moth at peak bob gets (0 + 0.018) * 0.88 ≈ 0.0158
        // upward, and horizontal drift loses 7% per tick.
        this.setDeltaMovement(movement.x * 0.93D, (movement.y + bob) * 0.88D, movement.z * 0.93D);
        // With gravity off the moth never builds a normal landing, so fall distance is cleared
        // each tick and cannot add up to fall damage.
        this.resetFallDistance();
    }

    @Override
    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // Item interactions only run on the server and only when the cooldown is zero. Otherwise,
        // or when no kind and item pair matches, the call falls through to Animal's handling, such
        // as feeding and breeding.
        if (this.level() instanceof ServerLevel serverLevel && this.interactionCooldown == 0) {
            if (kind() == Kind.CLOUD_GRAZER && stack.getItem() == Items.SHEARS) {
                // nextInt(3) yields 0 to 2, so between 1 and 3 fleece drop.
                int amount = 1 + this.random.nextInt(3);
                this.spawnAtLocation(serverLevel, new ItemStack(SomnaraMod.CLOUD_FLEECE, amount));
                this.playSound(OriginalSounds.creature(kind(), "interact"), 0.9F, 1.0F);
                // Creative players (instabuild) keep their tool undamaged.
                if (!player.getAbilities().instabuild) {
                    stack.hurtAndBreak(1, player, hand);
                }
                this.interactionCooldown = 20 * 60;
                return InteractionResult.SUCCESS;
            }

            if (kind() == Kind.HALO_HARE && stack.getItem() == Items.BRUSH) {
                this.playSound(OriginalSounds.creature(kind(), "interact"), 0.7F, 1.0F);
                // One brushing in three drops a fiber, but the brush is damaged and the 400-tick
                // cooldown applies either way.
                if (this.random.nextInt(3) == 0) {
                    this.spawnAtLocation(serverLevel, SomnaraMod.DREAM_FIBER);
                    serverLevel.sendParticles(ParticleTypes.END_ROD,
                            this.getX(), this.getY() + 0.45D, this.getZ(), 8, 0.22D, 0.2D, 0.22D, 0.01D);
                }
                if (!player.getAbilities().instabuild) {
                    stack.hurtAndBreak(1, player, hand);
                }
                this.interactionCooldown = 20 * 20;
                return InteractionResult.SUCCESS;
            }

            if (kind() == Kind.GLIMMERMOTH && stack.getItem() == Items.GLOWSTONE_DUST) {
                if (!player.getAbilities().instabuild) {
                    stack.shrink(1);
                }
                // Slow falling lasts 20 * 120 = 2400 ticks, which is two minutes.
                player.addEffect(new MobEffectInstance(MobEffects.SLOW_FALLING, 20 * 120));
                this.spawnAtLocation(serverLevel, SomnaraMod.GLIMMER_SCALE);
                serverLevel.sendParticles(ParticleTypes.GLOW,
                        this.getX(), this.getY() + 0.35D, this.getZ(), 24, 0.45D, 0.35D, 0.45D, 0.025D);
                this.playSound(OriginalSounds.creature(kind(), "interact"), 0.8F, 1.0F);
                this.interactionCooldown = 20 * 30;
                return InteractionResult.SUCCESS;
            }

            if (kind() == Kind.AETHER_WARDEN && stack.getItem() == Items.AMETHYST_SHARD) {
                if (!player.getAbilities().instabuild) {
                    stack.shrink(1);
                }
                // Clearing both the target and the last attacker calms the warden, leaving
                // HurtByTargetGoal no attacker to target again.
                this.setTarget(null);
                this.setLastHurtByMob(null);
                this.heal(6.0F);
                serverLevel.sendParticles(ParticleTypes.HAPPY_VILLAGER,
                        this.getX(), this.getY() + 1.1D, this.getZ(), 12, 0.35D, 0.7D, 0.35D, 0.02D);
                this.playSound(OriginalSounds.creature(kind(), "interact"), 0.8F, 1.0F);
                this.interactionCooldown = 20 * 10;
                return InteractionResult.SUCCESS;
            }
        }

        return super.mobInteract(player, hand);
    }

    @Override
    public boolean isFood(ItemStack stack) {
        // The switch covers every Kind with no default, so adding a constant requires a new case
        // here. Wardens accept no food, so they can't be tempted or fed into love mode.
        return switch (kind()) {
            case CLOUD_GRAZER -> stack.getItem() == Items.WHEAT || stack.getItem() == SomnaraMod.CLOUDBERRY;
            case HALO_HARE -> stack.getItem() == Items.CARROT || stack.getItem() == Items.GOLDEN_CARROT;
            case GLIMMERMOTH -> stack.getItem() == Items.GLOW_BERRIES;
            case AETHER_WARDEN -> false;
        };
    }

    @Override
    public boolean canMate(Animal other) {
        // All kinds share this class, so only the kind comparison prevents pairs of different
        // kinds; wardens never mate.
        return kind() != Kind.AETHER_WARDEN && other instanceof SomnaraCreature mate && mate.kind() == this.kind()
                && super.canMate(other);
    }

    @Override
    public SomnaraCreature getBreedOffspring(ServerLevel level, AgeableMob mate) {
        // Using the parent's own EntityType gives the baby the same kind.
        return (SomnaraCreature) getType().create(level, EntitySpawnReason.BREEDING);
    }

    @Override
    public boolean doHurtTarget(ServerLevel level, Entity target) {
        boolean hurt = super.doHurtTarget(level, target);
        // Only a landed warden hit on a living target adds 30 ticks (1.5 seconds) of level-one
        // levitation, plus particles.
        if (hurt && kind() == Kind.AETHER_WARDEN && target instanceof LivingEntity livingTarget) {
            livingTarget.addEffect(new MobEffectInstance(MobEffects.LEVITATION, 30, 0));
            level.sendParticles(ParticleTypes.END_ROD,
                    target.getX(), target.getY() + 0.8D, target.getZ(), 12, 0.25D, 0.5D, 0.25D, 0.02D);
        }
        return hurt;
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return OriginalSounds.creature(kind(), "ambient");
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource source) {
        return OriginalSounds.creature(kind(), "hurt");
    }

    @Override
    protected SoundEvent getDeathSound() {
        return OriginalSounds.creature(kind(), "death");
    }

    @Override
    protected void playStepSound(BlockPos pos, BlockState state) {
        // Steps play quietly at 0.16 volume, and hares use a higher 1.35 pitch.
        this.playSound(OriginalSounds.creature(kind(), "step"), 0.16F, kind() == Kind.HALO_HARE ? 1.35F : 1.0F);
    }

    public static boolean checkSpawnRules(EntityType<SomnaraCreature> type, LevelAccessor level,
                                          EntitySpawnReason spawnReason, BlockPos pos, RandomSource random) {
        // Applies the standard animal spawn rules; the signature fits a spawn placement predicate
        // for EntityType<SomnaraCreature>.
        return Animal.checkAnimalSpawnRules(type, level, spawnReason, pos, random);
    }
}
