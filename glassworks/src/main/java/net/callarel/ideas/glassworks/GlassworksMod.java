/*
 * Registers a glass cutter tool, a pane press block with its item, and two sound events, and adds
 * the cutter and press item to creative tabs. The cutter removes a vanilla glass, stained glass or
 * pane block and, outside creative, drops that block and wears the tool. The press turns four
 * identical vanilla panes from the player's hand into one matching full glass block. Both paths
 * use isGlass to recognise vanilla glass ids, run the same permission checks and set a five-tick
 * cooldown; on the client they only report success, and the server does the work.
 */
package net.callarel.ideas.glassworks;

import java.util.Set;
import java.util.function.Consumer;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.callarel.industrialsteel.FrontierWoodSounds;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class GlassworksMod implements ModInitializer {
    /**
     * The sixteen dye colour prefixes that isGlass accepts before a stained suffix, e.g.
     * "light_blue" from "light_blue_stained_glass".
     */
    private static final Set<String> COLORS = Set.of(
            "white", "orange", "magenta", "light_blue", "yellow", "lime", "pink", "gray",
            "light_gray", "cyan", "purple", "blue", "brown", "green", "red", "black"
    );
    /**
     * These static fields call sound() when the class is initialised, so both sound events are
     * registered before onInitialize runs.
     */
    private static final SoundEvent CUT = sound("glass_cut");
    private static final SoundEvent PRESS = sound("pane_press");

    /**
     * Every id this mod registers lives in the ideas_glassworks namespace.
     */
    private static Identifier id(String name) {
        return Identifier.fromNamespaceAndPath("ideas_glassworks", name);
    }

    /**
     * The registry key and the event's sound location are the same id.
     */
    private static SoundEvent sound(String name) {
        return Registry.register(BuiltInRegistries.SOUND_EVENT, id(name), SoundEvent.createVariableRangeEvent(id(name)));
    }

    @Override
    public void onInitialize() {
        // The cutter has 128 durability, and each cut costs one point. The key given to setId
        // matches the registry id.
        var cutter = Registry.register(
                BuiltInRegistries.ITEM,
                id("glass_cutter"),
                new GlassCutterItem(new Item.Properties().durability(128).setId(ResourceKey.create(Registries.ITEM, id("glass_cutter"))))
        );
        // noOcclusion is set because the press's outline, SHAPE, is not a full cube.
        var press = Registry.register(
                BuiltInRegistries.BLOCK,
                id("pane_press"),
                new PanePressBlock(BlockBehaviour.Properties.of()
                        .strength(2.0F)
                        .noOcclusion()
                        .sound(FrontierWoodSounds.WOOD)
                        .setId(ResourceKey.create(Registries.BLOCK, id("pane_press"))))
        );
        // The block item reuses the block's id, and useBlockDescriptionPrefix makes it take the
        // block's translation key for its name.
        var pressItem = Registry.register(
                BuiltInRegistries.ITEM,
                id("pane_press"),
                new BlockItem(press, new Item.Properties().useBlockDescriptionPrefix().setId(ResourceKey.create(Registries.ITEM, id("pane_press"))))
        );

        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.TOOLS_AND_UTILITIES)
                .register(entries -> entries.accept(cutter));
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.FUNCTIONAL_BLOCKS)
                .register(entries -> entries.accept(pressItem));
        // Both items also go into the tab keyed ideas:ideas, in addition to the vanilla tabs
        // above.
        CreativeModeTabEvents.modifyOutputEvent(ResourceKey.create(Registries.CREATIVE_MODE_TAB, Identifier.fromNamespaceAndPath("ideas", "ideas")))
                .register(entries -> {
                    entries.accept(cutter);
                    entries.accept(pressItem);
                });
    }

    /**
     * Only minecraft ids pass. With panesOnly false, plain glass, glass_pane and all sixteen
     * stained blocks and panes match. With true, only glass_pane and the stained panes match, e.g.
     * "red_stained_glass" fails and "red_stained_glass_pane" passes.
     */
    private static boolean isGlass(Identifier identifier, boolean panesOnly) {
        if (!identifier.getNamespace().equals("minecraft")) return false;
        String path = identifier.getPath();
        if (path.equals("glass_pane")) return true;
        if (!panesOnly && path.equals("glass")) return true;
        // The longer pane suffix is tested first; otherwise "red_stained_glass_pane" would be
        // checked against "_stained_glass" and fail.
        String suffix = path.endsWith("_stained_glass_pane") ? "_stained_glass_pane" : "_stained_glass";
        // The colour prefix must be an exact match, so ids such as "tinted_glass" fall through and
        // return false.
        return (!panesOnly || suffix.endsWith("_pane")) && path.endsWith(suffix) && COLORS.contains(path.substring(0, path.length() - suffix.length()));
    }

    private static final class GlassCutterItem extends Item {
        private GlassCutterItem(Properties properties) {
            super(properties);
        }

        @Override
        public InteractionResult useOn(UseOnContext context) {
            Player player = context.getPlayer();
            Level level = context.getLevel();
            BlockPos pos = context.getClickedPos();
            ItemStack tool = context.getItemInHand();
            BlockState state = level.getBlockState(pos);
            // For non-glass blocks it returns PASS so other use handling can still run.
            if (!isGlass(BuiltInRegistries.BLOCK.getKey(state.getBlock()), false)) return InteractionResult.PASS;
            // The identity check makes sure the context's stack is still the one in that hand, and
            // that it has not been emptied.
            if (player == null || !player.isAlive() || player.isSpectator() || !player.getAbilities().mayBuild
                    || player.getItemInHand(context.getHand()) != tool || tool.isEmpty()
                    || !level.mayInteract(player, pos)
                    || !player.mayUseItemAt(pos, context.getClickedFace(), tool)) return InteractionResult.FAIL;
            if (player.getCooldowns().isOnCooldown(tool)) return InteractionResult.FAIL;
            // The client stops here with SUCCESS and changes nothing; the removal below runs only
            // on the server.
            if (level.isClientSide()) return InteractionResult.SUCCESS;
            // Blocks with a block entity are refused, so the null block entity passed to the break
            // events below is accurate.
            if (!(level instanceof ServerLevel serverLevel) || level.getBlockEntity(pos) != null) return InteractionResult.FAIL;
            // If any listener cancels, CANCELED is fired with the same arguments and the cut fails
            // before the world changes.
            if (!PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(serverLevel, player, pos, state, null)) {
                PlayerBlockBreakEvents.CANCELED.invoker().onBlockBreakCanceled(serverLevel, player, pos, state, null);
                return InteractionResult.FAIL;
            }
            // The block and the held stack are checked again because event listeners could have
            // changed them.
            if (level.getBlockState(pos) != state || level.getBlockEntity(pos) != null
                    || player.getItemInHand(context.getHand()) != tool || tool.isEmpty()) return InteractionResult.FAIL;
            // Replace the glass with whatever fluid it held (air if none)
            if (!level.setBlock(pos, state.getFluidState().createLegacyBlock(), 3)) return InteractionResult.FAIL;
            // The cooldown is set only after a successful removal, so failed attempts can be
            // retried at once.
            player.getCooldowns().addCooldown(tool, 5);
            // In creative mode the block is neither dropped nor is the tool damaged, but the stat,
            // sound and events below still happen.
            if (!player.isCreative()) {
                Block.popResource(level, pos, new ItemStack(state.getBlock()));
                tool.hurtAndBreak(1, player, context.getHand());
            }
            player.awardStat(Stats.BLOCK_MINED.get(state.getBlock()));
            player.getInventory().setChanged();
            player.containerMenu.broadcastChanges();
            level.playSound(null, pos, CUT, SoundSource.BLOCKS, 0.55F, 1.0F);
            level.gameEvent(GameEvent.BLOCK_DESTROY, pos, GameEvent.Context.of(player, state));
            // AFTER fires last, once the block, drops, stat and game event are all in place.
            PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(serverLevel, player, pos, state, null);
            return InteractionResult.SUCCESS;
        }

        @Override
        public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> text, TooltipFlag flag) {
            // The tooltip is a single gray translated line, the same for every stack.
            text.accept(Component.translatable("item.ideas_glassworks.glass_cutter.tooltip").withStyle(ChatFormatting.GRAY));
        }
    }

    private static final class PanePressBlock extends Block {
        /**
         * Five boxes in pixel units (0 to 16): a 3-high base, a left post, a top beam, a small rod
         * and a middle plate. The same shape is returned for every state.
         */
        private static final VoxelShape SHAPE = Shapes.or(
                Block.box(0.0, 0.0, 0.0, 16.0, 3.0, 16.0),
                Block.box(1.0, 3.0, 3.0, 4.0, 13.0, 13.0),
                Block.box(1.0, 13.0, 3.0, 15.0, 16.0, 13.0),
                Block.box(8.0, 9.0, 7.0, 10.0, 13.0, 9.0),
                Block.box(5.0, 7.0, 4.0, 14.0, 9.0, 12.0)
        );

        private PanePressBlock(Properties properties) {
            super(properties);
        }

        @Override
        protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
            return SHAPE;
        }

        @Override
        protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
            // For items that are not panes it returns TRY_WITH_EMPTY_HAND, so the game falls back
            // to useWithoutItem.
            if (!isGlass(BuiltInRegistries.ITEM.getKey(stack.getItem()), true)) return InteractionResult.TRY_WITH_EMPTY_HAND;
            if (!player.isAlive() || player.isSpectator() || !player.getAbilities().mayBuild
                    || player.getItemInHand(hand) != stack
                    || !level.mayInteract(player, pos)
                    || !player.mayUseItemAt(pos, hit.getDirection(), stack)) return InteractionResult.FAIL;
            // The stack must hold at least four and carry no components beyond the item's
            // defaults, so a renamed stack of panes is refused with the hint message.
            if (stack.getCount() < 4 || !ItemStack.isSameItemSameComponents(stack, new ItemStack(stack.getItem()))) {
                if (!level.isClientSide()) player.sendOverlayMessage(Component.translatable("message.ideas_glassworks.needs_panes"));
                return InteractionResult.FAIL;
            }
            if (player.getCooldowns().isOnCooldown(stack)) return InteractionResult.FAIL;
            if (level.isClientSide()) return InteractionResult.SUCCESS;
            // isGlass with panesOnly passed, so the path ends in the five-character "_pane":
            // "red_stained_glass_pane" gives "red_stained_glass", and "glass_pane" gives "glass".
            String path = BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath();
            // Strip the "_pane" suffix to get the full glass block
            Item output = BuiltInRegistries.ITEM.getValue(Identifier.withDefaultNamespace(path.substring(0, path.length() - 5)));
            if (output == null || output == Items.AIR) return InteractionResult.FAIL;
            // The cooldown is set before the four panes are taken. Since the count was checked
            // above, shrink(4) never needs more than the stack holds.
            player.getCooldowns().addCooldown(stack, 5);
            stack.shrink(4);
            ItemStack result = new ItemStack(output);
            // The name is read before the stack is handed to the inventory, which may merge it
            // into another stack and change it.
            Component outputName = result.getHoverName();
            player.getInventory().placeItemBackInInventory(result);
            player.getInventory().setChanged();
            player.containerMenu.broadcastChanges();
            level.playSound(null, pos, PRESS, SoundSource.BLOCKS, 0.65F, 1.0F);
            // The pressed message takes the output's name as its argument, e.g. the name of a red
            // stained glass block.
            player.sendOverlayMessage(Component.translatable("message.ideas_glassworks.pressed", outputName));
            return InteractionResult.SUCCESS;
        }

        @Override
        protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
            // With panes in the offhand it returns PASS, so the interaction can go on to the
            // offhand, where useItemOn presses them. Otherwise the server shows the hint.
            if (isGlass(BuiltInRegistries.ITEM.getKey(player.getOffhandItem().getItem()), true)) return InteractionResult.PASS;
            if (!level.isClientSide()) player.sendOverlayMessage(Component.translatable("message.ideas_glassworks.press_hint"));
            return InteractionResult.SUCCESS;
        }
    }
}
