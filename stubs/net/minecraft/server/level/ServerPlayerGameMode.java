// Stand-in for Minecraft's ServerPlayerGameMode: a player breaking blocks and using items on them, with Fabric's events fired where Fabric fires them.
package net.minecraft.server.level;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class ServerPlayerGameMode {
	protected final ServerPlayer player;
	private GameType gameModeForPlayer = GameType.SURVIVAL;

	public ServerPlayerGameMode(ServerPlayer player) {
		this.player = player;
	}

	public GameType getGameModeForPlayer() {
		return gameModeForPlayer;
	}

	void setGameModeForPlayer(GameType type) {
		gameModeForPlayer = type;
	}

	public boolean isCreative() {
		return gameModeForPlayer.isCreative();
	}

	public boolean isSurvival() {
		return gameModeForPlayer.isSurvival();
	}

	/** Breaks the block as the player: drops only with the right tool and outside creative; wears the tool. */
	public boolean destroyBlock(BlockPos pos) {
		ServerLevel level = player.level();
		BlockState state = level.getBlockState(pos);
		BlockEntity blockEntity = level.getBlockEntity(pos);
		if (!PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(level, player, pos, state, blockEntity)) {
			PlayerBlockBreakEvents.CANCELED.invoker().onBlockBreakCanceled(level, player, pos, state, blockEntity);
			return false;
		}
		// Only air and mayBuild refuse the break here; Minecraft also refuses game-master blocks
		// to players who may not use them, and blocks that the adventure-mode rules forbid.
		if (state.isAir() || !player.mayBuild()) {
			return false;
		}
		BlockState broken = state.getBlock().playerWillDestroy(level, pos, state, player);
		boolean removed = level.removeBlock(pos, false);
		if (!isCreative()) {
			ItemStack tool = player.getMainHandItem();
			ItemStack used = tool.copy();
			boolean correct = player.hasCorrectToolForDrops(broken);
			tool.mineBlock(level, broken, pos, player);
			if (removed && correct) {
				broken.getBlock().playerDestroy(level, player, pos, broken, blockEntity, used);
			}
		}
		PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(level, player, pos, broken, blockEntity);
		return true;
	}

	/** A right click on a block: the use-block event, then the block's own use (unless sneaking with something in hand), then the item's. */
	public InteractionResult useItemOn(ServerPlayer user, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hit) {
		InteractionResult event = UseBlockCallback.EVENT.invoker().interact(user, level, hand, hit);
		if (event != InteractionResult.PASS) {
			return event;
		}
		BlockPos pos = hit.getBlockPos();
		BlockState state = level.getBlockState(pos);
		// Spectators always pass here, while Minecraft opens a block's menu for a spectator and
		// consumes the click.
		if (gameModeForPlayer == GameType.SPECTATOR) {
			return InteractionResult.PASS;
		}
		boolean holding = !user.getMainHandItem().isEmpty() || !user.getOffhandItem().isEmpty();
		if (!(user.isSecondaryUseActive() && holding)) {
			InteractionResult result = state.useItemOn(stack, level, user, hand, hit);
			if (result.consumesAction() || result == InteractionResult.FAIL) {
				return result;
			}
			if (result == InteractionResult.TRY_WITH_EMPTY_HAND && hand == InteractionHand.MAIN_HAND) {
				InteractionResult empty = state.useWithoutItem(level, user, hit);
				if (empty.consumesAction() || empty == InteractionResult.FAIL) {
					return empty;
				}
			}
		}
		if (stack.isEmpty() || user.getCooldowns().isOnCooldown(stack)) {
			return InteractionResult.PASS;
		}
		UseOnContext context = new UseOnContext(user, hand, hit);
		if (isCreative()) {
			int count = stack.getCount();
			InteractionResult result = stack.useOn(context);
			stack.setCount(count);
			return result;
		}
		return stack.useOn(context);
	}

	/** A right click in the air: the use-item event, then the item's own use. */
	public InteractionResult useItem(ServerPlayer user, Level level, ItemStack stack, InteractionHand hand) {
		// Spectators and cooldowns return before the use-item event here; Fabric fires that event
		// ahead of the spectator check.
		if (gameModeForPlayer == GameType.SPECTATOR || user.getCooldowns().isOnCooldown(stack)) {
			return InteractionResult.PASS;
		}
		InteractionResult event = UseItemCallback.EVENT.invoker().interact(user, level, hand);
		if (event != InteractionResult.PASS) {
			return event;
		}
		return stack.use(level, user, hand);
	}
}
