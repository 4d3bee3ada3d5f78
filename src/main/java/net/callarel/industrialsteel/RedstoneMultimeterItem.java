/*
 * A usable item that reads redstone signals at a block, printed to chat, and can keep watching
 * that block for the player who used it. useOn samples the clicked block: the weak and direct
 * signal from each of its six neighbours, and the block's own output through the clicked face.
 * Sneak-use also stores a Monitor in the static MONITORS map, keyed by player UUID. tickMonitors
 * re-samples each stored position and sends an overlay line only when the reading changes or
 * resumes after a pause. clearMonitors empties the map.
 */
package net.callarel.industrialsteel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public final class RedstoneMultimeterItem extends Item
{
  /**
   * Order is fixed: index i is both the nibble used in the packed inputs and the position in
   * LABELS, so the two arrays must stay aligned.
   */
  private static final Direction[] SIDES = {
    Direction.DOWN, Direction.UP, Direction.NORTH,
    Direction.SOUTH, Direction.WEST, Direction.EAST
  };

  private static final String[] LABELS = {"D", "U", "N", "S", "W", "E"};
  /**
   * One monitor per player at most; a later sneak-use on another block overwrites the entry.
   * useOn, tickMonitors and clearMonitors all share this map.
   */
  private static final Map<UUID, Monitor> MONITORS = new HashMap<>();

  public RedstoneMultimeterItem(final Properties properties)
  {
    super(properties);
  }

  @Override
  public InteractionResult useOn(final UseOnContext context)
  {
    final Player player = context.getPlayer();
    // With no player or a spectator the item does nothing and other handling may proceed.
    if (player == null || player.isSpectator())
    {
      return InteractionResult.PASS;
    }
    // The client only reports success; sampling, messages and monitor changes happen on the
    // server.
    if (context.getLevel().isClientSide())
    {
      return InteractionResult.SUCCESS;
    }

    final Level level = context.getLevel();
    final BlockPos pos = context.getClickedPos();
    final Direction face = context.getClickedFace();
    final Monitor previous = MONITORS.get(player.getUUID());

    // Sneak-using the very block already monitored, in the same dimension, toggles monitoring off
    // instead of taking a new reading. Sneak-using any other block falls through and replaces the
    // monitor.
    if (player.isShiftKeyDown()
      && previous != null
      && previous.dimension.equals(level.dimension())
      && previous.pos.equals(pos))
    {
      MONITORS.remove(player.getUUID());
      player.sendSystemMessage(Component.translatable("message.ideas.multimeter.stopped")
        .withStyle(ChatFormatting.GRAY));
      return InteractionResult.SUCCESS_SERVER;
    }

    // Samples read the six neighbours. Chunks are 16 blocks wide, so each horizontal neighbour
    // falls in a chunk holding the centre or one of the four corners two blocks out.
    if (!isSampleAreaLoaded(level, pos))
    {
      player.sendSystemMessage(Component.translatable("message.ideas.multimeter.unloaded")
        .withStyle(ChatFormatting.YELLOW));
      return InteractionResult.SUCCESS_SERVER;
    }

    final RedstoneSignalSample<BlockState> sample = sample(level, pos, face);
    player.sendSystemMessage(Component.literal(String.format(
      "Redstone Multimeter - %s at %d, %d, %d",
        sample.state().getBlock().getName().getString(), pos.getX(), pos.getY(), pos.getZ()))
      .withStyle(ChatFormatting.RED, ChatFormatting.BOLD));
    player.sendSystemMessage(Component.literal(
        "Best neighbor signal: " + sample.best()
          + "  Signal source: " + sample.state().isSignalSource())
      .withStyle(ChatFormatting.GOLD));
    player.sendSystemMessage(Component.literal("Inputs weak/direct: " + formatInputs(sample))
      .withStyle(ChatFormatting.GRAY));
    // An analog value of -1 means the block has no analog output, and that part of the line is
    // left out.
    player.sendSystemMessage(Component.literal(String.format(
        "Output toward %s: %d weak / %d direct%s",
        face.getName(), sample.emitted(), sample.directEmitted(),
        sample.analog() >= 0 ? "  Analog: " + sample.analog() : ""))
      .withStyle(ChatFormatting.AQUA));

    // The current sample is stored as the baseline, so the first tick does not repeat an unchanged
    // reading.
    if (player.isShiftKeyDown())
    {
      MONITORS.put(
        player.getUUID(),
        new Monitor(level.dimension(), pos.immutable(), face, sample));
      player.sendSystemMessage(Component.translatable("message.ideas.multimeter.started",
        pos.getX(), pos.getY(), pos.getZ(), face.getName())
        .withStyle(ChatFormatting.GREEN));
    }

    player.awardStat(Stats.ITEM_USED.get(this));
    return InteractionResult.SUCCESS_SERVER;
  }

  /**
   * Uses an explicit iterator so entries can be removed while looping without a
   * concurrent-modification error.
   */
  public static void tickMonitors(final MinecraftServer server)
  {
    final Iterator<Map.Entry<UUID, Monitor>> iterator =
      MONITORS.entrySet().iterator();
    while (iterator.hasNext())
    {
      final Map.Entry<UUID, Monitor> entry = iterator.next();
      final ServerPlayer player = server.getPlayerList().getPlayer(entry.getKey());
      final Monitor monitor = entry.getValue();
      // A player who is no longer online is dropped with no message, since there is no one to send
      // it to.
      if (player == null)
      {
        iterator.remove();
        continue;
      }
      // Monitoring ends if the player is a spectator, dead, in another dimension, or holds a
      // multimeter in neither hand. Unlike the offline case, the player is told.
      if (player.isSpectator()
        || !player.isAlive()
        || !player.level().dimension().equals(monitor.dimension)
        || (!(player.getMainHandItem().getItem() instanceof RedstoneMultimeterItem)
          && !(player.getOffhandItem().getItem() instanceof RedstoneMultimeterItem)))
      {
        iterator.remove();
        player.sendOverlayMessage(Component.translatable("message.ideas.multimeter.stopped")
          .withStyle(ChatFormatting.GRAY));
        continue;
      }

      final ServerLevel level = server.getLevel(monitor.dimension);
      // An unloaded area pauses the monitor but keeps it. The paused flag makes the notice appear
      // only once per pause.
      if (level == null || !isSampleAreaLoaded(level, monitor.pos))
      {
        if (!monitor.paused)
        {
          player.sendOverlayMessage(Component.translatable("message.ideas.multimeter.paused")
            .withStyle(ChatFormatting.YELLOW));
          monitor.paused = true;
        }
        continue;
      }

      final RedstoneSignalSample<BlockState> next =
        sample(level, monitor.pos, monitor.face);
      // Record equality compares the block state and every packed and plain value. After a pause
      // the reading is sent even if unchanged, so the player sees monitoring resume.
      if (monitor.paused || !next.equals(monitor.lastSample))
      {
        player.sendOverlayMessage(Component.literal(String.format(
            "%s | In %s | Best %d | Out %s %d/%d%s",
            next.state().getBlock().getName().getString(),
            formatInputs(next), next.best(), monitor.face.getName(),
            next.emitted(), next.directEmitted(),
            next.analog() >= 0 ? " | Analog " + next.analog() : ""))
          .withStyle(ChatFormatting.AQUA));
        monitor.lastSample = next;
        monitor.paused = false;
      }
    }
  }

  public static void clearMonitors()
  {
    MONITORS.clear();
  }

  private static boolean isSampleAreaLoaded(final Level level, final BlockPos pos)
  {
    return level.hasChunkAt(pos)
      && level.hasChunkAt(pos.offset(-2, 0, -2))
      && level.hasChunkAt(pos.offset(-2, 0, 2))
      && level.hasChunkAt(pos.offset(2, 0, -2))
      && level.hasChunkAt(pos.offset(2, 0, 2));
  }

  /**
   * Builds one reading for a position, packing each neighbour's weak and direct input into 4-bit
   * slots in SIDES order. best is the strongest weak input. The block's own output is read as
   * weak, direct and, when supported, analog.
   */
  private static RedstoneSignalSample<BlockState> sample(
    final Level level,
    final BlockPos pos,
    final Direction face)
  {
    final BlockState state = level.getBlockState(pos);
    int weakInputs = 0;
    int directInputs = 0;
    int best = 0;

    for (int i = 0; i < SIDES.length; i++)
    {
      final Direction side = SIDES[i];
      final BlockPos neighbor = pos.relative(side);
      // Clamping to 0–15 keeps each value within its 4-bit slot.
      final int weak = net.minecraft.util.Mth.clamp(level.getSignal(neighbor, side), 0, 15);
      final int direct = net.minecraft.util.Mth.clamp(
        level.getDirectSignal(neighbor, side), 0, 15);

      weakInputs = RedstoneSignalSample.packInput(weakInputs, i, weak);
      directInputs = RedstoneSignalSample.packInput(directInputs, i, direct);
      best = Math.max(best, weak);
    }

    // The opposite of the clicked face is passed, so the output reported is the one the messages
    // label as going toward the clicked face.
    final int emitted = state.getSignal(level, pos, face.getOpposite());
    final int directEmitted =
      state.getDirectSignal(level, pos, face.getOpposite());
    final int analog = state.hasAnalogOutputSignal()
      ? state.getAnalogOutputSignal(level, pos, face.getOpposite())
      : -1;
    return new RedstoneSignalSample<>(
      state, weakInputs, directInputs, best, emitted, directEmitted, analog);
  }

  /**
   * Renders the inputs as six "label weak/direct" pairs separated by two spaces. For example, a 15
   * weak, 0 direct input from the north reads "N 15/0".
   */
  private static String formatInputs(final RedstoneSignalSample<?> sample)
  {
    final StringBuilder faces = new StringBuilder();
    for (int i = 0; i < SIDES.length; i++)
    {
      if (i > 0)
        faces.append("  ");
      faces.append(LABELS[i]).append(' ')
        .append(RedstoneSignalSample.input(sample.weakInputs(), i))
        .append('/')
        .append(RedstoneSignalSample.input(sample.directInputs(), i));
    }
    return faces.toString();
  }

  /**
   * Mutable per-player monitor state. The position and face are fixed; lastSample and paused are
   * rewritten by tickMonitors.
   */
  private static final class Monitor
  {
    final ResourceKey<Level> dimension;
    final BlockPos pos;
    final Direction face;
    RedstoneSignalSample<BlockState> lastSample;
    boolean paused;

    Monitor(
      final ResourceKey<Level> dimension,
      final BlockPos pos,
      final Direction face,
      final RedstoneSignalSample<BlockState> lastSample)
    {
      this.dimension = dimension;
      this.pos = pos;
      this.face = face;
      this.lastSample = lastSample;
    }
  }

  @Override
  public void appendHoverText(
    final ItemStack stack,
    final TooltipContext context,
    final TooltipDisplay display,
    final Consumer<Component> text,
    final TooltipFlag flag)
  {
    // Two tooltip lines are added, the second in a darker grey.
    text.accept(Component.translatable("item.ideas.redstone_multimeter.tooltip")
      .withStyle(ChatFormatting.GRAY));
    text.accept(Component.translatable("item.ideas.redstone_multimeter.monitor")
      .withStyle(ChatFormatting.DARK_GRAY));
  }
}
