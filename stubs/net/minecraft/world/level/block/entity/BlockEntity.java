// Stand-in for Minecraft's BlockEntity: extra data kept at one block position.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentGetter;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.Container;
import net.minecraft.world.Containers;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.TagValueOutput;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BlockEntity {
	private final BlockEntityType<?> type;
	protected final BlockPos worldPosition;
	private BlockState blockState;
	protected Level level;
	protected boolean remove;

	protected BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
		this.type = type;
		this.worldPosition = pos.immutable();
		this.blockState = state;
	}

	public BlockEntityType<?> getType() {
		return type;
	}

	public BlockPos getBlockPos() {
		return worldPosition;
	}

	public BlockState getBlockState() {
		return blockState;
	}

	public void setBlockState(BlockState state) {
		blockState = state;
	}

	public Level getLevel() {
		return level;
	}

	public void setLevel(Level level) {
		this.level = level;
	}

	public boolean hasLevel() {
		return level != null;
	}

	public boolean isRemoved() {
		return remove;
	}

	public void setRemoved() {
		remove = true;
	}

	public void setChanged() {
	}

	protected void loadAdditional(ValueInput input) {
	}

	protected void saveAdditional(ValueOutput output) {
	}

	/** Reads the saved values back (the form the stand-in's saving uses). */
	public final void loadWithComponents(ValueInput input) {
		loadAdditional(input);
	}

	/** Writes this block entity's own values (no id or position) and returns them. */
	public final TagValueOutput saveCustomOnly() {
		TagValueOutput output = TagValueOutput.createWithoutContext();
		saveAdditional(output);
		return output;
	}

	/** The own values as a tag: each saved int, long, float, double, boolean or string under its key. */
	public final CompoundTag saveCustomOnly(HolderLookup.Provider registries) {
		return toTag(saveCustomOnly().values());
	}

	public final CompoundTag saveWithoutMetadata(HolderLookup.Provider registries) {
		return saveCustomOnly(registries);
	}

	@SuppressWarnings("unchecked")
	private static CompoundTag toTag(java.util.Map<String, Object> values) {
		CompoundTag tag = new CompoundTag();
		values.forEach((key, value) -> {
			if (value instanceof Integer i) tag.putInt(key, i);
			else if (value instanceof Long l) tag.putLong(key, l);
			else if (value instanceof Float f) tag.putFloat(key, f);
			else if (value instanceof Double d) tag.putDouble(key, d);
			else if (value instanceof Boolean b) tag.putBoolean(key, b);
			else if (value instanceof java.util.Map<?, ?> map) tag.put(key, toTag((java.util.Map<String, Object>) map));
			else if (value != null) tag.putString(key, value.toString());
		});
		return tag;
	}

	/** Called before the block is removed (not moved): drop contents and the like. */
	public void preRemoveSideEffects(BlockPos pos, BlockState state) {
		if (this instanceof Container container && level != null) {
			Containers.dropContents(level, pos, container);
		}
	}

	protected void applyImplicitComponents(DataComponentGetter components) {
	}

	protected void collectImplicitComponents(DataComponentMap.Builder components) {
	}

	/** Applies the components of the stack the block was placed from. */
	public final void applyComponentsFromItemStack(ItemStack stack) {
		applyImplicitComponents(stack::get);
	}

	/** The components an item copy of this block entity carries. */
	public final DataComponentMap collectComponents() {
		DataComponentMap.Builder builder = DataComponentMap.builder();
		collectImplicitComponents(builder);
		return builder.build();
	}

	/** The packet that sends this block entity to clients; none unless a block entity syncs itself. */
	public Packet<ClientGamePacketListener> getUpdatePacket() {
		return null;
	}

	public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
		return new CompoundTag();
	}

	public boolean onlyOpCanSetNbt() {
		return false;
	}

	/** Fabric's RenderDataBlockEntity: data the block entity hands to client renderers (none unless overridden). */
	public Object getRenderData() {
		return null;
	}
}
