// Stand-in for Minecraft's Player: inventory (with the armour slots), abilities, statistics, cooldowns, experience, messages and mining speed.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.GlobalPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.stats.Stat;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;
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
	public int experienceLevel;
	private final net.minecraft.world.inventory.PlayerEnderChestContainer enderChestInventory = new net.minecraft.world.inventory.PlayerEnderChestContainer();
	private final net.minecraft.world.food.FoodData foodData = new net.minecraft.world.food.FoodData();
	public int totalExperience;
	public float experienceProgress;
	private Optional<GlobalPos> lastDeathLocation = Optional.empty();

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
		// The position, face and stack are ignored here; Minecraft's Player also lets an
		// adventure-mode player use a stack whose can-place-on rules allow the block.
		return abilities.mayBuild;
	}

	/** Mining speed: the held tool's speed for the block, raised by Haste, lowered by Mining Fatigue, underwater and in the air. */
	public float getDestroySpeed(BlockState state) {
		float speed = 1.0F;
		net.minecraft.world.item.component.Tool tool = getMainHandItem().get(net.minecraft.core.component.DataComponents.TOOL);
		if (tool != null) {
			speed = tool.defaultMiningSpeed();
			for (net.minecraft.world.item.component.Tool.Rule rule : tool.rules()) {
				if (rule.speed().isPresent() && state.is(rule.blocks())) {
					speed = rule.speed().get();
					break;
				}
			}
		}
		if (speed > 1.0F) {
			speed += (float) getAttributeValue(Attributes.MINING_EFFICIENCY);
		}
		// Minecraft's Player also counts Conduit Power here as Haste; this stub reads Haste alone.
		net.minecraft.world.effect.MobEffectInstance haste = getEffect(net.minecraft.world.effect.MobEffects.HASTE);
		if (haste != null) {
			speed *= 1.0F + (haste.getAmplifier() + 1) * 0.2F;
		}
		net.minecraft.world.effect.MobEffectInstance fatigue = getEffect(net.minecraft.world.effect.MobEffects.MINING_FATIGUE);
		if (fatigue != null) {
			speed *= (float) Math.pow(0.3, Math.min(fatigue.getAmplifier() + 1, 4));
		}
		speed *= (float) getAttributeValue(Attributes.BLOCK_BREAK_SPEED);
		if (isUnderWater()) {
			speed *= (float) getAttributeValue(Attributes.SUBMERGED_MINING_SPEED);
		}
		// Minecraft's Player also divides the speed by 5 while not on the ground; this stub
		// applies no airborne penalty.
		return speed;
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

	public static AttributeSupplier.Builder createAttributes() {
		return LivingEntity.createLivingAttributes().add(Attributes.ATTACK_DAMAGE, 1.0).add(Attributes.MOVEMENT_SPEED, 0.1)
				.add(Attributes.ATTACK_SPEED).add(Attributes.LUCK).add(Attributes.BLOCK_INTERACTION_RANGE, 4.5)
				.add(Attributes.ENTITY_INTERACTION_RANGE, 3.0).add(Attributes.BLOCK_BREAK_SPEED).add(Attributes.SUBMERGED_MINING_SPEED)
				.add(Attributes.SNEAKING_SPEED).add(Attributes.MINING_EFFICIENCY).add(Attributes.SWEEPING_DAMAGE_RATIO);
	}

	/** The armour slots are inventory slots 36 (feet) to 39 (head); the hands are the selected slot and the offhand. */
	@Override
	public ItemStack getItemBySlot(EquipmentSlot slot) {
		return switch (slot) {
			case MAINHAND -> inventory.getSelectedItem();
			case OFFHAND -> inventory.getItem(Inventory.SLOT_OFFHAND);
			case FEET, LEGS, CHEST, HEAD -> inventory.getItem(Inventory.INVENTORY_SIZE + slot.getIndex());
			default -> super.getItemBySlot(slot);
		};
	}

	@Override
	public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
		switch (slot) {
			case MAINHAND -> inventory.setItem(inventory.getSelectedSlot(), stack);
			case OFFHAND -> inventory.setItem(Inventory.SLOT_OFFHAND, stack);
			case FEET, LEGS, CHEST, HEAD -> inventory.setItem(Inventory.INVENTORY_SIZE + slot.getIndex(), stack);
			default -> super.setItemSlot(slot, stack);
		}
	}

	/** Each worn piece that takes damage on hurt loses a quarter of the damage (at least 1); a kill command or the void wears nothing. */
	@Override
	protected void hurtArmor(net.minecraft.world.damagesource.DamageSource source, float amount) {
		if (source.is(net.minecraft.world.damagesource.DamageTypes.GENERIC_KILL) || source.is(net.minecraft.world.damagesource.DamageTypes.FELL_OUT_OF_WORLD)) {
			return;
		}
		for (EquipmentSlot slot : new EquipmentSlot[] {EquipmentSlot.FEET, EquipmentSlot.LEGS, EquipmentSlot.CHEST, EquipmentSlot.HEAD}) {
			ItemStack piece = getItemBySlot(slot);
			net.minecraft.world.item.equipment.Equippable equippable = piece.get(net.minecraft.core.component.DataComponents.EQUIPPABLE);
			if (equippable != null && equippable.damageOnHurt()) {
				// Minecraft skips armour wear when the amount is 0 or less; here a zero amount
				// still costs each piece 1 durability.
				piece.hurtAndBreak((int) Math.max(1, amount / 4), this, slot);
			}
		}
	}

	/** A dead player stays in the level until it respawns. */
	@Override
	protected void tickDeath() {
		deathTime++;
	}

	/** The client moves a player; the server does not simulate its movement. */
	@Override
	public void travel(Vec3 input) {
	}

	/** Adds experience points, levelling up as the points fill each level. */
	public void giveExperiencePoints(int points) {
		// Minecraft's Player also adds the points to the player's score; this stub does not.
		experienceProgress += (float) points / getXpNeededForNextLevel();
		totalExperience = Math.max(0, totalExperience + points);
		while (experienceProgress < 0.0F) {
			float lost = experienceProgress * getXpNeededForNextLevel();
			if (experienceLevel > 0) {
				experienceLevel--;
				experienceProgress = 1.0F + lost / getXpNeededForNextLevel();
			} else {
				experienceProgress = 0.0F;
			}
		}
		while (experienceProgress >= 1.0F) {
			experienceProgress = (experienceProgress - 1.0F) * getXpNeededForNextLevel();
			experienceLevel++;
			experienceProgress /= getXpNeededForNextLevel();
		}
	}

	public void giveExperienceLevels(int levels) {
		// Only the level is clamped at 0 here; Minecraft's Player also zeroes experienceProgress
		// and totalExperience when levels fall below 0, and plays a sound every fifth level
		// gained.
		experienceLevel = Math.max(0, experienceLevel + levels);
	}

	public int getXpNeededForNextLevel() {
		return experienceLevel >= 30 ? 112 + (experienceLevel - 30) * 9 : experienceLevel >= 15 ? 37 + (experienceLevel - 15) * 5 : 7 + experienceLevel * 2;
	}

	public void stopSleepInBed(boolean wakeImmediately, boolean updateLevelForSleepingPlayers) {
		stopSleeping();
	}

	public Optional<GlobalPos> getLastDeathLocation() {
		return lastDeathLocation;
	}

	public void setLastDeathLocation(Optional<GlobalPos> location) {
		lastDeathLocation = location;
	}

	/** No fall damage while the player may fly. */
	@Override
	public boolean causeFallDamage(double fallDistance, float multiplier, net.minecraft.world.damagesource.DamageSource source) {
		return !getAbilities().mayfly && super.causeFallDamage(fallDistance, multiplier, source);
	}

	public void awardStat(Stat<?> stat, int amount) {
		// Minecraft's Player ignores stats and ServerPlayer records them; this stub keeps a
		// running count per stat in the map, read back by getStat.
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
		// The overlay flag is ignored, so overlay and chat messages land in the same list.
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
		ItemEntity item = new ItemEntity(level(), getX(), getEyeY() - 0.3, getZ(), stack);
		item.setPickUpDelay(40);
		item.setThrower(this);
		if (throwRandomly) {
			float strength = random.nextFloat() * 0.5F;
			double angle = random.nextFloat() * Math.PI * 2;
			item.setDeltaMovement(-Math.sin(angle) * strength, 0.2, Math.cos(angle) * strength);
		} else {
			// Aimed drops have no random spread here; Minecraft's Player adds a small random
			// offset to the look direction.
			item.setDeltaMovement(getLookAngle().scale(0.3).add(0.0, 0.1, 0.0));
		}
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
		// Unlike Minecraft's Player, this stub has no spectator case, does not keep a creative
		// player's held stack from shrinking, and does not clear a hand that the interaction left
		// empty.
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
		getInventory().tick();
		if (!level().isClientSide() && containerMenu != inventoryMenu && !containerMenu.stillValid(this)) {
			closeContainer();
		}
	}

	public net.minecraft.world.food.FoodData getFoodData() {
		return foodData;
	}

	public net.minecraft.world.inventory.PlayerEnderChestContainer getEnderChestInventory() {
		return enderChestInventory;
	}

	/** Opens a menu; a plain player has no screen to show it, so nothing opens (ServerPlayer opens it). */
	public java.util.OptionalInt openMenu(net.minecraft.world.MenuProvider provider) {
		return java.util.OptionalInt.empty();
	}

	/** Closes the open menu and goes back to the inventory. */
	public void closeContainer() {
		containerMenu = inventoryMenu;
	}
}
