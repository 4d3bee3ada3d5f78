// Stand-in for Minecraft's ItemStack: an item, a count and its components (the item's defaults plus changes).
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import java.util.function.UnaryOperator;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack((Item) null, 0);
	private final Item item;
	private int count;
	private final Map<DataComponentType<?>, Object> components;

	public static final com.mojang.serialization.Codec<ItemStack> CODEC = com.mojang.serialization.Codec.of(ItemStack::toPlain, ItemStack::fromPlain);
	public static final net.minecraft.network.codec.StreamCodec<net.minecraft.network.RegistryFriendlyByteBuf, ItemStack> STREAM_CODEC =
			net.minecraft.network.codec.StreamCodec.of((buf, stack) -> buf.writeItem(stack), buf -> buf.readItem());

	public ItemStack(net.minecraft.world.level.ItemLike item) {
		this(item, 1);
	}

	public ItemStack(net.minecraft.world.level.ItemLike item, int count) {
		this.item = item == null ? null : item.asItem();
		this.count = count;
		this.components = this.item == null ? new HashMap<>() : new HashMap<>(this.item.components());
	}

	public ItemStack(Holder<Item> item, int count) {
		this(item.value(), count);
	}

	public boolean isEmpty() {
		return item == null || item == Items.AIR || count <= 0;
	}

	public Item getItem() {
		return isEmpty() ? Items.AIR : item;
	}

	public Holder<Item> getItemHolder() {
		return BuiltInRegistries.ITEM.wrapAsHolder(getItem());
	}

	public int getCount() {
		return isEmpty() ? 0 : count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void grow(int amount) {
		setCount(count + amount);
	}

	public void shrink(int amount) {
		grow(-amount);
	}

	/** Shrinks the stack unless the entity has infinite materials (creative). */
	public void consume(int amount, LivingEntity entity) {
		if (entity == null || !entity.hasInfiniteMaterials()) {
			shrink(amount);
		}
	}

	public ItemStack split(int amount) {
		int taken = Math.min(amount, getCount());
		ItemStack part = copyWithCount(taken);
		shrink(taken);
		return part;
	}

	public ItemStack copy() {
		return copyWithCount(count);
	}

	public ItemStack copyWithCount(int newCount) {
		if (isEmpty()) {
			return EMPTY;
		}
		ItemStack copy = new ItemStack(item, newCount);
		copy.components.clear();
		copy.components.putAll(components);
		return copy;
	}

	public boolean is(Item other) {
		return getItem() == other;
	}

	public boolean is(TagKey<Item> tag) {
		return BuiltInRegistries.ITEM.isInTag(getItem(), tag);
	}

	public boolean is(Holder<Item> holder) {
		return getItem() == holder.value();
	}

	@SuppressWarnings("unchecked")
	public <T> T get(DataComponentType<? extends T> type) {
		return (T) components.get(type);
	}

	@SuppressWarnings("unchecked")
	public <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) {
		Object value = components.get(type);
		return value == null ? fallback : (T) value;
	}

	public boolean has(DataComponentType<?> type) {
		return components.containsKey(type);
	}

	@SuppressWarnings("unchecked")
	public <T> T set(DataComponentType<T> type, T value) {
		return value == null ? (T) components.remove(type) : (T) components.put(type, value);
	}

	@SuppressWarnings("unchecked")
	public <T> T remove(DataComponentType<? extends T> type) {
		return (T) components.remove(type);
	}

	public <T> T update(DataComponentType<T> type, T fallback, UnaryOperator<T> change) {
		return set(type, change.apply(getOrDefault(type, fallback)));
	}

	public Map<DataComponentType<?>, Object> getComponents() {
		return components;
	}

	/** What this stack changes against its item's default components. */
	public net.minecraft.core.component.DataComponentPatch getComponentsPatch() {
		return net.minecraft.core.component.DataComponentPatch.between(getItem().components(), components);
	}

	public void applyComponents(net.minecraft.core.component.DataComponentPatch patch) {
		patch.applyTo(components);
	}

	/** A copy as another item: same count and component changes, the new item's defaults underneath. */
	public ItemStack transmuteCopy(net.minecraft.world.level.ItemLike newItem) {
		return transmuteCopy(newItem, getCount());
	}

	public ItemStack transmuteCopy(net.minecraft.world.level.ItemLike newItem, int newCount) {
		if (isEmpty()) {
			return EMPTY;
		}
		ItemStack copy = new ItemStack(newItem, newCount);
		copy.applyComponents(getComponentsPatch());
		return copy;
	}

	/** Old NBT form: the stack's custom data. */
	public boolean hasTag() {
		return has(DataComponents.CUSTOM_DATA);
	}

	public net.minecraft.nbt.CompoundTag getTag() {
		net.minecraft.world.item.component.CustomData data = get(DataComponents.CUSTOM_DATA);
		return data == null ? null : data.copyTag();
	}

	public void setTag(net.minecraft.nbt.CompoundTag tag) {
		set(DataComponents.CUSTOM_DATA, tag == null ? null : net.minecraft.world.item.component.CustomData.of(tag));
	}

	public net.minecraft.nbt.CompoundTag getOrCreateTag() {
		net.minecraft.nbt.CompoundTag tag = getTag();
		if (tag == null) {
			tag = new net.minecraft.nbt.CompoundTag();
			setTag(tag);
		}
		return tag;
	}

	public boolean isFoil() {
		return getItem().isFoil(this);
	}

	public int getUseDuration(LivingEntity entity) {
		return getItem().getUseDuration(this, entity);
	}

	public ItemUseAnimation getUseAnimation() {
		return getItem().getUseAnimation(this);
	}

	public void onUseTick(Level level, LivingEntity entity, int remainingUseDuration) {
		getItem().onUseTick(level, entity, this, remainingUseDuration);
	}

	public boolean releaseUsing(Level level, LivingEntity entity, int remainingUseDuration) {
		return getItem().releaseUsing(this, level, entity, remainingUseDuration);
	}

	public ItemStack finishUsingItem(Level level, LivingEntity entity) {
		return getItem().finishUsingItem(this, level, entity);
	}

	public void inventoryTick(net.minecraft.server.level.ServerLevel level, net.minecraft.world.entity.Entity entity, net.minecraft.world.entity.EquipmentSlot slot) {
		if (!isEmpty()) {
			getItem().inventoryTick(this, level, entity, slot);
		}
	}

	/**
	 * Writes only id and count; Minecraft's codec also stores the component changes, so custom
	 * names, damage and the like are lost here.
	 */
	private static Object toPlain(ItemStack stack) {
		Map<String, Object> plain = new java.util.LinkedHashMap<>();
		plain.put("id", BuiltInRegistries.ITEM.getKey(stack.getItem()).toString());
		if (stack.getCount() != 1) {
			plain.put("count", stack.getCount());
		}
		return plain;
	}

	/** Reads "id", {"id": id, "count": n} or the old {"item": id, "count": n}. */
	private static ItemStack fromPlain(Object data) {
		if (data instanceof String id) {
			return new ItemStack(item(id));
		}
		if (data instanceof Map<?, ?> map) {
			Object id = map.containsKey("id") ? map.get("id") : map.get("item");
			Object count = map.get("count");
			if (id != null) {
				return new ItemStack(item(id.toString()), count instanceof Number number ? number.intValue() : 1);
			}
		}
		throw new IllegalArgumentException("Not an item stack: " + data);
	}

	private static Item item(String id) {
		return BuiltInRegistries.ITEM.getOptional(net.minecraft.resources.Identifier.parse(id))
				.orElseThrow(() -> new IllegalArgumentException("Unknown item '" + id + "'"));
	}

	public int getMaxStackSize() {
		return getOrDefault(DataComponents.MAX_STACK_SIZE, 1);
	}

	public boolean isStackable() {
		// Minecraft also lets a damageable item stack while it is undamaged; here a damageable
		// item never stacks.
		return getMaxStackSize() > 1 && !isDamageableItem();
	}

	public boolean isDamageableItem() {
		// This stub ignores the unbreakable component, which in Minecraft makes an item
		// undamageable.
		return has(DataComponents.MAX_DAMAGE) && has(DataComponents.DAMAGE);
	}

	/** Whether the stack is one of the items that repair this one (its repairable component). */
	public boolean isValidRepairItem(ItemStack stack) {
		net.minecraft.world.item.enchantment.Repairable repairable = get(DataComponents.REPAIRABLE);
		return repairable != null && repairable.isValidRepairItem(stack);
	}

	public boolean isDamaged() {
		return isDamageableItem() && getDamageValue() > 0;
	}

	public int getDamageValue() {
		return getOrDefault(DataComponents.DAMAGE, 0);
	}

	public void setDamageValue(int damage) {
		set(DataComponents.DAMAGE, Math.max(0, Math.min(damage, getMaxDamage())));
	}

	public int getMaxDamage() {
		return getOrDefault(DataComponents.MAX_DAMAGE, 0);
	}

	/** Wears the item; it breaks (the stack shrinks) when the damage reaches its maximum. Creative players wear nothing. */
	public void hurtAndBreak(int amount, LivingEntity owner, InteractionHand hand) {
		// Wears by the full amount on either side; Minecraft wears only on the server and first
		// lets enchantments such as Unbreaking reduce it.
		if (!isDamageableItem() || amount <= 0 || (owner != null && owner.hasInfiniteMaterials())) {
			return;
		}
		int damage = getDamageValue() + amount;
		if (damage >= getMaxDamage()) {
			Item broken = getItem();
			shrink(1);
			setDamageValue(0);
			if (owner != null) {
				owner.level().playSound(null, owner.blockPosition(), SoundEvents.ITEM_BREAK, SoundSource.PLAYERS, 0.8F, 1.0F);
				if (owner instanceof Player player) {
					player.awardStat(Stats.ITEM_BROKEN.get(broken));
				}
			}
		} else {
			setDamageValue(damage);
		}
	}

	/** Wears an item worn or held in that slot, the same way. */
	public void hurtAndBreak(int amount, LivingEntity owner, net.minecraft.world.entity.EquipmentSlot slot) {
		// The slot is dropped; in Minecraft the entity is told the item in that slot broke, which
		// shows its break particles.
		hurtAndBreak(amount, owner, (InteractionHand) null);
	}

	public InteractionResult useOn(UseOnContext context) {
		Item used = getItem();
		// No adventure-mode check here; Minecraft passes when an adventure player may not build on
		// the clicked block.
		InteractionResult result = used.useOn(context);
		if (context.getPlayer() != null && result.consumesAction()) {
			context.getPlayer().awardStat(Stats.ITEM_USED.get(used));
		}
		return result;
	}

	public InteractionResult use(Level level, Player player, InteractionHand hand) {
		return getItem().use(level, player, hand);
	}

	public InteractionResult interactLivingEntity(Player player, LivingEntity target, InteractionHand hand) {
		return getItem().interactLivingEntity(this, player, target, hand);
	}

	public void mineBlock(Level level, BlockState state, BlockPos pos, Player player) {
		Item used = getItem();
		if (used.mineBlock(this, level, state, pos, player)) {
			player.awardStat(Stats.ITEM_USED.get(used));
		}
	}

	public boolean isCorrectToolForDrops(BlockState state) {
		return getItem().isCorrectToolForDrops(this, state);
	}

	public Component getHoverName() {
		Component name = get(DataComponents.CUSTOM_NAME);
		return name != null ? name : getItem().getName(this);
	}

	public static boolean isSameItem(ItemStack first, ItemStack second) {
		return first.getItem() == second.getItem();
	}

	public static boolean isSameItemSameComponents(ItemStack first, ItemStack second) {
		return isSameItem(first, second) && (first.isEmpty() && second.isEmpty() || first.components.equals(second.components));
	}

	public static boolean matches(ItemStack first, ItemStack second) {
		return first.getCount() == second.getCount() && isSameItemSameComponents(first, second);
	}

	@Override
	public String toString() {
		return getCount() + " " + getItem();
	}
}
