// Stand-in for Minecraft's Player: inventory, abilities, statistics, cooldowns and messages.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.stats.Stat;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Player extends LivingEntity {
	private final GameProfile gameProfile;
	private final Inventory inventory = new Inventory(this);
	private final Abilities abilities = new Abilities();
	private final ItemCooldowns cooldowns = new ItemCooldowns();
	private final Map<Stat<?>, Integer> stats = new HashMap<>();
	/** The overlay (action bar) and chat messages sent to this player, oldest first. */
	public final List<Component> messages = new ArrayList<>();
	public final InventoryMenu inventoryMenu = new InventoryMenu();
	public AbstractContainerMenu containerMenu = inventoryMenu;

	protected Player(Level level, GameProfile gameProfile) {
		super(EntityType.PLAYER, level);
		this.gameProfile = gameProfile;
		setUUID(gameProfile.id());
	}

	public GameProfile getGameProfile() {
		return gameProfile;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public Abilities getAbilities() {
		return abilities;
	}

	public ItemCooldowns getCooldowns() {
		return cooldowns;
	}

	public boolean isCreative() {
		return abilities.instabuild;
	}

	@Override
	public boolean hasInfiniteMaterials() {
		return abilities.instabuild;
	}

	public boolean mayBuild() {
		return abilities.mayBuild;
	}

	public boolean isSecondaryUseActive() {
		return isShiftKeyDown();
	}

	/** Whether the player may use the stack on that block face (adventure mode may not). */
	public boolean mayUseItemAt(BlockPos pos, Direction face, ItemStack stack) {
		return abilities.mayBuild;
	}

	public boolean hasCorrectToolForDrops(BlockState state) {
		return !state.requiresCorrectToolForDrops() || getMainHandItem().isCorrectToolForDrops(state);
	}

	@Override
	public ItemStack getItemInHand(InteractionHand hand) {
		return hand == InteractionHand.MAIN_HAND ? inventory.getSelectedItem() : inventory.getItem(Inventory.SLOT_OFFHAND);
	}

	@Override
	public void setItemInHand(InteractionHand hand, ItemStack stack) {
		inventory.setItem(hand == InteractionHand.MAIN_HAND ? inventory.getSelectedSlot() : Inventory.SLOT_OFFHAND, stack);
	}

	public void awardStat(Stat<?> stat, int amount) {
		stats.merge(stat, amount, Integer::sum);
	}

	public void awardStat(Stat<?> stat) {
		awardStat(stat, 1);
	}

	public void awardStat(Identifier customStat) {
		awardStat(Stats.CUSTOM.get(customStat));
	}

	public int getStat(Stat<?> stat) {
		return stats.getOrDefault(stat, 0);
	}

	public void sendOverlayMessage(Component message) {
		messages.add(message);
	}

	public void displayClientMessage(Component message, boolean overlay) {
		messages.add(message);
	}

	public void sendSystemMessage(Component message) {
		messages.add(message);
	}

	/** Throws the stack out as an item entity, with its owner set to this player. */
	public ItemEntity drop(ItemStack stack, boolean throwRandomly) {
		if (stack.isEmpty()) {
			return null;
		}
		ItemEntity item = new ItemEntity(level(), getX(), getY() + 1.3, getZ(), stack);
		item.setPickUpDelay(40);
		level().addFreshEntity(item);
		return item;
	}

	/** Fires the entity-use event, then the entity's own interaction, then the held item's. */
	public InteractionResult interactOn(Entity entity, InteractionHand hand) {
		InteractionResult event = net.fabricmc.fabric.api.event.player.UseEntityCallback.EVENT.invoker().interact(this, level(), hand, entity, null);
		if (event != InteractionResult.PASS) {
			return event;
		}
		InteractionResult result = entity.interact(this, hand);
		if (result.consumesAction()) {
			return result;
		}
		ItemStack stack = getItemInHand(hand);
		if (!stack.isEmpty() && entity instanceof LivingEntity living) {
			return stack.interactLivingEntity(this, living, hand);
		}
		return InteractionResult.PASS;
	}

	@Override
	public void tick() {
		super.tick();
		cooldowns.tick();
	}
}
