/*
 * Runs a redstone-started batch crusher. When the block is idle and powered, serverTick calls
 * startCrushing, which moves the whole input stack into the queued fields and empties the input
 * slot. Each later tick adds to one progress counter shared by the whole batch. Every CRUSH_TIME
 * ticks, finishOne adds one result item to the output slot, until the batch count reaches zero and
 * clearBatch resets the state. The menu reads progress through ContainerData, and breaking the
 * block drops the unfinished remainder as input items.
 */
package net.callarel.industrialsteel;

import net.fabricmc.fabric.api.menu.v1.ExtendedMenuProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.Containers;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public final class CrusherBlockEntity extends BaseContainerBlockEntity
        implements ExtendedMenuProvider<BlockPos>, WorldlyContainer {
    public static final int INPUT_SLOT = 0;
    public static final int OUTPUT_SLOT = 1;
    /**
     * Ticks per crushed item. Progress is not reset between items, so item n of a batch completes
     * when progress reaches n * 60.
     */
    public static final int CRUSH_TIME = 60;

    private static final int[] INPUT_SLOTS = {INPUT_SLOT};
    private static final int[] OUTPUT_SLOTS = {OUTPUT_SLOT};

    private NonNullList<ItemStack> items = NonNullList.withSize(2, ItemStack.EMPTY);

    /**
     * Counts ticks across the whole batch, not per item, and only clearBatch sets it back to 0.
     */
    private int progress;
    /**
     * batchTotal is the stack size taken at the start, and batchRemaining counts down by one per
     * finished item. A batch is active only while batchRemaining is positive.
     */
    private int batchTotal;
    private int batchRemaining;
    /**
     * queuedInput is what gets dropped if the block is removed mid-batch; queuedResult is what
     * each finished step adds to the output.
     */
    private Item queuedInput;
    private Item queuedResult;

    /**
     * Values for the menu: index 0 is progress, index 1 is the progress needed for the whole
     * batch, and index 2 is the number of items left.
     */
    private final ContainerData data = new ContainerData() {
        @Override
        public int get(int index) {
            return switch (index) {
                case 0 -> progress;
                // This is the full batch length, so one bar spans the whole batch; a batch of 5
                // gives 300. The floor of CRUSH_TIME keeps the value positive when idle, when
                // batchTotal is 0.
                case 1 -> Math.max(CRUSH_TIME, batchTotal * CRUSH_TIME);
                case 2 -> batchRemaining;
                default -> 0;
            };
        }

        @Override
        public void set(int index, int value) {
            // Only index 0 can be written; writes to indexes 1 and 2 are ignored.
            if (index == 0) {
                progress = value;
            }
        }

        @Override
        public int getCount() {
            return 3;
        }
    };

    public CrusherBlockEntity(BlockPos pos, BlockState blockState) {
        super(IndustrialSteelMod.CRUSHER_BLOCK_ENTITY, pos, blockState);
    }

    public static void serverTick(
            Level level,
            BlockPos pos,
            BlockState state,
            CrusherBlockEntity crusher) {
        // With no active batch, a redstone signal from a neighbor tries to start one. While the
        // signal stays on, each idle tick retries, and startCrushing refuses whenever it cannot
        // begin.
        if (crusher.batchRemaining <= 0 || crusher.queuedResult == null) {
            if (level.hasNeighborSignal(pos)) {
                crusher.startCrushing();
            }
            return;
        }

        // Progress pauses, keeping the ticks already counted, while the output slot cannot take
        // one more result, for example when it is full or holds a different item.
        if (!crusher.canAccept(crusher.queuedResult, 1)) {
            return;
        }

        crusher.progress++;
        if (level instanceof ServerLevel serverLevel && crusher.progress % 10 == 0) {
            serverLevel.sendParticles(
                    ParticleTypes.SMOKE,
                    pos.getX() + 0.5,
                    pos.getY() + 0.82,
                    pos.getZ() + 0.5,
                    1,
                    0.18,
                    0.04,
                    0.18,
                    0.01);
        }
        // Because progress keeps counting, this fires once per item: at 60, 120 and 180 for a
        // batch of three.
        if (crusher.progress % CRUSH_TIME == 0) {
            crusher.finishOne();
        }
        crusher.setChanged();
    }

    /**
     * Refuses while a batch is running, when the input has no crushing result, or when the output
     * cannot hold all the results at once. For example, 40 ore into an output already holding 30
     * of a result that stacks to 64 is refused, since 70 > 64.
     */
    public boolean startCrushing() {
        ItemStack input = getItem(INPUT_SLOT);
        Item result = resultFor(input);
        int amount = input.getCount();
        if (batchRemaining != 0
                || result == null
                || amount <= 0
                || !canAccept(result, amount)) {
            return false;
        }
        // The input stack is consumed up front; after this, only the queued fields and
        // batchRemaining remember it.
        queuedInput = input.getItem();
        queuedResult = result;
        batchTotal = amount;
        batchRemaining = amount;
        progress = 0;
        setItem(INPUT_SLOT, ItemStack.EMPTY);
        setChanged();
        if (level != null) {
            // Nearby comparators re-read their value, because comparatorOutput switches from the
            // container fill level to batch progress.
            level.updateNeighbourForOutputSignal(worldPosition, getBlockState().getBlock());
        }
        return true;
    }

    /**
     * Turns the unfinished remainder into a stack of batchRemaining items and clears the batch. A
     * second call therefore returns an empty stack.
     */
    public ItemStack removePendingInputForDrop() {
        if (batchRemaining <= 0) {
            return ItemStack.EMPTY;
        }
        // Falls back to the result item when no input item is queued. With neither set, an empty
        // stack is returned, but the batch is still cleared.
        Item pendingItem = queuedInput != null ? queuedInput : queuedResult;
        ItemStack pending = pendingItem == null
                ? ItemStack.EMPTY
                : new ItemStack(pendingItem, batchRemaining);
        clearBatch();
        setChanged();
        return pending;
    }

    @Override
    public void preRemoveSideEffects(BlockPos pos, BlockState state) {
        // The remainder is dropped before the superclass removal step runs.
        dropPendingInput(pos);
        super.preRemoveSideEffects(pos, state);
    }

    /**
     * Drops the unfinished batch remainder at pos as an item, on the server only. Once dropped
     * the batch is cleared, so a second call drops nothing.
     */
    public void dropPendingInput(BlockPos pos) {
        if (level instanceof ServerLevel serverLevel) {
            ItemStack pendingInput = removePendingInputForDrop();
            if (!pendingInput.isEmpty()) {
                Containers.dropItemStack(
                        serverLevel,
                        pos.getX() + 0.5,
                        pos.getY() + 0.5,
                        pos.getZ() + 0.5,
                        pendingInput);
            }
        }
    }

    private Item resultFor(ItemStack input) {
        return IndustrialSteelMod.crushingResult(input);
    }

    /**
     * Into an empty slot, up to the result's max stack size fits; otherwise the slot must hold the
     * same item, and the combined count must stay within its max stack size.
     */
    private boolean canAccept(Item result, int amount) {
        ItemStack output = getItem(OUTPUT_SLOT);
        return output.isEmpty()
                ? amount <= new ItemStack(result).getMaxStackSize()
                : output.getItem() == result
                        && output.getCount() + amount <= output.getMaxStackSize();
    }

    private void finishOne() {
        ItemStack output = getItem(OUTPUT_SLOT);
        if (output.isEmpty()) {
            // The slot is empty here, so a new one-item stack of the result is placed rather than
            // growing the empty stack.
            setItem(OUTPUT_SLOT, new ItemStack(queuedResult));
        } else {
            output.grow(1);
        }
        batchRemaining--;
        if (level instanceof ServerLevel serverLevel) {
            serverLevel.sendParticles(
                    ParticleTypes.CRIT,
                    worldPosition.getX() + 0.5,
                    worldPosition.getY() + 0.78,
                    worldPosition.getZ() + 0.5,
                    7,
                    0.24,
                    0.08,
                    0.24,
                    0.08);
            serverLevel.playSound(
                    null,
                    worldPosition,
                    ExpansionFinalFeatures.CRUSHER_OPERATE_SOUND,
                    SoundSource.BLOCKS,
                    0.55f,
                    0.82f + serverLevel.getRandom().nextFloat() * 0.12f);
        }
        // clearBatch also zeroes progress, so the next batch's bar starts empty.
        if (batchRemaining <= 0) {
            clearBatch();
        }
        if (level != null) {
            level.updateNeighbourForOutputSignal(worldPosition, getBlockState().getBlock());
        }
    }

    /**
     * While a batch runs, the signal is 1 plus the completed share scaled to 14: a batch of 4 with
     * 2 done gives 1 + 28 / 4 = 8. The batch is cleared as its last item finishes, so this branch
     * tops out at 14. When idle, the standard container fill level is used.
     */
    public int comparatorOutput() {
        if (batchTotal > 0) {
            int completed = batchTotal - batchRemaining;
            return Math.min(15, 1 + (14 * completed / batchTotal));
        }
        return net.minecraft.world.inventory.AbstractContainerMenu.getRedstoneSignalFromContainer(this);
    }

    @Override
    public boolean canPlaceItem(int slot, ItemStack stack) {
        // Only the input slot accepts items, and only items the mod lists as crusher inputs.
        // Automated insertion through any face uses the same check.
        return slot == INPUT_SLOT && IndustrialSteelMod.isCrusherInput(stack.getItem());
    }

    @Override
    public int[] getSlotsForFace(Direction side) {
        // The bottom face exposes only the output slot; every other face exposes only the input
        // slot.
        return side == Direction.DOWN ? OUTPUT_SLOTS : INPUT_SLOTS;
    }

    @Override
    public boolean canPlaceItemThroughFace(int slot, ItemStack stack, Direction direction) {
        return canPlaceItem(slot, stack);
    }

    @Override
    public boolean canTakeItemThroughFace(int slot, ItemStack stack, Direction direction) {
        return slot == OUTPUT_SLOT;
    }

    private void clearBatch() {
        batchRemaining = 0;
        batchTotal = 0;
        progress = 0;
        queuedInput = null;
        queuedResult = null;
    }

    @Override
    protected Component getDefaultName() {
        return Component.translatable("container.ideas.crusher");
    }

    @Override
    protected AbstractContainerMenu createMenu(int containerId, Inventory inventory) {
        return new CrusherMenu(containerId, inventory, this, data);
    }

    @Override
    public BlockPos getScreenOpeningData(ServerPlayer player) {
        return worldPosition;
    }

    @Override
    protected NonNullList<ItemStack> getItems() {
        return this.items;
    }

    @Override
    protected void setItems(NonNullList<ItemStack> items) {
        this.items = items;
    }

    @Override
    public int getContainerSize() {
        return 2;
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        // A fresh list is built before loading, so any slot missing from the saved data ends up
        // empty instead of keeping its old stack.
        this.items = NonNullList.withSize(getContainerSize(), ItemStack.EMPTY);
        ContainerHelper.loadAllItems(input, this.items);
        this.progress = input.getIntOr("CrushProgress", 0);
        this.batchTotal = input.getIntOr("BatchTotal", 0);
        this.batchRemaining = input.getIntOr("BatchRemaining", 0);
        // A missing key leaves the queued item null instead of parsing an identifier.
        String queuedInputId = input.getStringOr("QueuedInput", "");
        this.queuedInput = queuedInputId.isEmpty()
                ? null
                : BuiltInRegistries.ITEM.getValue(Identifier.parse(queuedInputId));
        String queuedId = input.getStringOr("QueuedResult", "");
        this.queuedResult = queuedId.isEmpty()
                ? null
                : BuiltInRegistries.ITEM.getValue(Identifier.parse(queuedId));
        // Saved state with no remaining items is reset to a fully cleared batch, so no stale
        // progress or queued item survives the load.
        if (this.batchRemaining <= 0) {
            clearBatch();
        }
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        ContainerHelper.saveAllItems(output, this.items);
        output.putInt("CrushProgress", this.progress);
        output.putInt("BatchTotal", this.batchTotal);
        output.putInt("BatchRemaining", this.batchRemaining);
        // A null item removes the key, so the next load reads it back as null.
        if (this.queuedInput == null) {
            output.discard("QueuedInput");
        } else {
            output.putString("QueuedInput", BuiltInRegistries.ITEM.getKey(this.queuedInput).toString());
        }
        if (this.queuedResult == null) {
            output.discard("QueuedResult");
        } else {
            output.putString(
                    "QueuedResult",
                    BuiltInRegistries.ITEM.getKey(this.queuedResult).toString());
        }
    }
}
