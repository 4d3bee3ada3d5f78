/*
 * Turns a right-click with a slab onto an existing single slab of a different type into one mixed
 * block. It makes a horizontal mixed slab when the click lands on the open half of a top or bottom
 * slab, otherwise a mixed vertical slab when both are vertical slabs. The existing slab always
 * becomes PRIMARY and the held one SECONDARY. Any other case returns PASS so normal use continues.
 * place performs the permission checks, the block change, item use and sound.
 */
package net.callarel.industrialsteel;

import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraft.world.phys.BlockHitResult;

/** Merges a held slab into an existing single slab of another type, forming a mixed slab block. */
public final class MixedSlabPlacement {
    private MixedSlabPlacement() {
    }

    public static InteractionResult tryPlace(Player player, Level level, ItemStack held, BlockHitResult hit) {
        if (!(held.getItem() instanceof BlockItem blockItem)) return InteractionResult.PASS;
        var heldSlab = blockItem.getBlock();
        BlockState existing = level.getBlockState(hit.getBlockPos());
        // A null index means the block is not in the catalogue, which stops that branch.
        Integer primary = IndustrialSteelMod.horizontalSlabIndex(existing.getBlock());
        Integer secondary = IndustrialSteelMod.horizontalSlabIndex(heldSlab);
        // Equal indices are not merged here, so two slabs of one type never form a mixed block.
        if (primary != null && secondary != null && !primary.equals(secondary)
                && existing.getBlock() instanceof SlabBlock && existing.getValue(SlabBlock.TYPE) != SlabType.DOUBLE
                && fillsHorizontalHalf(existing, hit)) {
            BlockState mixed = IndustrialSteelMod.MIXED_SLAB.defaultBlockState()
                    .setValue(MixedSlabBlock.PRIMARY, primary)
                    .setValue(MixedSlabBlock.SECONDARY, secondary)
                    .setValue(MixedSlabBlock.PRIMARY_BOTTOM, existing.getValue(SlabBlock.TYPE) == SlabType.BOTTOM);
            return place(player, level, held, hit, mixed);
        }
        Integer primaryVertical = IndustrialSteelMod.verticalSlabIndex(existing.getBlock());
        Integer secondaryVertical = IndustrialSteelMod.verticalSlabIndex(heldSlab);
        // The vertical case does not look at where the click landed; the existing slab's facing
        // becomes PRIMARY_FACING.
        if (primaryVertical != null && secondaryVertical != null && !primaryVertical.equals(secondaryVertical)
                && !existing.getValue(VerticalSlabBlock.DOUBLE)) {
            BlockState mixed = IndustrialSteelMod.MIXED_VERTICAL_SLAB.defaultBlockState()
                    .setValue(MixedVerticalSlabBlock.PRIMARY, primaryVertical)
                    .setValue(MixedVerticalSlabBlock.SECONDARY, secondaryVertical)
                    .setValue(MixedVerticalSlabBlock.PRIMARY_FACING, existing.getValue(VerticalSlabBlock.FACING));
            return place(player, level, held, hit, mixed);
        }
        return InteractionResult.PASS;
    }

    private static boolean fillsHorizontalHalf(BlockState existing, BlockHitResult hit) {
        SlabType type = existing.getValue(SlabBlock.TYPE);
        Direction face = hit.getDirection();
        // Height of the hit within the block: clicking a side face at y 64.7 on block y 64 gives
        // 0.7.
        double localY = hit.getLocation().y - hit.getBlockPos().getY();
        // A bottom slab accepts a click on its top face or a side click above mid-height. A top
        // slab takes the opposite case, a bottom face or a side at or below 0.5.
        return type == SlabType.BOTTOM
                ? face == Direction.UP || (face.getAxis().isHorizontal() && localY > 0.5)
                : face == Direction.DOWN || (face.getAxis().isHorizontal() && localY <= 0.5);
    }

    private static InteractionResult place(Player player, Level level, ItemStack held, BlockHitResult hit, BlockState mixed) {
        // Permission checks run on both sides before anything changes and give FAIL.
        if (!level.mayInteract(player, hit.getBlockPos()) || !player.mayUseItemAt(hit.getBlockPos(), hit.getDirection(), held)) {
            return InteractionResult.FAIL;
        }
        if (!level.isClientSide()) {
            // Only the server changes the world. A refused block change returns FAIL before the
            // slab is taken, and creative players keep their item.
            if (!level.setBlockAndUpdate(hit.getBlockPos(), mixed)) return InteractionResult.FAIL;
            if (!player.getAbilities().instabuild) held.shrink(1);
            // The sound is always the stone placement sound, whatever the materials.
            level.playSound(null, hit.getBlockPos(), SoundEvents.STONE_PLACE, SoundSource.BLOCKS, 1.0F, 1.0F);
        }
        return InteractionResult.SUCCESS;
    }
}
