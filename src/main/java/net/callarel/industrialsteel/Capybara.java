/*
 * Defines a tamable, semi-aquatic mob with its attributes, a prioritized goal list, taming and
 * feeding on interaction, breeding, sounds and a spawn check that needs water nearby. Two private
 * goals drive herd behaviour. One sends a capybara that is out of water to the nearest water
 * block, either when it or a nearby capybara has just been hurt or, now and then, at random. The
 * other walks it toward the nearest standing herd mate that is more than a set distance away. The
 * owner toggles sitting in mobInteract; sitting turns off both herd goals, and sitting while tamed
 * and in water is what triggers the calming aura in aiStep.
 */
package net.callarel.industrialsteel;

import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.world.entity.ai.goal.FollowParentGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.RandomSwimmingGoal;
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public final class Capybara extends TamableAnimal {
   /**
    * Aura period in ticks. The Regeneration applied below lasts 100 ticks, so a player who stays
    * in range gets it renewed 20 ticks before it would run out.
    */
   private static final int CALM_AURA_INTERVAL = 80;
   /**
    * Inflation of the aura box on X and Z. The vertical inflation is a fixed 3 blocks.
    */
   private static final double CALM_AURA_RADIUS = 6;

   public Capybara(EntityType<? extends TamableAnimal> type, Level level) {
      super(type, level);
   }

   /**
    * Starts from the shared animal attribute set and overrides health, speed, follow and tempt
    * ranges and water movement efficiency. A max health of 22 means 11 hearts.
    */
   public static AttributeSupplier.Builder createAttributes() {
      return Animal.createAnimalAttributes()
         .add(Attributes.MAX_HEALTH, 22)
         .add(Attributes.MOVEMENT_SPEED, 0.25)
         .add(Attributes.FOLLOW_RANGE, 24)
         .add(Attributes.TEMPT_RANGE, 12)
         .add(Attributes.WATER_MOVEMENT_EFFICIENCY, 0.96);
   }

   @Override
   protected void registerGoals() {
      // Lower numbers take precedence among goals that share control flags, so the water dash at 2
      // wins over panic at 3 when both could start.
      this.goalSelector.addGoal(0, new FloatGoal(this));
      this.goalSelector.addGoal(1, new SitWhenOrderedToGoal(this));
      this.goalSelector.addGoal(2, new Capybara.SeekWaterTogetherGoal(this));
      this.goalSelector.addGoal(3, new PanicGoal(this, 1.35));
      this.goalSelector.addGoal(4, new BreedGoal(this, 1.0));
      // Tempting and breeding use the same item set through isTemptingFood. The false flag means
      // sudden player movement does not cancel the tempt.
      this.goalSelector.addGoal(5, new TemptGoal(this, 1.15, Capybara::isTemptingFood, false));
      // Starts following when the owner is more than 10 blocks away and stops within 2.
      this.goalSelector.addGoal(6, new FollowOwnerGoal(this, 1.15, 10.0F, 2.0F));
      this.goalSelector.addGoal(7, new FollowParentGoal(this, 1.1));
      // Herd cohesion ranks below following the owner and the parent, so those targets come first
      // when they compete.
      this.goalSelector.addGoal(8, new Capybara.StayWithHerdGoal(this, 1.0, 14.0F, 4.0F));
      this.goalSelector.addGoal(9, new RandomSwimmingGoal(this, 1.0, 40));
      this.goalSelector.addGoal(10, new RandomStrollGoal(this, 0.9, 80));
      this.goalSelector.addGoal(11, new LookAtPlayerGoal(this, Player.class, 8.0F));
      this.goalSelector.addGoal(12, new RandomLookAroundGoal(this));
   }

   @Override
   public void aiStep() {
      super.aiStep();
      // A tamed capybara sitting in water periodically soothes nearby players and capybaras
      if (this.level() instanceof ServerLevel level && this.isTame() && this.isOrderedToSit() && this.isInWater() && this.tickCount % CALM_AURA_INTERVAL == 0) {
         // The box reaches 6 blocks sideways and 3 up and down beyond the capybara's own bounding
         // box.
         AABB bounds = this.getBoundingBox().inflate(CALM_AURA_RADIUS, 3, CALM_AURA_RADIUS);

         for (ServerPlayer player : level.getEntitiesOfClass(ServerPlayer.class, bounds, player -> !player.isSpectator())) {
            player.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 100, 0));
         }

         // The box also contains this capybara, so it heals itself by 1 along with every living
         // capybara around it.
         for (Capybara friend : level.getEntitiesOfClass(Capybara.class, bounds, LivingEntity::isAlive)) {
            friend.heal(1);
         }

         level.sendParticles(ParticleTypes.HAPPY_VILLAGER, this.getX(), this.getY() + 0.75, this.getZ(), 8, 0.8, 0.25, 0.8, 0.01);
         // A null player sends the sound to everyone nearby. The pitch falls between 1.15 and just
         // under 1.30.
         level.playSound(
            null,
            this,
            ExpansionFinalFeatures.CAPYBARA_RELAX_SOUND,
            SoundSource.NEUTRAL,
            0.65F,
            1.15F + this.random.nextFloat() * 0.15F
         );
      }
   }

   /**
    * Handles three cases in order: taming an untamed capybara with the forage bundle, healing an
    * injured one for its owner with the bundle, and otherwise passing to the parent and then
    * toggling sit for the owner.
    */
   @Override
   public InteractionResult mobInteract(Player player, InteractionHand hand) {
      ItemStack held = player.getItemInHand(hand);
      if (!this.isTame() && held.getItem() == IndustrialSteelMod.WETLAND_FORAGE_BUNDLE) {
         // State changes run only on the server, but the client also returns SUCCESS so both sides
         // treat the interaction as handled.
         if (!this.level().isClientSide()) {
            this.usePlayerItem(player, hand, held);
            this.playSound(CreatureFoleySounds.CAPYBARA_EAT, 0.8F, 1.2F);
            // Entity events 7 and 6 show the taming success and failure particles
            if (this.random.nextInt(3) == 0) {
               this.tame(player);
               // Clears sitting so a newly tamed capybara is free to follow its owner straight
               // away.
               this.setOrderedToSit(false);
               this.level().broadcastEntityEvent(this, (byte)7);
            } else {
               this.level().broadcastEntityEvent(this, (byte)6);
            }

            // Every bundle fed, whether or not it tames, marks the capybara as persistent so it
            // will not despawn.
            this.setPersistenceRequired();
         }

         return InteractionResult.SUCCESS;
      } else if (this.isTame() && this.isOwnedBy(player) && held.getItem() == IndustrialSteelMod.WETLAND_FORAGE_BUNDLE && this.getHealth() < this.getMaxHealth()) {
         if (!this.level().isClientSide()) {
            this.feed(player, hand, held, 4, 1);
         }

         return InteractionResult.SUCCESS;
      } else {
         InteractionResult result = super.mobInteract(player, hand);
         // Sit toggles only when the parent did nothing and the hand does not hold a food item, so
         // food the parent rejected does not flip sitting.
         if (this.isTame() && this.isOwnedBy(player) && !result.consumesAction() && !this.isFood(held)) {
            this.setOrderedToSit(!this.isOrderedToSit());
            return InteractionResult.SUCCESS;
         }

         return result;
      }
   }

   /**
    * These four items are the full tempt set, and isFood returns the same set for breeding.
    */
   private static boolean isTemptingFood(ItemStack stack) {
      return stack.getItem() == IndustrialSteelMod.WETLAND_FORAGE_BUNDLE
         || stack.getItem() == Items.WHEAT
         || stack.getItem() == Items.SEAGRASS
         || stack.getItem() == Items.MELON_SLICE;
   }

   @Override
   public boolean isFood(ItemStack stack) {
      return isTemptingFood(stack);
   }

   public Capybara getBreedOffspring(ServerLevel level, AgeableMob otherParent) {
      // Only this parent's tame state and owner carry over to the baby. If create returns null,
      // that null is returned unchanged.
      Capybara baby = IndustrialSteelMod.CAPYBARA.create(level, EntitySpawnReason.BREEDING);
      if (baby != null && this.isTame()) {
         baby.setTame(true, true);
         baby.setOwnerReference(this.getOwnerReference());
      }

      return baby;
   }

   public int getMaxSpawnClusterSize() {
      // Upper bound on how many capybaras are placed together in one natural spawn group.
      return 7;
   }

   public int getMaxAirSupply() {
      // 1200 ticks of air, which is one minute at the standard 20 ticks per second.
      return 1200;
   }

   @Override
   protected SoundEvent getAmbientSound() {
      return CreatureFoleySounds.CAPYBARA_AMBIENT;
   }

   @Override
   protected SoundEvent getHurtSound(DamageSource source) {
      return CreatureFoleySounds.CAPYBARA_HURT;
   }

   @Override
   protected SoundEvent getDeathSound() {
      return CreatureFoleySounds.CAPYBARA_DEATH;
   }

   @Override
   protected SoundEvent getSwimSound() {
      return CreatureFoleySounds.SWIM;
   }

   @Override
   protected SoundEvent getSwimSplashSound() {
      return CreatureFoleySounds.SPLASH;
   }

   @Override
   protected SoundEvent getSwimHighSpeedSplashSound() {
      return CreatureFoleySounds.FAST_SPLASH;
   }

   @Override
   protected float getSoundVolume() {
      return 0.7F;
   }

   @Override
   protected void playStepSound(BlockPos pos, BlockState state) {
      // Plays a quiet, slightly high step sound whatever block is underfoot.
      this.playSound(CreatureFoleySounds.CAPYBARA_STEP, 0.15F, 1.1F);
   }

   public static boolean checkSpawnRules(
      EntityType<Capybara> type, LevelAccessor level, EntitySpawnReason reason, BlockPos pos, RandomSource random
   ) {
      // The standard animal spawn check must pass before the water search runs.
      if (!Animal.checkAnimalSpawnRules(type, level, reason, pos, random)) {
         return false;
      }

      // Capybaras only spawn near water
      for (BlockPos candidate : BlockPos.betweenClosed(pos.offset(-7, -3, -7), pos.offset(7, 2, 7))) {
         if (level.getFluidState(candidate).is(FluidTags.WATER)) {
            return true;
         }
      }

      return false;
   }

   /**
    * Works only on the ground and while not sitting. canUse computes the alarmed flag and the
    * target water, and start reads them, so start depends on canUse having just run.
    */
   private static final class SeekWaterTogetherGoal extends Goal {
      private final Capybara capybara;
      private BlockPos water;
      private boolean alarmed;

      private SeekWaterTogetherGoal(Capybara capybara) {
         this.capybara = capybara;
         this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
      }

      @Override
      public boolean canUse() {
         if (!this.capybara.isInWater() && !this.capybara.isOrderedToSit()) {
            // Alarm comes from this capybara's own hurt timer or from any other capybara within 10
            // blocks sideways and 4 vertically that has just been hurt.
            this.alarmed = this.capybara.hurtTime > 0 || this.herdMemberIsAlarmed();
            // Without an alarm, a 1-in-240 roll while sky darkening is below 4 still sends it to
            // water.
            boolean coolingOff = this.capybara.level().getSkyDarken() < 4 && this.capybara.getRandom().nextInt(240) == 0;
            if (!this.alarmed && !coolingOff) {
               return false;
            } else {
               // If no water lies within 12 blocks sideways and 4 vertically, the goal does not
               // start, even when alarmed.
               this.water = this.findNearestWater(12, 4);
               return this.water != null;
            }
         } else {
            return false;
         }
      }

      private boolean herdMemberIsAlarmed() {
         AABB area = this.capybara.getBoundingBox().inflate(10, 4, 10);
         return this.capybara.level()
               .getEntitiesOfClass(Capybara.class, area, other -> other != this.capybara && other.hurtTime > 0)
               .size()
            > 0;
      }

      /**
       * Scans every block in the box, which for the call above is 25 by 9 by 25 = 5625 positions,
       * and keeps the water block with the smallest squared distance. The strict comparison keeps
       * the first of several equally near blocks.
       */
      private BlockPos findNearestWater(int horizontalRadius, int verticalRadius) {
         BlockPos origin = this.capybara.blockPosition();
         BlockPos best = null;
         double bestDistance = Double.MAX_VALUE;

         for (BlockPos candidate : BlockPos.betweenClosed(
            origin.offset(-horizontalRadius, -verticalRadius, -horizontalRadius), origin.offset(horizontalRadius, verticalRadius, horizontalRadius)
         )) {
            if (this.capybara.level().getFluidState(candidate).is(FluidTags.WATER)) {
               double distance = candidate.distSqr(origin);
               if (distance < bestDistance) {
                  // betweenClosed reuses one mutable position, so the stored best must be an
                  // immutable copy or it would keep changing with the loop.
                  best = candidate.immutable();
                  bestDistance = distance;
               }
            }
         }

         return best;
      }

      @Override
      public boolean canContinueToUse() {
         // Ends once the capybara is in water, when the path finishes or fails, or after stop has
         // cleared the target.
         return this.water != null && !this.capybara.isInWater() && !this.capybara.getNavigation().isDone();
      }

      @Override
      public void start() {
         if (this.water != null) {
            // The alarm sound and splash particles accompany only an alarmed dash, not the random
            // trip.
            if (this.alarmed && this.capybara.level() instanceof ServerLevel level) {
               level.playSound(null, this.capybara, CreatureFoleySounds.CAPYBARA_ALARM, SoundSource.NEUTRAL, 0.7F, 1.35F);
               level.sendParticles(
                  ParticleTypes.SPLASH, this.capybara.getX(), this.capybara.getY() + 0.4, this.capybara.getZ(), 5, 0.25, 0.15, 0.25, 0.03
               );
            }

            // Aims at the block centre, 0.25 above its base. Alarmed trips run at 1.35, the same
            // as panic speed, and others at 1.
            this.capybara
               .getNavigation()
               .moveTo(this.water.getX() + 0.5, this.water.getY() + 0.25, this.water.getZ() + 0.5, this.alarmed ? 1.35 : 1);
         }
      }

      @Override
      public void stop() {
         // Clearing the target keeps canContinueToUse false until canUse picks new water.
         this.water = null;
      }
   }

   /**
    * Walks a wandering capybara to one chosen herd mate. The mate stays fixed for a run but is
    * chased every tick because it may move.
    */
   private static final class StayWithHerdGoal extends Goal {
      private final Capybara capybara;
      private final double speed;
      private final float radius;
      private final float stopDistance;
      private Capybara herdMate;

      private StayWithHerdGoal(Capybara capybara, double speed, float radius, float stopDistance) {
         this.capybara = capybara;
         this.speed = speed;
         this.radius = radius;
         this.stopDistance = stopDistance;
         this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
      }

      @Override
      public boolean canUse() {
         // A search happens only on a 1-in-20 roll, so it runs on about one check in twenty.
         if (!this.capybara.isOrderedToSit() && this.capybara.getRandom().nextInt(20) == 0) {
            List<Capybara> nearby = this.capybara
               .level()
               .getEntitiesOfClass(
                  Capybara.class,
                  this.capybara.getBoundingBox().inflate(this.radius, 5, this.radius),
                  other -> other != this.capybara && !other.isOrderedToSit()
               );
            // Picks the nearest mate beyond stopDistance. With mates at 2 and 9 blocks and a
            // stopDistance of 4, the one at 2 is skipped and the one at 9 is chosen. If every mate
            // is within 4, there is no target.
            this.herdMate = nearby.stream()
               .filter(other -> this.capybara.distanceToSqr(other) > this.stopDistance * this.stopDistance)
               .min(Comparator.comparingDouble(this.capybara::distanceToSqr))
               .orElse(null);
            return this.herdMate != null;
         } else {
            return false;
         }
      }

      @Override
      public boolean canContinueToUse() {
         // Stops once the mate dies, comes within stopDistance, or navigation ends.
         return this.herdMate != null
            && this.herdMate.isAlive()
            && this.capybara.distanceToSqr(this.herdMate) > this.stopDistance * this.stopDistance
            && !this.capybara.getNavigation().isDone();
      }

      @Override
      public void start() {
         if (this.herdMate != null) {
            this.capybara.getNavigation().moveTo(this.herdMate, this.speed);
         }
      }

      @Override
      public void tick() {
         if (this.herdMate != null) {
            this.capybara.getLookControl().setLookAt(this.herdMate, 10, this.capybara.getMaxHeadXRot());
            // The path is re-issued every tick because the mate keeps moving.
            this.capybara.getNavigation().moveTo(this.herdMate, this.speed);
         }
      }

      @Override
      public void stop() {
         this.herdMate = null;
         // Navigation is stopped here so the capybara does not keep walking toward a mate it has
         // reached or lost.
         this.capybara.getNavigation().stop();
      }
   }
}
