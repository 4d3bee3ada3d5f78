// Stand-in for Minecraft's BucketItem: a bucket holding a fluid (or empty).
package net.minecraft.world.item;

import net.minecraft.world.level.material.Fluid;

public class BucketItem extends Item {
	private final Fluid content;

	public BucketItem(Fluid content, Properties properties) {
		super(properties);
		this.content = content;
	}

	public Fluid getContent() {
		return content;
	}

	/** A filled bucket empties its fluid's source block into the space the player looks at (beside the hit face unless the hit block is replaceable). */
	@Override
	public net.minecraft.world.InteractionResult use(net.minecraft.world.level.Level level, net.minecraft.world.entity.player.Player player, net.minecraft.world.InteractionHand hand) {
		net.minecraft.world.phys.BlockHitResult hit = getPlayerPOVHitResult(level, player, net.minecraft.world.level.ClipContext.Fluid.NONE);
		if (content == net.minecraft.world.level.material.Fluids.EMPTY || hit.getType() != net.minecraft.world.phys.HitResult.Type.BLOCK) {
			return net.minecraft.world.InteractionResult.PASS;
		}
		net.minecraft.core.BlockPos pos = level.getBlockState(hit.getBlockPos()).canBeReplaced() ? hit.getBlockPos() : hit.getBlockPos().relative(hit.getDirection());
		if (!level.getBlockState(pos).canBeReplaced()) {
			return net.minecraft.world.InteractionResult.FAIL;
		}
		if (!level.isClientSide()) {
			level.setBlock(pos, content.defaultFluidState().createLegacyBlock(), 11);
		}
		player.setItemInHand(hand, getEmptySuccessItem(player.getItemInHand(hand), player));
		return net.minecraft.world.InteractionResult.SUCCESS;
	}

	public static ItemStack getEmptySuccessItem(ItemStack stack, net.minecraft.world.entity.player.Player player) {
		return player.hasInfiniteMaterials() ? stack : new ItemStack(Items.BUCKET);
	}
}
