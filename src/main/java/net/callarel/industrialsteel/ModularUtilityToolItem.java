/*
 * Implements a right-click block tool with six modes: rotating orientation, inspecting block
 * state, two-click measuring, sorting containers, probing redstone signals and reading light. The
 * current mode lives on the player as an entity tag (the mode prefix plus a number), so it
 * persists per player rather than per item stack. Sneak-clicking advances the mode; a normal click
 * makes useOn dispatch to the matching handler. The measure mode keeps its anchor in a second
 * player tag between clicks. Handler results that consume the action pass through finish, which
 * records the use statistic and applies a short cooldown.
 */
package net.callarel.industrialsteel;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BarrelBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.ShulkerBoxBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class ModularUtilityToolItem extends Item {
    /**
     * The mode number is appended directly, e.g. "ideas.utility_mode.3" selects sort mode.
     */
    private static final String MODE_PREFIX = "ideas.utility_mode.";
    /**
     * The full anchor tag is this prefix, the dimension id, ";" and then "x,y,z".
     */
    private static final String MEASURE_PREFIX = "ideas.measure.";
    /**
     * The sneak cycle wraps modulo this count and getMode rejects values outside 0 to
     * MODE_COUNT-1, so adding a mode also needs new cases in useOn and modeKey.
     */
    private static final int MODE_COUNT = 6;

    public ModularUtilityToolItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        // All work happens on the server; the client reports success without acting.
        if (level.isClientSide()) {
            return InteractionResult.SUCCESS;
        }
        // Mode and anchor are stored as ServerPlayer tags, so uses without a server player pass
        // untouched.
        if (!(context.getPlayer() instanceof ServerPlayer player)) {
            return InteractionResult.PASS;
        }

        if (player.isShiftKeyDown()) {
            // Example: mode 5 gives (5+1)%6 = 0, back to rotate; the sound pitch below rises 0.1
            // per mode, from 0.9 at rotate to 1.4 at light.
            int mode = (getMode(player) + 1) % MODE_COUNT;
            setMode(player, mode);
            player.sendSystemMessage(Component.translatable(modeKey(mode)));
            level.playSound(null, player.blockPosition(), ToolEffectSounds.MODE_SELECT, SoundSource.PLAYERS, 0.55F, 0.9F + mode * 0.1F);
            return finish(player, context.getItemInHand());
        }

        // getMode already clamps to 0..5, so the default branch covers mode 0.
        InteractionResult result = switch (getMode(player)) {
            case 1 -> inspect(context, player);
            case 2 -> measure(context, player);
            case 3 -> sortContainer(context, player);
            case 4 -> probeSignal(context, player);
            case 5 -> measureLight(context, player);
            default -> rotate(context, player);
        };
        // Only consuming results get the stat and cooldown; a PASS from an unsupported target is
        // returned unchanged.
        return result.consumesAction() ? finish(player, context.getItemInHand()) : result;
    }

    /**
     * Changes only the first matching property, checked in this order: the MixedSlabBlock
     * PRIMARY_BOTTOM flag, horizontal facing (turned clockwise), six-way facing via nextDirection,
     * then axis. Unchanged states pass, and states that cannot survive fail without being placed.
     */
    private static InteractionResult rotate(UseOnContext context, ServerPlayer player) {
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        BlockState original = level.getBlockState(pos);
        BlockState rotated = original;

        if (original.getBlock() instanceof MixedSlabBlock) {
            rotated = original.cycle(MixedSlabBlock.PRIMARY_BOTTOM);
        } else if (original.hasProperty(BlockStateProperties.HORIZONTAL_FACING)) {
            Direction facing = original.getValue(BlockStateProperties.HORIZONTAL_FACING);
            rotated = original.setValue(BlockStateProperties.HORIZONTAL_FACING, facing.getClockWise());
        } else if (original.hasProperty(BlockStateProperties.FACING)) {
            Direction facing = original.getValue(BlockStateProperties.FACING);
            rotated = original.setValue(BlockStateProperties.FACING, nextDirection(facing));
        } else if (original.hasProperty(BlockStateProperties.AXIS)) {
            Direction.Axis axis = original.getValue(BlockStateProperties.AXIS);
            // Axis cycles X to Y to Z and back to X.
            Direction.Axis next = axis == Direction.Axis.X ? Direction.Axis.Y : axis == Direction.Axis.Y ? Direction.Axis.Z : Direction.Axis.X;
            rotated = original.setValue(BlockStateProperties.AXIS, next);
        }

        // Blocks with none of the handled properties leave rotated identical to original and end
        // here.
        if (rotated.equals(original)) {
            player.sendSystemMessage(Component.translatable("message.ideas.utility_tool.rotate.unsupported"));
            return InteractionResult.PASS;
        }
        // Checked before setBlock, so a state that could not stay at this position is never
        // written.
        if (!rotated.canSurvive(level, pos)) {
            player.sendSystemMessage(Component.translatable("message.ideas.utility_tool.rotate.blocked"));
            return InteractionResult.FAIL;
        }

        // UPDATE_ALL notifies neighbours and sends the change to clients.
        level.setBlock(pos, rotated, Block.UPDATE_ALL);
        // Lattice blocks also get a block tick one game tick later, so their own tick logic runs
        // against the rotated state.
        if (rotated.getBlock() instanceof AdaptiveLatticeBlock) {
            level.scheduleTick(pos, rotated.getBlock(), 1);
        }
        level.playSound(null, pos, ExpansionFinalFeatures.UTILITY_TOOL_ROTATE_SOUND, SoundSource.BLOCKS, 0.65F, 1.15F);
        if (level instanceof ServerLevel serverLevel) {
            serverLevel.sendParticles(ParticleTypes.WAX_ON, pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D, 5, 0.25D, 0.25D, 0.25D, 0.01D);
        }
        player.sendSystemMessage(Component.translatable("message.ideas.utility_tool.rotate.success", original.getBlock().getName()));
        return InteractionResult.SUCCESS;
    }

    /**
     * Extracts the property list from the state's string form: the text between the first '[' and
     * the trailing ']', with spaces added after commas. For example,
     * "Block{minecraft:oak_log}[axis=y,waterlogged=false]" becomes "axis=y, waterlogged=false".
     * States whose string has no brackets show "default state".
     */
    private static InteractionResult inspect(UseOnContext context, ServerPlayer player) {
        BlockState state = context.getLevel().getBlockState(context.getClickedPos());
        String properties = state.toString();
        int propertyStart = properties.indexOf('[');
        properties = propertyStart >= 0 && properties.endsWith("]")
                ? properties.substring(propertyStart + 1, properties.length() - 1).replace(",", ", ")
                : "default state";
        player.sendSystemMessage(Component.translatable("message.ideas.utility_tool.inspect", state.getBlock().getName(), properties));
        context.getLevel().playSound(null, context.getClickedPos(), ExpansionFinalFeatures.UTILITY_TOOL_INSPECT_SOUND,
                SoundSource.PLAYERS, 0.45F, 1.25F);
        return InteractionResult.SUCCESS;
    }

    /**
     * The first click stores the clicked position with the current dimension. The second click
     * consumes that anchor and reports inclusive block counts per axis and the straight-line
     * distance. Example: anchor (0,64,0) and target (3,64,4) give 4, 1, 4 and a distance of
     * sqrt(9+0+16) = 5.00.
     */
    private static InteractionResult measure(UseOnContext context, ServerPlayer player) {
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        String dimension = level.dimension().identifier().toString();
        String prefix = MEASURE_PREFIX + dimension + ";";
        // Any anchor tag matches here regardless of dimension; the dimension is compared below
        // through the full prefix.
        String stored = findTag(player.entityTags(), MEASURE_PREFIX);

        if (stored == null) {
            player.addTag(prefix + pos.getX() + "," + pos.getY() + "," + pos.getZ());
            player.sendSystemMessage(Component.translatable("message.ideas.utility_tool.measure.anchor", pos.getX(), pos.getY(), pos.getZ()));
            level.playSound(null, pos, ExpansionFinalFeatures.UTILITY_TOOL_MEASURE_ANCHOR_SOUND, SoundSource.PLAYERS, 0.55F, 1.2F);
            return InteractionResult.SUCCESS;
        }

        // Removed before validation, so a mismatched or malformed anchor is discarded and the next
        // click sets a fresh one.
        player.removeTag(stored);
        if (!stored.startsWith(prefix)) {
            player.sendSystemMessage(Component.translatable("message.ideas.utility_tool.measure.dimension_mismatch"));
            return InteractionResult.FAIL;
        }
        try {
            // Negative coordinates survive the split because parseInt accepts the leading "-".
            String[] parts = stored.substring(prefix.length()).split(",");
            if (parts.length != 3) {
                // A wrong part count shares the reset message with non-numeric parts.
                throw new NumberFormatException();
            }
            BlockPos anchor = new BlockPos(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
            // The +1 makes counts inclusive: measuring a block against itself gives 1 by 1 by 1.
            int dx = Math.abs(anchor.getX() - pos.getX()) + 1;
            int dy = Math.abs(anchor.getY() - pos.getY()) + 1;
            int dz = Math.abs(anchor.getZ() - pos.getZ()) + 1;
            // The distance is between block positions, so it is 0 for the same block.
            double diagonal = Math.sqrt(anchor.distSqr(pos));
            player.sendSystemMessage(Component.translatable("message.ideas.utility_tool.measure.result", dx, dy, dz, String.format(Locale.ROOT, "%.2f", diagonal)));
            level.playSound(null, pos, ExpansionFinalFeatures.UTILITY_TOOL_MEASURE_COMPLETE_SOUND, SoundSource.PLAYERS, 0.55F, 1.35F);
            if (level instanceof ServerLevel serverLevel) {
                serverLevel.sendParticles(ParticleTypes.END_ROD, pos.getX() + 0.5D, pos.getY() + 1.0D, pos.getZ() + 0.5D,
                        5, 0.15D, 0.15D, 0.15D, 0.01D);
            }
            return InteractionResult.SUCCESS;
        } catch (NumberFormatException exception) {
            player.sendSystemMessage(Component.translatable("message.ideas.utility_tool.measure.reset"));
            return InteractionResult.FAIL;
        }
    }

    /**
     * Handles only chest, barrel and shulker box entities that are Containers. It empties every
     * slot, drops empty stacks and sorts by item registry id, then hover name, then count
     * ascending. It then writes the stacks back from slot 0, which compacts them to the front
     * without merging partial stacks.
     */
    private static InteractionResult sortContainer(UseOnContext context, ServerPlayer player) {
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        BlockEntity blockEntity = level.getBlockEntity(pos);
        if (!(blockEntity instanceof Container container)
                || !(blockEntity instanceof ChestBlockEntity
                || blockEntity instanceof BarrelBlockEntity
                || blockEntity instanceof ShulkerBoxBlockEntity)) {
            player.sendSystemMessage(Component.translatable("message.ideas.utility_tool.sort.unsupported"));
            return InteractionResult.PASS;
        }

        List<ItemStack> contents = new ArrayList<>();
        for (int slot = 0; slot < container.getContainerSize(); slot++) {
            // removeItemNoUpdate clears each slot without a per-slot change notification;
            // setChanged is called once after refilling.
            ItemStack stack = container.removeItemNoUpdate(slot);
            if (!stack.isEmpty()) {
                contents.add(stack);
            }
        }
        // Nothing was removed here, so nothing needs to be written back.
        if (contents.isEmpty()) {
            player.sendSystemMessage(Component.translatable("message.ideas.utility_tool.sort.empty"));
            return InteractionResult.SUCCESS;
        }
        // Example: two stacks of the same item with the same name and counts 64 and 12 end up
        // ordered 12, then 64.
        contents.sort(Comparator.comparing((ItemStack stack) -> BuiltInRegistries.ITEM.getKey(stack.getItem()).toString())
                .thenComparing(stack -> stack.getHoverName().getString())
                .thenComparingInt(ItemStack::getCount));
        // Slots past contents.size() stay empty because the loop above cleared every slot.
        for (int slot = 0; slot < contents.size(); slot++) {
            container.setItem(slot, contents.get(slot));
        }
        container.setChanged();
        level.playSound(null, pos, ToolEffectSounds.CONTAINER_SORT, SoundSource.BLOCKS, 0.55F, 1.15F);
        if (level instanceof ServerLevel serverLevel) {
            serverLevel.sendParticles(ParticleTypes.HAPPY_VILLAGER, pos.getX() + 0.5D, pos.getY() + 1.0D, pos.getZ() + 0.5D,
                    5, 0.3D, 0.2D, 0.3D, 0.01D);
        }
        // Reports the number of stacks, not the number of items.
        player.sendSystemMessage(Component.translatable("message.ideas.utility_tool.sort.success", contents.size()));
        return InteractionResult.SUCCESS;
    }

    /**
     * Reports the strongest neighbour signal into the clicked block, then Level.getSignal at that
     * position for each of the six directions, in the message order north, east, south, west, up,
     * down.
     */
    private static InteractionResult probeSignal(UseOnContext context, ServerPlayer player) {
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        BlockState state = level.getBlockState(pos);
        int incoming = level.getBestNeighborSignal(pos);
        int north = level.getSignal(pos, Direction.NORTH);
        int east = level.getSignal(pos, Direction.EAST);
        int south = level.getSignal(pos, Direction.SOUTH);
        int west = level.getSignal(pos, Direction.WEST);
        int up = level.getSignal(pos, Direction.UP);
        int down = level.getSignal(pos, Direction.DOWN);
        player.sendSystemMessage(Component.translatable("message.ideas.utility_tool.signal.result",
                state.getBlock().getName(), incoming, north, east, south, west, up, down));
        level.playSound(null, pos, ExpansionFinalFeatures.UTILITY_TOOL_INSPECT_SOUND, SoundSource.PLAYERS, 0.5F, 1.45F);
        if (level instanceof ServerLevel serverLevel) {
            serverLevel.sendParticles(ParticleTypes.ELECTRIC_SPARK, pos.getX() + 0.5D, pos.getY() + 0.65D, pos.getZ() + 0.5D,
                    7, 0.32D, 0.32D, 0.32D, 0.015D);
        }
        return InteractionResult.SUCCESS;
    }

    private static InteractionResult measureLight(UseOnContext context, ServerPlayer player) {
        Level level = context.getLevel();
        // Samples the cell in front of the clicked face, e.g. the top face of a block at (0,64,0)
        // samples (0,65,0), because the clicked solid block's own cell is not the space being lit.
        BlockPos pos = context.getClickedPos().relative(context.getClickedFace());
        int blockLight = level.getBrightness(LightLayer.BLOCK, pos);
        int skyLight = level.getBrightness(LightLayer.SKY, pos);
        boolean openSky = level.canSeeSky(pos);
        player.sendSystemMessage(Component.translatable("message.ideas.utility_tool.light.result",
                blockLight, skyLight, Component.literal(openSky ? "yes" : "no")));
        level.playSound(null, pos, ExpansionFinalFeatures.UTILITY_TOOL_MEASURE_COMPLETE_SOUND, SoundSource.PLAYERS, 0.45F, 1.55F);
        if (level instanceof ServerLevel serverLevel) {
            serverLevel.sendParticles(ParticleTypes.END_ROD, pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D,
                    5, 0.22D, 0.22D, 0.22D, 0.005D);
        }
        return InteractionResult.SUCCESS;
    }

    /**
     * Cycles through all six directions (N, E, S, W, up, down, then back to N), so six rotations
     * return to the start; the switch covers every enum constant, so no default branch is needed.
     */
    private static Direction nextDirection(Direction direction) {
        return switch (direction) {
            case NORTH -> Direction.EAST;
            case EAST -> Direction.SOUTH;
            case SOUTH -> Direction.WEST;
            case WEST -> Direction.UP;
            case UP -> Direction.DOWN;
            case DOWN -> Direction.NORTH;
        };
    }

    private static InteractionResult finish(ServerPlayer player, ItemStack stack) {
        player.awardStat(Stats.ITEM_USED.get(stack.getItem()));
        // The cooldown is 5 ticks, which throttles repeated clicks.
        player.getCooldowns().addCooldown(stack, 5);
        return InteractionResult.SUCCESS;
    }

    /**
     * A missing tag, a non-numeric suffix or an out-of-range number all fall back to 0, the rotate
     * mode.
     */
    private static int getMode(ServerPlayer player) {
        String tag = findTag(player.entityTags(), MODE_PREFIX);
        if (tag != null) {
            try {
                int mode = Integer.parseInt(tag.substring(MODE_PREFIX.length()));
                return mode >= 0 && mode < MODE_COUNT ? mode : 0;
            } catch (NumberFormatException ignored) {
            }
        }
        return 0;
    }

    private static void setMode(ServerPlayer player, int mode) {
        // toList collects the matches before removal, so the tag set is not modified while it is
        // being streamed.
        player.entityTags().stream()
                .filter(tag -> tag.startsWith(MODE_PREFIX))
                .toList()
                .forEach(player::removeTag);
        player.addTag(MODE_PREFIX + mode);
    }

    /**
     * Returns null when no tag has the prefix; if several match, the set's iteration order decides
     * which one is returned.
     */
    private static String findTag(Set<String> tags, String prefix) {
        return tags.stream().filter(tag -> tag.startsWith(prefix)).findFirst().orElse(null);
    }

    private static String modeKey(int mode) {
        // These keys mirror the dispatch in useOn, including the fallback to rotate.
        return switch (mode) {
            case 1 -> "message.ideas.utility_tool.mode.inspect";
            case 2 -> "message.ideas.utility_tool.mode.measure";
            case 3 -> "message.ideas.utility_tool.mode.sort";
            case 4 -> "message.ideas.utility_tool.mode.signal";
            case 5 -> "message.ideas.utility_tool.mode.light";
            default -> "message.ideas.utility_tool.mode.rotate";
        };
    }
}
