package net.callarel.industrialsteel;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;

/**
 * Brushed from a mature earthstar. Used on the top face of moss, podzol or mycelium it plants the
 * first earthstar growth stage above, which then grows on in humid weather.
 */
public final class EarthstarSporeItem extends Item {
    public EarthstarSporeItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        BlockPos soilPos = context.getClickedPos();
        BlockPos plantPos = soilPos.above();
        // Planting needs a click on the top face of a soil the earthstar accepts, with room above.
        if (context.getClickedFace() != Direction.UP
                || !DriedEarthstarBlock.validSoil(level.getBlockState(soilPos))
                || !level.getBlockState(plantPos).canBeReplaced()) {
            return InteractionResult.PASS;
        }
        BlockState sprout = EarthstarLifecycle.GROWTH_STAGES[0].defaultBlockState();
        if (!sprout.canSurvive(level, plantPos)) {
            return InteractionResult.PASS;
        }
        // The client only reports success. The server plants, counts and consumes.
        if (!level.isClientSide()) {
            level.setBlock(plantPos, sprout, Block.UPDATE_ALL);
            Player player = context.getPlayer();
            ItemStack held = context.getItemInHand();
            if (player != null) {
                player.awardStat(Stats.ITEM_USED.get(this));
            }
            if (player == null || !player.getAbilities().instabuild) {
                held.shrink(1);
            }
            level.gameEvent(player, GameEvent.BLOCK_PLACE, plantPos);
            level.playSound(null, plantPos, MycologySounds.FRESH.getPlaceSound(), SoundSource.BLOCKS, 0.8F, 1.0F);
        }
        return InteractionResult.SUCCESS;
    }
}
