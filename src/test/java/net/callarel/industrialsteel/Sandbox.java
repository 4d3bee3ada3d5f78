/*
 * Gives each test short calls that act as the one player in this world: placing blocks, holding
 * items, clicking, using, spawning, counting drops, ticking the server and reading chat. Every
 * call works on the same server, level and player fields, so later calls see what earlier ones
 * changed.
 */
package net.callarel.industrialsteel;

import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.fabricmc.loader.impl.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/** A started game for one test: the mods booted as the loader boots them, a fresh server and a survival player at the origin. */
public final class Sandbox {
	public final MinecraftServer server;
	public final ServerLevel level;
	public final ServerPlayer player;

	public Sandbox() {
		// The loader boot runs before the server is built, so the mods are set up by the time the
		// levels and the player are created.
		Main.boot();
		server = new MinecraftServer();
		level = server.overworld();
		player = new ServerPlayer(server, level, new GameProfile(UUID.randomUUID(), "tester"));
		// The player stands in block (0, 1, -3), the cell that the Somnara gate test fills with an
		// active gate.
		player.setPos(0.5, 1.0, -3.0);
		level.addFreshEntity(player);
	}

	public BlockPos place(int x, int y, int z, BlockState state) {
		BlockPos pos = new BlockPos(x, y, z);
		// Flag 3 both updates the neighbouring blocks and sends the change to clients.
		level.setBlock(pos, state, 3);
		return pos;
	}

	public ItemStack hold(ItemStack stack) {
		player.setItemInHand(InteractionHand.MAIN_HAND, stack);
		return stack;
	}

	public Sandbox sneaking() {
		player.setShiftKeyDown(true);
		return this;
	}

	/** A right click on the block's face, as the client sends it: the main hand, then the offhand if the first did nothing. */
	public InteractionResult click(BlockPos pos, Direction face) {
		// The hit point is the block centre moved half a block along the face normal, so it lies
		// on that face: for (0, 1, 0) and UP it is (0.5, 2.0, 0.5).
		return click(new BlockHitResult(Vec3.atCenterOf(pos).add(face.getStepX() * 0.5, face.getStepY() * 0.5, face.getStepZ() * 0.5), face, pos, false));
	}

	public InteractionResult click(BlockHitResult hit) {
		InteractionResult result = InteractionResult.PASS;
		for (InteractionHand hand : InteractionHand.values()) {
			result = player.gameMode.useItemOn(player, level, player.getItemInHand(hand), hand, hit);
			// A FAIL also stops the loop, so the offhand is not tried after the main hand refused.
			// If neither hand acts, the offhand's result is returned.
			if (result.consumesAction() || result == InteractionResult.FAIL) {
				return result;
			}
		}
		return result;
	}

	public InteractionResult use(InteractionHand hand) {
		return player.gameMode.useItem(player, level, player.getItemInHand(hand), hand);
	}

	public InteractionResult interact(Entity entity) {
		return player.interactOn(entity, InteractionHand.MAIN_HAND);
	}

	public <T extends Entity> T spawn(EntityType<T> type, double x, double y, double z) {
		T entity = type.create(level);
		entity.setPos(x, y, z);
		level.addFreshEntity(entity);
		return entity;
	}

	/** The number of this item lying on the ground as dropped item entities. */
	public int dropped(Item item) {
		// Counts are summed over stacks, so one entity holding two items counts as two.
		return level.getAllEntities().stream().filter(entity -> entity instanceof ItemEntity drop && drop.getItem().is(item))
				.mapToInt(entity -> ((ItemEntity) entity).getItem().getCount()).sum();
	}

	public void tick(int ticks) {
		for (int tick = 0; tick < ticks; tick++) {
			server.tickServer();
		}
	}

	public String lastMessage() {
		// Returns an empty string when no message has arrived, so callers can compare it without
		// checking the size first.
		return player.messages.isEmpty() ? "" : player.messages.get(player.messages.size() - 1).getString();
	}
}
