/*
 * Adds shift-click batch versions of several block interactions to the block-use event. These
 * cover planting a crop item on farmland around the clicked tile, filling a composter with many
 * items, turning concrete powder into concrete in a water cauldron, and topping up respawn
 * anchors, candles and snow layers in one click. A single handler, interact, tests the cases in a
 * fixed order and returns on the first that matches. Planting and composting answer the client at
 * once, while the later cases run their checks on both sides but change the world only on the
 * server. The powder-to-concrete table is built once when the class loads.
 */
package net.callarel.industrialsteel;

import dev.jaldanex.content.ColorFamily;
import dev.jaldanex.content.ModBlocks;
import dev.jaldanex.content.ModDyeColors;

import java.util.IdentityHashMap;
import java.util.Map;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CandleBlock;
import net.minecraft.world.level.block.ComposterBlock;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import net.minecraft.world.level.block.RespawnAnchorBlock;
import net.minecraft.world.level.block.SnowLayerBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public final class BatchInteractionQoL implements ModInitializer {
	/**
	 * Keys are powder blocks and values the concrete they harden into. The table covers vanilla
	 * dye colors and, through ModDyeColors and ModBlocks, any extra colors that have a block
	 * family.
	 */
	private static final Map<Block, Block> CONCRETE_BY_POWDER = createConcreteMap();
	/**
	 * Items accepted by farmland batch planting, each mapped to the crop block placed for it; any
	 * other item skips the planting case entirely.
	 */
	private static final Map<Item, Block> CROP_BY_SEED = Map.of(
			Items.WHEAT_SEEDS, Blocks.WHEAT,
			Items.CARROT, Blocks.CARROTS,
			Items.POTATO, Blocks.POTATOES,
			Items.BEETROOT_SEEDS, Blocks.BEETROOTS,
			Items.TORCHFLOWER_SEEDS, Blocks.TORCHFLOWER_CROP,
			Items.PITCHER_POD, Blocks.PITCHER_CROP
	);
	/**
	 * X and Z offsets tried in order: the clicked tile, then the four sides, then the diagonals. A
	 * small stack is therefore spent nearest the click first; with three seeds and all tiles
	 * valid, the centre, +X and -X tiles get planted.
	 */
	private static final int[][] PLANTING_OFFSETS = {
			{0, 0},
			{1, 0}, {-1, 0}, {0, 1}, {0, -1},
			{1, 1}, {1, -1}, {-1, 1}, {-1, -1}
	};

	@Override
	public void onInitialize() {
		UseBlockCallback.EVENT.register(BatchInteractionQoL::interact);
	}

	/**
	 * Off-hand and spectator clicks pass through, so each click is handled at most once by this
	 * code.
	 */
	private static InteractionResult interact(Player player, Level level, InteractionHand hand, BlockHitResult hit) {
		if (hand != InteractionHand.MAIN_HAND || player.isSpectator()) {
			return InteractionResult.PASS;
		}

		BlockState state = level.getBlockState(hit.getBlockPos());
		ItemStack held = player.getItemInHand(hand);
		if (held.isEmpty()) {
			return InteractionResult.PASS;
		}

		Block crop = CROP_BY_SEED.get(held.getItem());
		if (crop != null && player.isShiftKeyDown() && hit.getDirection() == Direction.UP && state.is(Blocks.FARMLAND)) {
			// The client reports success without checking the neighbours; only the server plants,
			// and it may still plant nothing.
			if (level.isClientSide()) {
				return InteractionResult.SUCCESS;
			}
			// Creative counts as unlimited, so no item is used up, but the loop still stops after
			// the nine offsets.
			int available = player.isCreative() ? Integer.MAX_VALUE : held.getCount();
			int planted = 0;
			Item usedItem = held.getItem();
			for (int[] offset : PLANTING_OFFSETS) {
				if (available <= 0) {
					break;
				}
				BlockPos farmland = hit.getBlockPos().offset(offset[0], 0, offset[1]);
				BlockPos plantingPos = farmland.above();
				// A tile that is not farmland, has something above it or fails either permission
				// check is skipped, and the loop goes on to the next offset.
				if (!level.getBlockState(farmland).is(Blocks.FARMLAND) || !level.getBlockState(plantingPos).isAir()
						|| !level.mayInteract(player, plantingPos) || !player.mayUseItemAt(plantingPos, Direction.UP, held)) {
					continue;
				}
				level.setBlock(plantingPos, crop.defaultBlockState(), Block.UPDATE_ALL);
				if (!player.isCreative()) {
					held.shrink(1);
					available--;
				}
				planted++;
			}
			if (planted > 0) {
				player.awardStat(Stats.ITEM_USED.get(usedItem), planted);
				// The pitch rises by 0.01 per crop, so nine plantings give 0.95 + 0.09 = 1.04.
				level.playSound(null, hit.getBlockPos().above(), SoundEvents.CROP_PLANTED, SoundSource.BLOCKS, 0.75F, 0.95F + planted * 0.01F);
				player.sendOverlayMessage(Component.translatable("message.ideas.batch_plant", planted));
				return InteractionResult.SUCCESS;
			}
			// With nothing planted, PASS lets the normal use of the item go ahead.
			return InteractionResult.PASS;
		}

		// The composter case applies only below level 7, while the composter still accepts items.
		if (player.isShiftKeyDown() && state.is(Blocks.COMPOSTER) && ComposterBlock.COMPOSTABLES.containsKey(held.getItem())
				&& state.getValue(ComposterBlock.LEVEL) < 7) {
			if (level.isClientSide()) {
				return InteractionResult.SUCCESS;
			}
			if (!(level instanceof ServerLevel serverLevel) || !level.mayInteract(player, hit.getBlockPos())
					|| !player.mayUseItemAt(hit.getBlockPos(), hit.getDirection(), held)) {
				return InteractionResult.FAIL;
			}
			// The loop is bounded by the stack size read here. Each pass uses one item whether or
			// not the level rose, because insertItem may not raise it.
			int attempts = held.getCount();
			int consumed = 0;
			Item usedItem = held.getItem();
			BlockState current = state;
			while (consumed < attempts && current.getValue(ComposterBlock.LEVEL) < 7) {
				BlockState before = current;
				// insertItem gets a one-item copy and returns the new state. Comparing it with the
				// old state tells whether this item raised the level.
				current = ComposterBlock.insertItem(player, current, serverLevel, held.copyWithCount(1), hit.getBlockPos());
				held.consume(1, player);
				consumed++;
				// composter fill effect; data 1 when the level rose
				level.levelEvent(1500, hit.getBlockPos(), before != current ? 1 : 0);
			}
			// The stat counts every item used, including ones that did not raise the level.
			player.awardStat(Stats.ITEM_USED.get(usedItem), consumed);
			return InteractionResult.SUCCESS;
		}

		if (held.getItem() instanceof BlockItem blockItem) {
			Block concrete = CONCRETE_BY_POWDER.get(blockItem.getBlock());
			if (concrete != null && state.is(Blocks.WATER_CAULDRON)) {
				int water = state.getValue(LayeredCauldronBlock.LEVEL);
				// Without shift, one powder converts per click. With shift, each water level
				// converts one powder, so 3 levels and 10 powder give 3.
				int amount = player.isShiftKeyDown() ? Math.min(water, held.getCount()) : 1;
				if (amount <= 0) {
					return InteractionResult.PASS;
				}
				if (!level.isClientSide()) {
					if (!level.mayInteract(player, hit.getBlockPos()) || !player.mayUseItemAt(hit.getBlockPos(), hit.getDirection(), held)) {
						return InteractionResult.FAIL;
					}
					if (!player.isCreative()) {
						// Creative players keep their powder but still receive the concrete.
						held.shrink(amount);
					}
					giveOrDrop(player, new ItemStack(concrete, amount));
					// Using up every level leaves an empty cauldron; for example, 3 levels and 1
					// powder leave level 2.
					BlockState next = water == amount ? Blocks.CAULDRON.defaultBlockState() : state.setValue(LayeredCauldronBlock.LEVEL, water - amount);
					level.setBlock(hit.getBlockPos(), next, Block.UPDATE_ALL);
					level.playSound(null, hit.getBlockPos(), SoundEvents.GENERIC_SPLASH, SoundSource.BLOCKS, 0.7F, 1.05F);
					if (level instanceof ServerLevel serverLevel) {
						// The particle count grows with the batch: 3 powder give 5 + 9 = 14
						// particles.
						serverLevel.sendParticles(ParticleTypes.SPLASH, hit.getLocation().x, hit.getLocation().y, hit.getLocation().z, 5 + amount * 3, 0.25D, 0.15D, 0.25D, 0.04D);
					}
				}
				return InteractionResult.SUCCESS;
			}
			if (player.isShiftKeyDown() && state.is(Blocks.RESPAWN_ANCHOR) && held.is(Items.GLOWSTONE)) {
				int charge = state.getValue(RespawnAnchorBlock.CHARGE);
				// A fully charged anchor, at charge 4, is left to the normal use.
				if (charge >= 4) {
					return InteractionResult.PASS;
				}
				// For example, charge 1 with 10 glowstone adds 3.
				int amount = Math.min(4 - charge, held.getCount());
				if (!level.isClientSide()) {
					if (!level.mayInteract(player, hit.getBlockPos()) || !player.mayUseItemAt(hit.getBlockPos(), hit.getDirection(), held)) {
						return InteractionResult.FAIL;
					}
					if (!player.isCreative()) {
						held.shrink(amount);
					}
					level.setBlock(hit.getBlockPos(), state.setValue(RespawnAnchorBlock.CHARGE, charge + amount), Block.UPDATE_ALL);
					level.playSound(null, hit.getBlockPos(), SoundEvents.RESPAWN_ANCHOR_CHARGE, SoundSource.BLOCKS, 1.0F, 0.95F + amount * 0.04F);
				}
				return InteractionResult.SUCCESS;
			}
			// The held candle must be the same block as the clicked one, so only a matching colour
			// is stacked.
			if (player.isShiftKeyDown() && state.getBlock() instanceof CandleBlock && blockItem.getBlock() == state.getBlock()) {
				int candles = state.getValue(CandleBlock.CANDLES);
				// A candle block holds up to four candles, so a full block gives amount 0 and
				// passes.
				int amount = Math.min(4 - candles, held.getCount());
				if (amount <= 0) {
					return InteractionResult.PASS;
				}
				if (!level.isClientSide()) {
					if (!level.mayInteract(player, hit.getBlockPos()) || !player.mayUseItemAt(hit.getBlockPos(), hit.getDirection(), held)) {
						return InteractionResult.FAIL;
					}
					if (!player.isCreative()) {
						held.shrink(amount);
					}
					level.setBlock(hit.getBlockPos(), state.setValue(CandleBlock.CANDLES, candles + amount), Block.UPDATE_ALL);
					level.playSound(null, hit.getBlockPos(), SoundEvents.CANDLE_PLACE, SoundSource.BLOCKS, 0.7F, 0.95F + amount * 0.03F);
				}
				return InteractionResult.SUCCESS;
			}
			if (player.isShiftKeyDown() && state.is(Blocks.SNOW) && blockItem.getBlock() == Blocks.SNOW) {
				int layers = state.getValue(SnowLayerBlock.LAYERS);
				// A snow block holds up to 8 layers; at 5 layers with a stack of 10, 3 layers are
				// added.
				int amount = Math.min(8 - layers, held.getCount());
				if (amount <= 0) {
					return InteractionResult.PASS;
				}
				if (!level.isClientSide()) {
					if (!level.mayInteract(player, hit.getBlockPos()) || !player.mayUseItemAt(hit.getBlockPos(), hit.getDirection(), held)) {
						return InteractionResult.FAIL;
					}
					if (!player.isCreative()) {
						held.shrink(amount);
					}
					level.setBlock(hit.getBlockPos(), state.setValue(SnowLayerBlock.LAYERS, layers + amount), Block.UPDATE_ALL);
					level.playSound(null, hit.getBlockPos(), SoundEvents.SNOW_PLACE, SoundSource.BLOCKS, 0.8F, 0.95F + amount * 0.015F);
				}
				return InteractionResult.SUCCESS;
			}
			return InteractionResult.PASS;
		}

		return InteractionResult.PASS;
	}

	/**
	 * When the inventory reports it could not take the whole stack, that stack is dropped at the
	 * player.
	 */
	private static void giveOrDrop(Player player, ItemStack result) {
		if (!player.getInventory().add(result)) {
			player.drop(result, false);
		}
	}

	/**
	 * Returns null for any block that is not a known concrete powder.
	 */
	static Block hardenedConcrete(Block powder) {
		return CONCRETE_BY_POWDER.get(powder);
	}

	/**
	 * Vanilla colors are resolved by registry id, for example "<color>_concrete_powder" and
	 * "<color>_concrete". Extra colors use their block family and are left out when no family
	 * exists.
	 */
	private static Map<Block, Block> createConcreteMap() {
		Map<Block, Block> result = new IdentityHashMap<>();
		for (DyeColor color : DyeColor.VALUES) {
			if (ModDyeColors.isOurs(color)) {
				ColorFamily family = ModBlocks.family(color);
				if (family != null) {
					result.put(family.concretePowder(), family.concrete());
				}
				continue;
			}
			Identifier powder = Identifier.withDefaultNamespace(color.getName() + "_concrete_powder");
			Identifier concrete = Identifier.withDefaultNamespace(color.getName() + "_concrete");
			result.put(BuiltInRegistries.BLOCK.getValue(powder), BuiltInRegistries.BLOCK.getValue(concrete));
		}
		return Map.copyOf(result);
	}
}
