/*
 * A block with three modes stored in its block state. Collector mode pulls nearby dropped items
 * toward a point above the block and inserts those that arrive into a container directly below;
 * repulsor mode pushes monsters horizontally away; lamp mode only emits light. Server-side work
 * runs in a scheduled tick loop that onPlace starts and tick keeps alive by rescheduling itself,
 * which stops once the state is lamp mode at tick time. animateTick adds client-side particles
 * chosen by mode.
 */
package net.callarel.industrialsteel;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Container;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public final class UtilityDroneBlock extends Block {
    /**
     * Values 0 to 2 line up with the three mode constants below.
     */
    public static final IntegerProperty MODE = IntegerProperty.create("mode", 0, 2);
    public static final int MODE_COLLECTOR = 0;
    public static final int MODE_REPULSOR = 1;
    public static final int MODE_LAMP = 2;

    public UtilityDroneBlock(BlockBehaviour.Properties properties) {
        // Light is computed per state, so only the lamp state emits level 15.
        super(properties.lightLevel(state -> state.getValue(MODE) == MODE_LAMP ? 15 : 0));
        registerDefaultState(stateDefinition.any().setValue(MODE, MODE_COLLECTOR));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(MODE);
    }

    @Override
    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean moved) {
        super.onPlace(state, level, pos, oldState, moved);
        // Only the server schedules ticks, and lamp mode never starts the loop.
        if (!level.isClientSide() && state.getValue(MODE) != MODE_LAMP) {
            level.scheduleTick(pos, this, 10);
        }
    }

    @Override
    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        int mode = state.getValue(MODE);
        if (mode == MODE_COLLECTOR) {
            collect(level, pos);
        } else if (mode == MODE_REPULSOR) {
            repel(level, pos);
        }
        if (mode != MODE_LAMP) {
            // Repulsor runs every 4 ticks, collector every 10; returning without scheduling ends
            // the loop in lamp mode.
            level.scheduleTick(pos, this, mode == MODE_REPULSOR ? 4 : 10);
        }
    }

    private static void collect(ServerLevel level, BlockPos pos) {
        // The target sits 0.65 above the block's center, that is 1.15 above its bottom face.
        Vec3 center = Vec3.atCenterOf(pos).add(0, 0.65, 0);
        // Only a block entity below that implements Container receives items; with none, items are
        // still pulled but never stored.
        Container inventory = level.getBlockEntity(pos.below()) instanceof Container container ? container : null;
        boolean inventoryChanged = false;

        // The search box is the block expanded by 7 in each direction, 15 blocks on each side.
        for (ItemEntity item : level.getEntitiesOfClass(ItemEntity.class, new AABB(pos).inflate(7), entity ->
                entity.isAlive() && !entity.getItem().isEmpty())) {
            // 2.25 is 1.5 squared, so insertion is tried only within 1.5 blocks of the target
            // point.
            if (inventory != null && item.position().distanceToSqr(center) <= 2.25) {
                // Inserting into a copy leaves the entity's stack untouched unless something
                // actually moved, checked by comparing counts.
                ItemStack remaining = item.getItem().copy();
                int original = remaining.getCount();
                insertInto(inventory, remaining);
                if (remaining.getCount() != original) {
                    inventoryChanged = true;
                    if (remaining.isEmpty()) {
                        item.discard();
                        // A fully inserted item is removed and gets no pull.
                        continue;
                    }
                    item.setItem(remaining);
                }
            }

            Vec3 offset = center.subtract(item.position());
            // Pull strength is 0.035 + 0.018 × distance, capped at 0.18: at distance 5 that is
            // 0.125, and the cap is reached beyond about 8.06 blocks. The 0.35 floor sets the
            // minimum strength for items almost at the target.
            double distance = Math.max(0.35, offset.length());
            Vec3 pull = offset.normalize().scale(Math.min(0.18, 0.035 + distance * 0.018));
            // Damping the old velocity to 78% each run keeps items from overshooting as pulls
            // accumulate.
            item.setDeltaMovement(item.getDeltaMovement().scale(0.78).add(pull));
        }
        // The container is marked changed and neighbours are notified of its output signal once
        // per run, only when some insertion happened.
        if (inventoryChanged) {
            inventory.setChanged();
            level.updateNeighbourForOutputSignal(pos.below(), level.getBlockState(pos.below()).getBlock());
        }
    }

    /**
     * Shrinks source in place, so the caller sees the leftover. The first pass tops up matching
     * stacks and the second fills empty slots, which keeps partial stacks merged before new slots
     * are used.
     */
    private static void insertInto(Container inventory, ItemStack source) {
        for (int slot = 0; slot < inventory.getContainerSize() && !source.isEmpty(); slot++) {
            ItemStack existing = inventory.getItem(slot);
            if (!existing.isEmpty() && ItemStack.isSameItemSameComponents(existing, source)
                    && inventory.canPlaceItem(slot, source)) {
                // With 60 of a 64 stack present and 10 incoming, 4 move and 6 remain for later
                // slots.
                int moved = Math.min(inventory.getMaxStackSize(existing) - existing.getCount(), source.getCount());
                if (moved > 0) {
                    existing.grow(moved);
                    source.shrink(moved);
                    inventory.setItem(slot, existing);
                }
            }
        }
        for (int slot = 0; slot < inventory.getContainerSize() && !source.isEmpty(); slot++) {
            if (!inventory.getItem(slot).isEmpty() || !inventory.canPlaceItem(slot, source)) continue;
            int moved = Math.min(inventory.getMaxStackSize(source), source.getCount());
            // split removes the moved amount from source and returns it as the slot's new stack.
            inventory.setItem(slot, source.split(moved));
        }
    }

    private static void repel(ServerLevel level, BlockPos pos) {
        Vec3 center = Vec3.atCenterOf(pos);
        // Only Monster entities within 6 blocks of the block's box are affected.
        for (Monster monster : level.getEntitiesOfClass(Monster.class, new AABB(pos).inflate(6))) {
            Vec3 push = new Vec3(monster.getX() - center.x, 0, monster.getZ() - center.z);
            // Monsters almost exactly above or below the center, under 0.1 horizontally, are
            // skipped because their direction is undefined.
            if (push.lengthSqr() > 0.01) {
                // The horizontal push is a fixed 0.58 whatever the distance, plus a 0.16 upward
                // lift.
                Vec3 impulse = push.normalize().scale(0.58);
                monster.push(impulse.x, 0.16, impulse.z);
            }
        }
    }

    @Override
    public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {
        // Only about one in three calls spawns a particle.
        if (random.nextInt(3) != 0) return;
        ParticleOptions particle = state.getValue(MODE) == MODE_COLLECTOR ? ParticleTypes.PORTAL
            : state.getValue(MODE) == MODE_REPULSOR ? ParticleTypes.ELECTRIC_SPARK : ParticleTypes.END_ROD;
        // Spawns within the middle half of the block horizontally and between 0.85 and 1.1 above
        // its bottom, drifting slowly upward.
        level.addParticle(particle, pos.getX() + 0.25 + random.nextDouble() * 0.5,
            pos.getY() + 0.85 + random.nextDouble() * 0.25,
            pos.getZ() + 0.25 + random.nextDouble() * 0.5, 0, 0.015, 0);
    }
}
