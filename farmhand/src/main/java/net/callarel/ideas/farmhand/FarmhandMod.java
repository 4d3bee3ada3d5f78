/*
 * Registers a row-planting tool item and a sound event, then adds the tool to two creative tabs.
 * Using the tool on farmland with the main hand, while a seed or crop item listed in CROPS is in
 * the off hand, makes the server replay an ordinary off-hand use on each farmland tile along the
 * player's facing direction. Planting stops at the first tile that fails any check. Outside
 * creative, each planted tile costs one durability, and the first planted tile puts the tool on a
 * short cooldown.
 */
package net.callarel.ideas.farmhand;

import java.util.Map;
import java.util.function.Consumer;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public final class FarmhandMod implements ModInitializer {
   /**
    * Maps the off-hand item to the crop block that must appear above the soil after planting; any
    * item not listed here is refused.
    */
   private static final Map<Item, Block> CROPS = Map.of(
         Items.WHEAT_SEEDS, Blocks.WHEAT, Items.BEETROOT_SEEDS, Blocks.BEETROOTS,
         Items.CARROT, Blocks.CARROTS, Items.POTATO, Blocks.POTATOES);
   /**
    * Registered when the class loads and played once per successful use, at the clicked tile.
    */
   private static final SoundEvent PLANT = Registry.register(
         BuiltInRegistries.SOUND_EVENT, id("plant_row"),
         SoundEvent.createVariableRangeEvent(id("plant_row")));

   /**
    * Every identifier this mod creates uses the ideas_farmhand namespace.
    */
   private static Identifier id(String path) {
      return Identifier.fromNamespaceAndPath("ideas_farmhand", path);
   }

   @Override
   public void onInitialize() {
      Item planter = Registry.register(BuiltInRegistries.ITEM, id("row_planter"),
            new RowPlanterItem(new Item.Properties().durability(256)
                  .setId(ResourceKey.create(Registries.ITEM, id("row_planter")))));
      CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.TOOLS_AND_UTILITIES)
            .register(entries -> entries.accept(planter));
      // Adds the same item to the creative tab keyed ideas:ideas as well as the tools tab.
      CreativeModeTabEvents.modifyOutputEvent(
            ResourceKey.create(Registries.CREATIVE_MODE_TAB, Identifier.fromNamespaceAndPath("ideas", "ideas")))
            .register(entries -> entries.accept(planter));
   }

   private static final class RowPlanterItem extends Item {
      private RowPlanterItem(Properties properties) {
         super(properties);
      }

      @Override
      public InteractionResult useOn(UseOnContext context) {
         Player player = context.getPlayer();
         // PASS rather than FAIL lets other use handling continue for players who can't build.
         if (player == null || !player.isAlive() || player.isSpectator() || !player.getAbilities().mayBuild) {
            return InteractionResult.PASS;
         }
         Level level = context.getLevel();
         // The off hand is reserved for the seeds, so use from the off hand is refused with a
         // hint.
         if (context.getHand() != InteractionHand.MAIN_HAND) {
            if (!level.isClientSide()) {
               player.sendOverlayMessage(Component.translatable("message.ideas_farmhand.hands"));
            }
            return InteractionResult.FAIL;
         }

         ItemStack seeds = player.getOffhandItem();
         Block crop = CROPS.get(seeds.getItem());
         // A null crop covers unlisted items; the isEmpty check also refuses an empty off-hand
         // stack.
         if (crop == null || seeds.isEmpty()) {
            if (!level.isClientSide()) {
               player.sendOverlayMessage(Component.translatable("message.ideas_farmhand.seeds"));
            }
            return InteractionResult.FAIL;
         }

         BlockPos start = context.getClickedPos();
         if (!level.getBlockState(start).is(Blocks.FARMLAND)) {
            return InteractionResult.PASS;
         }

         ItemStack tool = context.getItemInHand();
         // A cooldown on either the tool or the seed stack blocks the whole use.
         if (player.getCooldowns().isOnCooldown(tool) || player.getCooldowns().isOnCooldown(seeds)) {
            return InteractionResult.FAIL;
         }
         // The client only reports success here; all planting and damage happen on the server.
         if (level.isClientSide()) {
            return InteractionResult.SUCCESS;
         }
         if (!(player instanceof ServerPlayer serverPlayer)) {
            return InteractionResult.FAIL;
         }

         Direction direction = player.getDirection();
         // Up to five tiles in the facing direction, limited by remaining durability outside creative.
         int budget = player.isCreative() ? 5 : Math.min(5, Math.max(0, tool.getMaxDamage() - tool.getDamageValue()));
         int planted = 0;
         // Example: a tool with damage 253 of 256 has 3 uses left, so budget is min(5, 3) = 3
         // tiles.
         for (int i = 0; i < budget; i++) {
            // Rechecked every step because the previous plant or durability loss may have broken
            // the tool, swapped the held stack (identity check) or changed the player's state.
            if (tool.isEmpty() || player.getMainHandItem() != tool || !player.isAlive()
                  || player.isSpectator() || !player.getAbilities().mayBuild || player.level() != level) {
               break;
            }
            // Re-read because the previous plant may have used the last seed; a different crop now
            // in the off hand also ends the row.
            seeds = player.getOffhandItem();
            if (seeds.isEmpty() || CROPS.get(seeds.getItem()) != crop) {
               break;
            }
            // Step 0 is the clicked tile itself, so the row begins there.
            BlockPos soil = start.relative(direction, i);
            BlockPos growing = soil.above();
            if (!level.hasChunkAt(soil) || !level.getBlockState(soil).is(Blocks.FARMLAND)
                  || !level.getWorldBorder().isWithinBounds(soil) || !level.isEmptyBlock(growing)
                  || !level.mayInteract(player, soil) || !level.mayInteract(player, growing)
                  || !player.mayUseItemAt(growing, Direction.UP, seeds)) {
               break;
            }
            // Simulates a click on the top face of the soil, aimed at the centre of that face.
            BlockHitResult hit = new BlockHitResult(Vec3.atCenterOf(soil).add(0, 0.5, 0),
                  Direction.UP, soil, false);
            InteractionResult result = serverPlayer.gameMode.useItemOn(
                  serverPlayer, level, seeds, InteractionHand.OFF_HAND, hit);
            // Requires both a consumed action and the expected crop block, so a use that placed
            // nothing or something else ends the row.
            if (!result.consumesAction() || !level.getBlockState(growing).is(crop)) {
               break;
            }
            // Cooldown of 6 ticks is set only once, on the first tile planted.
            if (++planted == 1) {
               player.getCooldowns().addCooldown(tool, 6);
            }
            // Skips damage if the tool is no longer the held stack, so another item is never
            // damaged.
            if (!player.isCreative() && player.getMainHandItem() == tool) {
               tool.hurtAndBreak(1, player, InteractionHand.MAIN_HAND);
            }
         }

         // Nothing was planted, so there is no sound or sync, only the blocked message.
         if (planted == 0) {
            player.sendOverlayMessage(Component.translatable("message.ideas_farmhand.blocked"));
            return InteractionResult.FAIL;
         }
         // Pushes the seed and durability changes to the client.
         player.getInventory().setChanged();
         player.containerMenu.broadcastChanges();
         level.playSound(null, start, PLANT, SoundSource.PLAYERS, 0.55F, 1.0F);
         // The message receives the number of tiles planted as its argument.
         player.sendOverlayMessage(Component.translatable("message.ideas_farmhand.planted", planted));
         return InteractionResult.SUCCESS;
      }

      @Override
      public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay tooltipDisplay,
            Consumer<Component> tooltipAdder, TooltipFlag flag) {
         // Adds two fixed tooltip lines, the first in gray and the second in dark gray.
         tooltipAdder.accept(Component.translatable("item.ideas_farmhand.row_planter.tooltip.1")
               .withStyle(ChatFormatting.GRAY));
         tooltipAdder.accept(Component.translatable("item.ideas_farmhand.row_planter.tooltip.2")
               .withStyle(ChatFormatting.DARK_GRAY));
      }
   }
}
