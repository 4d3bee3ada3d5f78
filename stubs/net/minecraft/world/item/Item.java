// Stand-in for Minecraft's Item: an item kind with default components and overridable uses.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.Tool;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class Item implements ItemLike {
	static final Map<Block, Item> BY_BLOCK = new HashMap<>();
	private final Map<DataComponentType<?>, Object> components;
	private final Item craftingRemainingItem;
	private final String descriptionPrefix;

	/** Newer code names the id up front (setId); older code registers the item afterwards, so both are accepted. */
	public Item(Properties properties) {
		this.components = Map.copyOf(properties.components);
		this.craftingRemainingItem = properties.craftingRemainingItem;
		this.descriptionPrefix = properties.blockDescriptionPrefix ? "block" : "item";
	}

	public static int getId(Item item) {
		return item == null ? 0 : BuiltInRegistries.ITEM.getId(item);
	}

	public static Item byId(int id) {
		return BuiltInRegistries.ITEM.byId(id);
	}

	public static Item byBlock(Block block) {
		return BY_BLOCK.getOrDefault(block, Items.AIR);
	}

	@Override
	public Item asItem() {
		return this;
	}

	public Map<DataComponentType<?>, Object> components() {
		return components;
	}

	public Holder<Item> builtInRegistryHolder() {
		return BuiltInRegistries.ITEM.wrapAsHolder(this);
	}

	public int getDefaultMaxStackSize() {
		return (Integer) components.getOrDefault(DataComponents.MAX_STACK_SIZE, 1);
	}

	public ItemStack getDefaultInstance() {
		return new ItemStack(this);
	}

	public Item getCraftingRemainder() {
		return craftingRemainingItem;
	}

	public String getDescriptionId() {
		return BuiltInRegistries.ITEM.getKey(this).toLanguageKey(descriptionPrefix);
	}

	public Component getName(ItemStack stack) {
		return Component.translatable(getDescriptionId());
	}

	public InteractionResult useOn(UseOnContext context) {
		return InteractionResult.PASS;
	}

	public InteractionResult use(Level level, Player player, InteractionHand hand) {
		return InteractionResult.PASS;
	}

	public InteractionResult interactLivingEntity(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
		return InteractionResult.PASS;
	}

	public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> tooltip, TooltipFlag flag) {
	}

	/** Ticks a held-down use (bow, drink); the entity's use loop calls it with the ticks left. */
	public void onUseTick(Level level, LivingEntity entity, ItemStack stack, int remainingUseDuration) {
	}

	/** A use let go before it finished; true if it did something. */
	public boolean releaseUsing(ItemStack stack, Level level, LivingEntity entity, int remainingUseDuration) {
		return false;
	}

	/** A use held for its whole duration; returns the stack left in the hand. Food is eaten here. */
	public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
		net.minecraft.world.food.FoodProperties food = stack.get(DataComponents.FOOD);
		if (food != null) {
			if (entity instanceof Player player) {
				player.getFoodData().eat(food.nutrition(), food.saturation());
			}
			stack.consume(1, entity);
		}
		return stack;
	}

	public int getUseDuration(ItemStack stack, LivingEntity entity) {
		return stack.has(DataComponents.FOOD) ? 32 : 0;
	}

	public ItemUseAnimation getUseAnimation(ItemStack stack) {
		return stack.has(DataComponents.FOOD) ? ItemUseAnimation.EAT : ItemUseAnimation.NONE;
	}

	/** Called every tick for each stack in an entity's inventory. */
	public void inventoryTick(ItemStack stack, net.minecraft.server.level.ServerLevel level, net.minecraft.world.entity.Entity entity, net.minecraft.world.entity.EquipmentSlot slot) {
	}

	/** What the player looks at within block reach (the block interaction range attribute): the first block (outline shape) or fluid the ray meets. */
	protected static net.minecraft.world.phys.BlockHitResult getPlayerPOVHitResult(Level level, Player player, net.minecraft.world.level.ClipContext.Fluid fluid) {
		net.minecraft.world.phys.Vec3 eye = player.getEyePosition();
		double reach = player.getAttributeValue(net.minecraft.world.entity.ai.attributes.Attributes.BLOCK_INTERACTION_RANGE);
		net.minecraft.world.phys.Vec3 end = eye.add(player.getViewVector(1.0F).scale(reach));
		return level.clip(new net.minecraft.world.level.ClipContext(eye, end, net.minecraft.world.level.ClipContext.Block.OUTLINE, fluid, player));
	}

	public boolean isFoil(ItemStack stack) {
		// Always false in this stub; in Minecraft an enchanted stack glints.
		return false;
	}

	public boolean isBarVisible(ItemStack stack) {
		return stack.isDamaged();
	}

	public int getBarWidth(ItemStack stack) {
		// No clamp here; Minecraft clamps the width to 0 through 13.
		return Math.round(13.0F - stack.getDamageValue() * 13.0F / stack.getMaxDamage());
	}

	public int getBarColor(ItemStack stack) {
		float health = Math.max(0.0F, (stack.getMaxDamage() - (float) stack.getDamageValue()) / stack.getMaxDamage());
		return java.awt.Color.HSBtoRGB(health / 3.0F, 1.0F, 1.0F) & 0xFFFFFF;
	}

	/** Mining wears a tool by its damage per block. */
	public boolean mineBlock(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity miner) {
		Tool tool = stack.get(DataComponents.TOOL);
		if (tool == null) {
			return false;
		}
		if (!level.isClientSide() && state.getDestroySpeed(level, pos) != 0.0F && tool.damagePerBlock() > 0) {
			stack.hurtAndBreak(tool.damagePerBlock(), miner, InteractionHand.MAIN_HAND);
		}
		return true;
	}

	public boolean isCorrectToolForDrops(ItemStack stack, BlockState state) {
		Tool tool = stack.get(DataComponents.TOOL);
		return tool != null && tool.isCorrectForDrops(state);
	}

	@Override
	public String toString() {
		return BuiltInRegistries.ITEM.getKey(this).toString();
	}

	public interface TooltipContext {
		TooltipContext EMPTY = new TooltipContext() {
		};
	}

	public static class Properties {
		private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();
		private ResourceKey<Item> id;
		private Item craftingRemainingItem;
		private boolean blockDescriptionPrefix;

		public Properties() {
			components.put(DataComponents.MAX_STACK_SIZE, 64);
		}

		public Properties setId(ResourceKey<Item> key) {
			id = key;
			return this;
		}

		public <T> Properties component(DataComponentType<T> type, T value) {
			components.put(type, value);
			return this;
		}

		public Properties stacksTo(int size) {
			return component(DataComponents.MAX_STACK_SIZE, size);
		}

		public Properties durability(int maxDamage) {
			component(DataComponents.MAX_DAMAGE, maxDamage);
			component(DataComponents.MAX_STACK_SIZE, 1);
			return component(DataComponents.DAMAGE, 0);
		}

		public Properties useBlockDescriptionPrefix() {
			blockDescriptionPrefix = true;
			return this;
		}

		public Properties fireResistant() {
			return component(DataComponents.FIRE_RESISTANT, true);
		}

		public Properties food(net.minecraft.world.food.FoodProperties food) {
			return component(DataComponents.FOOD, food);
		}

		public Properties trimMaterial(ResourceKey<net.minecraft.world.item.equipment.trim.TrimMaterial> material) {
			return component(DataComponents.PROVIDES_TRIM_MATERIAL, material);
		}

		public Properties equippable(net.minecraft.world.entity.EquipmentSlot slot) {
			return component(DataComponents.EQUIPPABLE, net.minecraft.world.item.equipment.Equippable.builder(slot).build());
		}

		/** Armour: durability from the material and piece, worn in the piece's slot. */
		public Properties humanoidArmor(net.minecraft.world.item.equipment.ArmorMaterial material, net.minecraft.world.item.equipment.ArmorType type) {
			// No defence, toughness or knockback-resistance modifiers are added here, unlike
			// Minecraft's armour.
			durability(type.getDurability(material.durability())).repairable(material.repairIngredient());
			return component(DataComponents.EQUIPPABLE, net.minecraft.world.item.equipment.Equippable.builder(type.getSlot())
					.setEquipSound(material.equipSound()).setAsset(material.assetId()).build());
		}

		/** A sword wears 2 durability per block mined. */
		public Properties sword(ToolMaterial material, float attackDamage, float attackSpeed) {
			durability(material.durability()).repairable(material.repairItems());
			// Attack numbers are ignored and the tool has no mining rules; Minecraft adds attack
			// modifiers and lets swords cut cobweb and some plants faster.
			return component(DataComponents.TOOL, new Tool(List.of(), 1.0F, 2));
		}

		/** A spear: a melee weapon of the material's durability (its lunge numbers only matter to the client). */
		public Properties spear(ToolMaterial material, float attackDuration, float damageMultiplier, float delay, float dismountTime,
				float dismountThreshold, float knockbackTime, float knockbackThreshold, float damageTime, float damageThreshold) {
			return durability(material.durability()).repairable(material.repairItems());
		}

		public Properties craftRemainder(Item item) {
			craftingRemainingItem = item;
			return this;
		}

		/** The items that repair this one in an anvil. */
		public Properties repairable(TagKey<Item> items) {
			return component(DataComponents.REPAIRABLE, new net.minecraft.world.item.enchantment.Repairable(items));
		}

		private Properties tool(ToolMaterial material, TagKey<Block> mineable) {
			// The attack damage and speed arguments are dropped in this stub; Minecraft turns them
			// into attack modifiers on the tool.
			durability(material.durability()).repairable(material.repairItems());
			return component(DataComponents.TOOL, new Tool(List.of(Tool.Rule.deniesDrops(material.incorrectBlocksForDrops()),
					Tool.Rule.minesAndDrops(mineable, material.speed())), 1.0F, 1));
		}

		public Properties pickaxe(ToolMaterial material, float attackDamage, float attackSpeed) {
			return tool(material, BlockTags.MINEABLE_WITH_PICKAXE);
		}

		public Properties axe(ToolMaterial material, float attackDamage, float attackSpeed) {
			return tool(material, BlockTags.MINEABLE_WITH_AXE);
		}

		public Properties shovel(ToolMaterial material, float attackDamage, float attackSpeed) {
			return tool(material, BlockTags.MINEABLE_WITH_SHOVEL);
		}

		public Properties hoe(ToolMaterial material, float attackDamage, float attackSpeed) {
			return tool(material, BlockTags.MINEABLE_WITH_HOE);
		}
	}
}
