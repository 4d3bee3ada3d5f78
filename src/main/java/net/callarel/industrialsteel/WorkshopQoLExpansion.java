/*
 * Registers one block-use callback that adds two main-hand shortcuts. Clicking a chipped or
 * damaged anvil with iron ingots repairs it one step, or two when sneaking on a damaged anvil.
 * Clicking a water cauldron with an item whose block BatchInteractionQoL.hardenedConcrete maps to
 * a result converts up to 16 items per water level into that block. Both paths first check
 * canModify and return FAIL when the player may not build or use the item there. Any other click
 * returns PASS so normal handling continues, and client-side calls return SUCCESS without changing
 * the world.
 */
package net.callarel.industrialsteel;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AnvilBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public final class WorkshopQoLExpansion implements ModInitializer {
	/**
	 * Items converted per water level spent; also the divisor for counting used levels in
	 * hardenConcrete.
	 */
	private static final int CONCRETE_BATCH_SIZE = 16;

	@Override
	public void onInitialize() {
		UseBlockCallback.EVENT.register(WorkshopQoLExpansion::interact);
	}

	private static InteractionResult interact(Player player, Level level, InteractionHand hand, BlockHitResult hit) {
		// Only main-hand clicks are handled; off-hand clicks fall through untouched.
		if (hand != InteractionHand.MAIN_HAND) return InteractionResult.PASS;
		BlockPos pos = hit.getBlockPos();
		BlockState state = level.getBlockState(pos);
		ItemStack held = player.getItemInHand(hand);

		if (held.is(Items.IRON_INGOT) && (state.is(Blocks.CHIPPED_ANVIL) || state.is(Blocks.DAMAGED_ANVIL))) {
			if (!canModify(player, level, pos, hit, held)) return InteractionResult.FAIL;
			return repairAnvil(player, level, pos, state, held);
		}

		if (state.is(Blocks.WATER_CAULDRON)) {
			// Block.byItem maps the held item to its block; a null result means no conversion
			// applies and the click falls through to PASS.
			Block concrete = BatchInteractionQoL.hardenedConcrete(Block.byItem(held.getItem()));
			if (concrete != null) {
				if (!canModify(player, level, pos, hit, held)) return InteractionResult.FAIL;
				return hardenConcrete(player, level, pos, state, held, concrete);
			}
		}

		return InteractionResult.PASS;
	}

	private static boolean canModify(Player player, Level level, BlockPos pos, BlockHitResult hit, ItemStack held) {
		return !player.isSpectator()
				&& player.getAbilities().mayBuild
				&& level.mayInteract(player, pos)
				&& player.mayUseItemAt(pos, hit.getDirection(), held);
	}

	private static InteractionResult repairAnvil(Player player, Level level, BlockPos pos, BlockState state, ItemStack ingots) {
		// Sneaking on a damaged anvil asks for two steps, damaged to chipped to full; every other
		// case is a single step.
		int repairSteps = player.isShiftKeyDown() && state.is(Blocks.DAMAGED_ANVIL) ? 2 : 1;
		// A survival player short on ingots gets a message and SUCCESS, which takes the click
		// without repairing; e.g. sneaking with one ingot on a damaged anvil needs 2. This runs on
		// both sides so the client also claims the click.
		if (!player.isCreative() && ingots.getCount() < repairSteps) {
			if (!level.isClientSide()) {
				player.sendOverlayMessage(Component.translatableWithFallback(
						"message.ideas.qol.anvil_needs_ingots",
						"Need %s iron ingots for a full repair",
						repairSteps
				));
			}
			return InteractionResult.SUCCESS;
		}
		if (level.isClientSide()) return InteractionResult.SUCCESS;

		// Two steps, or any step on a chipped anvil, end at a full anvil; one step on a damaged
		// anvil yields a chipped one.
		Block repairedBlock = repairSteps == 2 || state.is(Blocks.CHIPPED_ANVIL) ? Blocks.ANVIL : Blocks.CHIPPED_ANVIL;
		// FACING is copied so the repaired anvil keeps its orientation.
		BlockState repaired = repairedBlock.defaultBlockState()
				.setValue(AnvilBlock.FACING, state.getValue(AnvilBlock.FACING));
		// Flag 3 updates neighbours and sends the change to clients.
		level.setBlock(pos, repaired, 3);
		if (!player.isCreative()) ingots.shrink(repairSteps);
		player.awardStat(Stats.ITEM_USED.get(Items.IRON_INGOT), repairSteps);
		level.playSound(null, pos, SoundEvents.ANVIL_USE, SoundSource.BLOCKS, 0.8f, 1.2f);
		if (level instanceof ServerLevel serverLevel) {
			serverLevel.sendParticles(ParticleTypes.WAX_ON, pos.getX() + 0.5, pos.getY() + 0.8, pos.getZ() + 0.5,
					8 * repairSteps, 0.35, 0.2, 0.35, 0.02);
		}
		player.sendOverlayMessage(Component.translatable("message.ideas.qol.anvil_repaired"));
		return InteractionResult.SUCCESS;
	}

	private static InteractionResult hardenConcrete(Player player, Level level, BlockPos pos, BlockState cauldron,
			ItemStack powder, Block concrete) {
		if (level.isClientSide()) return InteractionResult.SUCCESS;
		int waterLevels = cauldron.getValue(LayeredCauldronBlock.LEVEL);
		// A plain click uses one level; sneaking uses every level the cauldron holds, 1 to 3.
		int usableLevels = player.isShiftKeyDown() ? waterLevels : 1;
		// The stack size caps the batch: sneaking at level 3 with 40 powder gives min(48, 40) =
		// 40.
		int amount = Math.min(CONCRETE_BATCH_SIZE * usableLevels, powder.getCount());
		ItemStack result = new ItemStack(concrete, amount);
		if (!player.isCreative()) powder.shrink(amount);
		// If the inventory does not take the result, it is dropped above the cauldron.
		if (!player.getInventory().add(result)) Block.popResource(level, pos.above(), result);

		// Ceiling division counts the levels actually spent: 40 items give (40 + 15) / 16 = 3, and
		// 10 items give 1; max keeps at least one level.
		int levelsUsed = Math.max(1, (amount + CONCRETE_BATCH_SIZE - 1) / CONCRETE_BATCH_SIZE);
		for (int index = 0; index < levelsUsed; index++) {
			BlockState current = level.getBlockState(pos);
			// lowerFillLevel turns the last level into an empty cauldron, so the loop stops once
			// the block is no longer a water cauldron.
			if (!current.is(Blocks.WATER_CAULDRON)) break;
			LayeredCauldronBlock.lowerFillLevel(current, level, pos);
		}
		player.awardStat(Stats.ITEM_USED.get(concrete.asItem()), amount);
		level.playSound(null, pos, SoundEvents.GENERIC_SPLASH, SoundSource.BLOCKS, 0.8f, 0.9f);
		if (level instanceof ServerLevel serverLevel) {
			// The particle count grows with the batch but is capped at 16.
			serverLevel.sendParticles(ParticleTypes.SPLASH, pos.getX() + 0.5, pos.getY() + 0.9, pos.getZ() + 0.5,
					Math.min(16, amount), 0.3, 0.12, 0.3, 0.03);
		}
		player.sendOverlayMessage(Component.translatable("message.ideas.qol.concrete_hardened", amount));
		return InteractionResult.SUCCESS;
	}
}
