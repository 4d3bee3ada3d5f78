/*
 * Repaints the mod's surface panels and architectural corners when the brush is used on them,
 * taking the colour from a dye held in the off hand. The clicked block is swapped for the coloured
 * variant from ExpansionFeatures while its orientation is kept.
 */
package net.callarel.industrialsteel;

import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public final class PaintBrushItem extends Item {
    public PaintBrushItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Player player = context.getPlayer();
        // Uses without a player have no off hand to read a dye from, so they pass.
        if (player == null) {
            return InteractionResult.PASS;
        }
        ItemStack dyeStack = player.getOffhandItem();
        if (!(dyeStack.getItem() instanceof DyeItem)) {
            return InteractionResult.PASS;
        }
        Level level = context.getLevel();
        BlockState current = level.getBlockState(context.getClickedPos());
        String dyePath = BuiltInRegistries.ITEM.getKey(dyeStack.getItem()).getPath();
        // Strips the four-character "_dye" suffix, so "red_dye" becomes "red".
        String colorName = dyePath.endsWith("_dye") ? dyePath.substring(0, dyePath.length() - 4) : dyePath;
        // A path that names no DyeColor falls back to WHITE rather than failing.
        DyeColor color = DyeColor.byName(colorName, DyeColor.WHITE);
        BlockState replacement;
        // Panels keep their FACING; corners keep both FACING and WATERLOGGED, so the repaint
        // changes only the colour.
        if (current.getBlock() instanceof SurfacePanelBlock) {
            replacement = ExpansionFeatures.panel(color).defaultBlockState().setValue(SurfacePanelBlock.FACING, current.getValue(SurfacePanelBlock.FACING));
        } else if (current.getBlock() instanceof ArchitecturalCornerBlock) {
            replacement = ExpansionFeatures.corner(color).defaultBlockState().setValue(ArchitecturalCornerBlock.FACING, current.getValue(ArchitecturalCornerBlock.FACING))
                    .setValue(ArchitecturalCornerBlock.WATERLOGGED, current.getValue(ArchitecturalCornerBlock.WATERLOGGED));
        } else {
            return InteractionResult.PASS;
        }
        // Repainting to the colour the block already has passes, so no dye is spent.
        if (current.getBlock() == replacement.getBlock()) {
            return InteractionResult.PASS;
        }
        if (!level.isClientSide()) {
            // Flag 3 notifies neighbours and sends the change to clients.
            level.setBlock(context.getClickedPos(), replacement, 3);
            // Creative players keep their dye.
            if (!player.getAbilities().instabuild) {
                dyeStack.shrink(1);
            }
            level.playSound(null, context.getClickedPos(), ExpansionFeatures.PAINTING_SOUND, SoundSource.BLOCKS, 0.7F, 1.2F);
        }
        return InteractionResult.SUCCESS;
    }
}
