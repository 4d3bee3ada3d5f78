/*
 * Mooshroom entity for the mod's mushroom variants, with its own sounds and with milking and
 * shearing results taken from variant content. IndustrialSteelMod.contentForMooshroom looks up
 * that content from the entity type; when it returns null, milking and shearing fall back to
 * MushroomCow behaviour. Stock sounds passing through playSound are remapped, so inherited code
 * that plays the vanilla milk, eat or convert sounds still gets the variant sounds.
 */
package net.callarel.industrialsteel;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ConversionParams;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.cow.MushroomCow;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public final class VariantMooshroom extends MushroomCow {
    public VariantMooshroom(EntityType<? extends MushroomCow> type, Level level) {
        super(type, level);
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return CreatureFoleySounds.MOOSHROOM_AMBIENT;
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource source) {
        return CreatureFoleySounds.MOOSHROOM_HURT;
    }

    @Override
    protected SoundEvent getDeathSound() {
        return CreatureFoleySounds.MOOSHROOM_DEATH;
    }

    @Override
    protected void playStepSound(BlockPos position, BlockState state) {
        // The step sound plays at a fixed low volume whatever block is stepped on.
        playSound(CreatureFoleySounds.MOOSHROOM_STEP, 0.15F, 1.0F);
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
    public void playSound(SoundEvent sound, float volume, float pitch) {
        // Any sound played through this method passes here: the two mooshroom milk sounds and the
        // cow milk sound all become one variant milk sound, and sounds not listed pass through
        // unchanged.
        if (sound == SoundEvents.MOOSHROOM_MILK
                || sound == SoundEvents.MOOSHROOM_MILK_SUSPICIOUSLY
                || sound == SoundEvents.COW_MILK) {
            sound = CreatureFoleySounds.MOOSHROOM_MILK;
        } else if (sound == SoundEvents.MOOSHROOM_EAT) {
            sound = CreatureFoleySounds.MOOSHROOM_EAT;
        } else if (sound == SoundEvents.MOOSHROOM_CONVERT) {
            sound = CreatureFoleySounds.MOOSHROOM_CONVERT;
        }
        super.playSound(sound, volume, pitch);
    }

    @Override
    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        ItemStack held = player.getItemInHand(hand);
        MushroomContent content = IndustrialSteelMod.contentForMooshroom(getType());
        // A bucket used on an adult with variant content yields content.outputBucket in place of
        // milk; babies, other items and variants without content fall through to vanilla handling.
        if (content != null && held.getItem() == Items.BUCKET && !isBaby()) {
            if (!level().isClientSide()) {
                // ItemUtils.createFilledResult takes one bucket from the held stack and returns
                // what goes back in the hand, putting the filled bucket in the inventory when more
                // empty buckets remain.
                player.setItemInHand(hand, ItemUtils.createFilledResult(held, player, new ItemStack(content.outputBucket)));
                playSound(CreatureFoleySounds.MOOSHROOM_MILK, 1.0F, 1.0F);
            }
            // SUCCESS is returned on both sides, but only the server changes the item and plays
            // the sound.
            return InteractionResult.SUCCESS;
        }
        return super.mobInteract(player, hand);
    }

    @Override
    public void shear(ServerLevel level, SoundSource soundSource, ItemStack shears) {
        MushroomContent content = IndustrialSteelMod.contentForMooshroom(getType());
        // Without variant content, vanilla shearing drops and conversion apply.
        if (content == null) {
            super.shear(level, soundSource, shears);
            return;
        }
        level.playSound(null, this, CreatureFoleySounds.MOOSHROOM_SHEAR, soundSource, 1.0F, 1.0F);
        // convertTo replaces this mooshroom with a plain cow; the callback then sends one
        // explosion particle at mid-height and drops the variant mushrooms from the top of the
        // body.
        this.convertTo(
                EntityType.COW,
                ConversionParams.single(this, false, false),
                cow -> {
                    level.sendParticles(ParticleTypes.EXPLOSION, this.getX(), this.getY(0.5D), this.getZ(), 1, 0.0D, 0.0D, 0.0D, 0.0D);
                    // Five separate item entities are spawned, each holding a single mushroom.
                    for (int index = 0; index < 5; index++) {
                        level.addFreshEntity(new ItemEntity(level, this.getX(), this.getY(1.0D), this.getZ(), new ItemStack(content.mushroom)));
                    }
                });
    }
}
