/*
 * Registers a single-stack trail marker item that saves a block position and dimension in its
 * custom data and later reports the direction and distance to it. Sneak-using the item on a block
 * saves the clicked position. Any other use, on a block or in the air, goes to show, which reads
 * the target back through destination and sends an overlay message. Both paths share a 5-tick item
 * cooldown and return SUCCESS on the client without doing anything, so data changes and messages
 * happen only on the server.
 */
package net.callarel.ideas.trailcraft;

import java.util.Locale;
import java.util.function.Consumer;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public final class TrailcraftMod implements ModInitializer {
  private static final String ID = "ideas_trailcraft";
  /**
   * Registered in the static initializer, so the sound exists before onInitialize registers the
   * item.
   */
  private static final SoundEvent MARK = Registry.register(BuiltInRegistries.SOUND_EVENT, id("marker_set"), SoundEvent.createVariableRangeEvent(id("marker_set")));

  private static Identifier id(String path) { return Identifier.fromNamespaceAndPath(ID, path); }

  @Override
  public void onInitialize() {
    Item marker = Registry.register(BuiltInRegistries.ITEM, id("trail_marker"), new MarkerItem(new Item.Properties().stacksTo(1).setId(ResourceKey.create(Registries.ITEM, id("trail_marker")))));
    CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.TOOLS_AND_UTILITIES).register(entries -> entries.accept(marker));
    // The marker is also added to the creative tab keyed ideas:ideas, as well as tools and
    // utilities.
    CreativeModeTabEvents.modifyOutputEvent(ResourceKey.create(Registries.CREATIVE_MODE_TAB, Identifier.fromNamespaceAndPath("ideas", "ideas"))).register(entries -> entries.accept(marker));
  }

  private record Destination(String dimension, BlockPos pos) {}

  /**
   * Returns null if there is no custom data, if the dimension string is empty or absent, or if any
   * coordinate key is missing. The 0 defaults are used only when a key exists but does not hold an
   * int.
   */
  private static Destination destination(ItemStack stack) {
    CustomData data = stack.get(DataComponents.CUSTOM_DATA);
    if (data == null) return null;
    CompoundTag tag = data.copyTag();
    String dimension = tag.getStringOr("ideas_trail_dimension", "");
    if (dimension.isEmpty() || !tag.contains("ideas_trail_x") || !tag.contains("ideas_trail_y") || !tag.contains("ideas_trail_z")) return null;
    return new Destination(dimension, new BlockPos(tag.getIntOr("ideas_trail_x", 0), tag.getIntOr("ideas_trail_y", 0), tag.getIntOr("ideas_trail_z", 0)));
  }

  private static final class MarkerItem extends Item {
    private MarkerItem(Properties properties) { super(properties); }

    @Override
    public InteractionResult useOn(UseOnContext context) {
      Player player = context.getPlayer();
      // Without a living, non-spectating player there is nothing to save or report.
      if (player == null || !player.isAlive() || player.isSpectator()) return InteractionResult.PASS;
      // A plain click on a block behaves the same as using the marker in the air.
      if (!player.isShiftKeyDown()) return show(player, context.getLevel(), context.getItemInHand());
      Level level = context.getLevel();
      ItemStack marker = context.getItemInHand();
      // The cooldown is checked before the client returns early, so a marker still on cooldown
      // fails on both sides.
      if (player.getCooldowns().isOnCooldown(marker)) return InteractionResult.FAIL;
      if (level.isClientSide()) return InteractionResult.SUCCESS;
      BlockPos pos = context.getClickedPos();
      String dimension = level.dimension().identifier().toString();
      // Overwrites only the four trail keys and leaves other custom data in place, so marking
      // again replaces the previous target.
      CustomData.update(DataComponents.CUSTOM_DATA, marker, tag -> {
        tag.putString("ideas_trail_dimension", dimension);
        tag.putInt("ideas_trail_x", pos.getX());
        tag.putInt("ideas_trail_y", pos.getY());
        tag.putInt("ideas_trail_z", pos.getZ());
      });
      // Marks the inventory as changed and syncs the open menu so the client sees the new stack
      // data, for example in the tooltip.
      player.getInventory().setChanged();
      player.containerMenu.broadcastChanges();
      player.getCooldowns().addCooldown(marker, 5);
      // A null player here means the sound is sent to every nearby listener, including the user.
      level.playSound(null, player.blockPosition(), MARK, SoundSource.PLAYERS, 0.5f, 1.0f);
      player.sendOverlayMessage(Component.translatable("message.ideas_trailcraft.saved", pos.getX(), pos.getY(), pos.getZ(), dimension));
      return InteractionResult.SUCCESS;
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) { return show(player, level, player.getItemInHand(hand)); }

    private static InteractionResult show(Player player, Level level, ItemStack marker) {
      // Repeats the checks because use() calls this method directly, without going through useOn.
      if (!player.isAlive() || player.isSpectator()) return InteractionResult.PASS;
      if (player.getCooldowns().isOnCooldown(marker)) return InteractionResult.FAIL;
      if (level.isClientSide()) return InteractionResult.SUCCESS;
      player.getCooldowns().addCooldown(marker, 5);
      Destination target = destination(marker);
      if (target == null) {
        player.sendOverlayMessage(Component.translatable("message.ideas_trailcraft.unbound"));
        return InteractionResult.SUCCESS;
      }
      // Dimension ids are compared as strings. For another dimension only the saved coordinates
      // are reported, with no distance.
      if (!target.dimension().equals(level.dimension().identifier().toString())) {
        player.sendOverlayMessage(Component.translatable("message.ideas_trailcraft.other_dimension", target.dimension(), target.pos().getX(), target.pos().getY(), target.pos().getZ()));
        return InteractionResult.SUCCESS;
      }
      // Adding 0.5 aims at the block's centre rather than its corner.
      double dx = target.pos().getX() + 0.5 - player.getX();
      double dz = target.pos().getZ() + 0.5 - player.getZ();
      // For example, dx=3 and dz=4 gives a distance of 5.
      long horizontal = Math.round(Math.hypot(dx, dz));
      // Eight 45-degree compass sectors, starting at south (+Z) and turning toward west
      String[] bearings = {"S", "SW", "W", "NW", "N", "NE", "E", "SE"};
      // The angle is measured from +Z and rounded to the nearest 45-degree sector. For a target
      // due east, dx=10 and dz=0, atan2(-10,0) is -π/2, which is -2 sectors, and floorMod gives 6,
      // which is "E". Due south gives 0, which is "S".
      int bearing = Math.floorMod((int) Math.round(Math.atan2(-dx, dz) / (Math.PI / 4)), 8);
      // Shows HERE when the rounded distance is 0, where a bearing would mean nothing. The height
      // difference uses the player's block Y, not the exact Y.
      player.sendOverlayMessage(Component.translatable("message.ideas_trailcraft.direction", horizontal, horizontal == 0 ? "HERE" : bearings[bearing], target.pos().getY() - player.blockPosition().getY(), target.pos().getX(), target.pos().getY(), target.pos().getZ()));
      return InteractionResult.SUCCESS;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> text, TooltipFlag flag) {
      text.accept(Component.translatable("item.ideas_trailcraft.trail_marker.tooltip").withStyle(ChatFormatting.GRAY));
      Destination target = destination(stack);
      // Locale.ROOT keeps the number format the same whatever the locale.
      if (target != null) text.accept(Component.literal(String.format(Locale.ROOT, "%s: %d, %d, %d", target.dimension(), target.pos().getX(), target.pos().getY(), target.pos().getZ())).withStyle(ChatFormatting.AQUA));
    }
  }
}
