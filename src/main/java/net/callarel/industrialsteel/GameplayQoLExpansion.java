/*
 * Registers five durable tools under the "ideas" namespace at mod start and appends them to the
 * tools creative tab in registration order. Each tool is a private nested Item subclass, and they
 * share two helpers: one writes a two-line tooltip and one applies durability damage, which it
 * skips for creative players. The wrench rotates blocks, including both halves of a door. The
 * sickle harvests and resets mature crops around a clicked block, the dowsing rod reports the
 * nearest ore, the mirror lifts an underground overworld player to a nearby safe surface spot, and
 * the wand lays up to eight off-hand blocks in a line. World changes happen only on the server;
 * the client side returns early.
 */
package net.callarel.industrialsteel;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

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
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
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
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CocoaBlock;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.NetherWartBlock;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SweetBerryBushBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public final class GameplayQoLExpansion implements ModInitializer {
    /**
     * Filled by register in call order and read by the creative-tab listener whenever it fills the
     * tab, so reordering the register calls reorders the tab.
     */
    private static final List<Item> ITEMS = new ArrayList<>();

    @Override
    public void onInitialize() {
        // Durability is how many damage points a tool absorbs before breaking; the wand and sickle
        // spend one point per block affected, so the wand's 512 covers 64 full eight-block lines.
        register("builder_wrench", key -> new BuilderWrenchItem(new Item.Properties().durability(384).setId(key)));
        register("harvest_sickle", key -> new HarvestSickleItem(new Item.Properties().durability(512).setId(key)));
        register("dowsing_rod", key -> new DowsingRodItem(new Item.Properties().durability(256).setId(key)));
        register("surface_return_mirror", key -> new SurfaceReturnMirrorItem(new Item.Properties().durability(32).setId(key)));
        register("placement_wand", key -> new PlacementWandItem(new Item.Properties().durability(512).setId(key)));

        // The listener appends every item collected in ITEMS to the tools tab, after all register
        // calls above have run.
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.TOOLS_AND_UTILITIES)
                .register(entries -> ITEMS.forEach(entries::accept));
    }

    /**
     * The key is built before the item because the factory hands it to Properties.setId, which
     * must happen before the Item is constructed; the item is then registered under the same id
     * and recorded for the tab.
     */
    private static Item register(String path, Function<ResourceKey<Item>, Item> factory) {
        Identifier id = Identifier.fromNamespaceAndPath("ideas", path);
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, id);
        Item item = factory.apply(key);
        Registry.register(BuiltInRegistries.ITEM, id, item);
        ITEMS.add(item);
        return item;
    }

    /**
     * Always emits exactly two lines, the primary key in gray and then the detail key in dark
     * aqua, as translation keys the client resolves.
     */
    private static void addTooltip(Consumer<Component> text, String primary, String detail) {
        text.accept(Component.translatable(primary).withStyle(ChatFormatting.GRAY));
        text.accept(Component.translatable(detail).withStyle(ChatFormatting.DARK_AQUA));
    }

    /**
     * Does nothing for a null or creative player or a non-positive amount; otherwise hurtAndBreak
     * wears the stack and breaks it in the given hand when durability runs out.
     */
    private static void damage(ItemStack stack, Player player, InteractionHand hand, int amount) {
        if (player != null && !player.isCreative() && amount > 0) {
            stack.hurtAndBreak(amount, player, hand);
        }
    }

    private static final class BuilderWrenchItem extends Item {
        private BuilderWrenchItem(Properties properties) {
            super(properties);
        }

        @Override
        public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display,
                                    Consumer<Component> text, TooltipFlag flag) {
            addTooltip(text, "item.ideas.builder_wrench.tooltip.1",
                    "item.ideas.builder_wrench.tooltip.2");
        }

        @Override
        public InteractionResult useOn(UseOnContext context) {
            Player player = context.getPlayer();
            // A null player skips the permission check entirely and proceeds to rotation.
            if (player != null && !player.mayUseItemAt(context.getClickedPos(), context.getClickedFace(), context.getItemInHand())) {
                return InteractionResult.FAIL;
            }

            BlockState original = context.getLevel().getBlockState(context.getClickedPos());
            // Sneaking rotates counterclockwise; a normal click rotates clockwise.
            Rotation rotation = context.isSecondaryUseActive() ? Rotation.COUNTERCLOCKWISE_90 : Rotation.CLOCKWISE_90;
            BlockState rotated = original.rotate(rotation);
            // rotate hands back the same state for blocks with nothing to rotate, so the identity
            // check detects a no-op; PASS also covers a rotated state that could not stay at this
            // position.
            if (rotated == original || !rotated.canSurvive(context.getLevel(), context.getClickedPos())) {
                return InteractionResult.PASS;
            }

            // Only the server writes blocks, plays sound and damages the tool; the client falls
            // through to SUCCESS.
            if (!context.getLevel().isClientSide()) {
                if (original.getBlock() instanceof DoorBlock) {
                    // Doors span two blocks; both halves must be rotated together
                    BlockPos lowerPos = original.getValue(DoorBlock.HALF) == DoubleBlockHalf.UPPER
                            ? context.getClickedPos().below() : context.getClickedPos();
                    // Clicking the upper half at y 65 gives lowerPos 64 and upperPos 65; clicking
                    // the lower half gives the same pair.
                    BlockPos upperPos = lowerPos.above();
                    BlockState lower = context.getLevel().getBlockState(lowerPos);
                    BlockState upper = context.getLevel().getBlockState(upperPos);
                    // Fails if either position is not the same door block or the player may not
                    // edit either half, so one half is never turned while its partner stays.
                    if (lower.getBlock() != original.getBlock() || upper.getBlock() != original.getBlock()
                            || player != null && (!player.mayUseItemAt(lowerPos, context.getClickedFace(), context.getItemInHand())
                            || !player.mayUseItemAt(upperPos, context.getClickedFace(), context.getItemInHand()))) {
                        return InteractionResult.FAIL;
                    }

                    // Both halves are checked for survival before either is written, so a failure
                    // leaves the whole door untouched.
                    BlockState rotatedLower = lower.rotate(rotation);
                    BlockState rotatedUpper = upper.rotate(rotation);
                    if (!rotatedLower.canSurvive(context.getLevel(), lowerPos)
                            || !rotatedUpper.canSurvive(context.getLevel(), upperPos)) {
                        return InteractionResult.FAIL;
                    }

                    // Flag 3 notifies neighbours and sends the change to clients.
                    context.getLevel().setBlock(lowerPos, rotatedLower, 3);
                    context.getLevel().setBlock(upperPos, rotatedUpper, 3);
                } else {
                    context.getLevel().setBlock(context.getClickedPos(), rotated, 3);
                }
                // Sound and one point of damage apply once per use, even when a door changes two
                // blocks.
                context.getLevel().playSound(null, context.getClickedPos(), SoundEvents.COPPER_PLACE, SoundSource.BLOCKS, 0.55F, 1.25F);
                damage(context.getItemInHand(), player, context.getHand(), 1);
            }
            return InteractionResult.SUCCESS;
        }
    }

    private static final class HarvestSickleItem extends Item {
        private HarvestSickleItem(Properties properties) {
            super(properties);
        }

        @Override
        public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display,
                                    Consumer<Component> text, TooltipFlag flag) {
            addTooltip(text, "item.ideas.harvest_sickle.tooltip.1",
                    "item.ideas.harvest_sickle.tooltip.2");
        }

        @Override
        public InteractionResult useOn(UseOnContext context) {
            Player player = context.getPlayer();
            // A player is required because permission checks, damage and the cooldown all go
            // through it.
            if (player == null) {
                return InteractionResult.PASS;
            }

            Level level = context.getLevel();
            BlockPos center = context.getClickedPos();
            // Stays zero on the client, where the final expression returns SUCCESS regardless.
            int harvested = 0;

            if (!level.isClientSide()) {
                // Harvest every mature plant in the 3x3x3 area around the clicked block
                for (int y = -1; y <= 1; y++) {
                    for (int x = -1; x <= 1; x++) {
                        for (int z = -1; z <= 1; z++) {
                            BlockPos pos = center.offset(x, y, z);
                            BlockState state = level.getBlockState(pos);
                            // Bushes are handled separately because resetAfterHarvest never
                            // matches them; they drop berries and drop back to age 1 instead of
                            // going through the replant helper.
                            if (isMatureSweetBerryBush(state)) {
                                if (!player.mayUseItemAt(pos, context.getClickedFace(), context.getItemInHand())) {
                                    continue;
                                }

                                harvestSweetBerries(level, pos, state);
                                harvested++;
                                continue;
                            }

                            BlockState reset = resetAfterHarvest(state);
                            // Null means the block is not a ripe supported crop; it and any
                            // position the player may not edit are skipped, with permission
                            // checked per position against the clicked face.
                            if (reset == null || !player.mayUseItemAt(pos, context.getClickedFace(), context.getItemInHand())) {
                                continue;
                            }

                            // The count rises only when the helper reports a harvest.
                            if (HarvestReplantHelper.harvest(player, level, pos, state, reset, context.getItemInHand())) {
                                harvested++;
                            }
                        }
                    }
                }

                // Damage equals the number of plants harvested, so nine ripe wheat cost nine
                // points; a six-tick cooldown, one sound at the centre and a count message follow.
                if (harvested > 0) {
                    damage(context.getItemInHand(), player, context.getHand(), harvested);
                    player.getCooldowns().addCooldown(context.getItemInHand(), 6);
                    level.playSound(null, center, SoundEvents.CROP_BREAK, SoundSource.BLOCKS, 0.65F, 1.1F);
                    player.sendOverlayMessage(Component.translatable("message.ideas.harvest_sickle.result", harvested));
                }
            }

            // The server returns PASS when nothing was harvested; the client, which never counts,
            // always returns SUCCESS.
            return harvested > 0 || level.isClientSide() ? InteractionResult.SUCCESS : InteractionResult.PASS;
        }

        private static boolean isMatureSweetBerryBush(BlockState state) {
            // Bush age runs 0 to 3 and berries are present at ages 2 and 3.
            return state.getBlock() instanceof SweetBerryBushBlock && state.getValue(SweetBerryBushBlock.AGE) >= 2;
        }

        private static void harvestSweetBerries(Level level, BlockPos pos, BlockState state) {
            int age = state.getValue(SweetBerryBushBlock.AGE);
            // nextInt(2) is 0 or 1, so an age 2 bush drops 1 or 2 berries and an age 3 bush 2 or
            // 3; resetting to age 1 keeps the bush in place to regrow.
            int berries = 1 + level.getRandom().nextInt(2) + (age == 3 ? 1 : 0);
            Block.popResource(level, pos, new ItemStack(Items.SWEET_BERRIES, berries));
            level.setBlock(pos, state.setValue(SweetBerryBushBlock.AGE, 1), 3);
            // Pitch varies randomly between 0.8 and 1.2.
            level.playSound(null, pos, SoundEvents.SWEET_BERRY_BUSH_PICK_BERRIES, SoundSource.BLOCKS, 1.0F,
                    0.8F + level.getRandom().nextFloat() * 0.4F);
        }

        // Returns the replanted state for a fully grown crop, or null if it can't be harvested yet
        private static BlockState resetAfterHarvest(BlockState state) {
            // Crops restart from getStateForAge(0); cocoa and nether wart use setValue on the
            // existing state so their other properties, such as cocoa facing, are kept.
            if (state.getBlock() instanceof CropBlock crop && crop.isMaxAge(state)) {
                return crop.getStateForAge(0);
            }
            if (state.getBlock() instanceof CocoaBlock && state.getValue(CocoaBlock.AGE) == 2) {
                return state.setValue(CocoaBlock.AGE, 0);
            }
            if (state.getBlock() instanceof NetherWartBlock && state.getValue(NetherWartBlock.AGE) == 3) {
                return state.setValue(NetherWartBlock.AGE, 0);
            }
            return null;
        }
    }

    private static final class DowsingRodItem extends Item {
        private DowsingRodItem(Properties properties) {
            super(properties);
        }

        @Override
        public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display,
                                    Consumer<Component> text, TooltipFlag flag) {
            addTooltip(text, "item.ideas.dowsing_rod.tooltip.1",
                    "item.ideas.dowsing_rod.tooltip.2");
        }

        @Override
        public InteractionResult use(Level level, Player player, InteractionHand hand) {
            // The client returns SUCCESS without scanning; the search, message and cooldown run
            // only on the server.
            if (!(level instanceof ServerLevel serverLevel) || !(player instanceof ServerPlayer serverPlayer)) {
                return InteractionResult.SUCCESS;
            }

            ItemStack rod = player.getItemInHand(hand);
            // A rod still cooling down refuses with FAIL and starts no scan.
            if (player.getCooldowns().isOnCooldown(rod)) {
                return InteractionResult.FAIL;
            }

            BlockPos origin = player.blockPosition();
            BlockPos closest = null;
            BlockState closestState = null;
            // Holds a squared distance, compared against x*x + y*y + z*z below.
            int closestDistance = Integer.MAX_VALUE;
            BlockPos.MutableBlockPos scanPos = new BlockPos.MutableBlockPos();

            // The scan box spans 25 layers vertically and 33 by 33 horizontally around the
            // player's block, 26,925 positions at most.
            for (int y = -12; y <= 12; y++) {
                for (int x = -16; x <= 16; x++) {
                    for (int z = -16; z <= 16; z++) {
                        int distance = x * x + y * y + z * z;
                        // Offsets no closer than the best ore so far are skipped before any block
                        // is read; ties keep the first found, so an ore at offset 3,0,4 (25) wins
                        // over a later one at 0,5,0 (also 25).
                        if (distance >= closestDistance) {
                            continue;
                        }

                        scanPos.set(origin.getX() + x, origin.getY() + y, origin.getZ() + z);
                        // Positions in unloaded chunks are skipped so the scan never reads from
                        // them.
                        if (!serverLevel.hasChunkAt(scanPos)) {
                            continue;
                        }

                        BlockState state = serverLevel.getBlockState(scanPos);
                        if (!isOre(state)) {
                            continue;
                        }

                        // scanPos is mutated every iteration, so the hit is copied to keep it from
                        // moving.
                        closest = scanPos.immutable();
                        closestState = state;
                        closestDistance = distance;
                    }
                }
            }

            // An empty scan costs no durability, but the 40-tick cooldown below still applies.
            if (closest == null) {
                player.sendOverlayMessage(Component.translatable("message.ideas.dowsing_rod.empty"));
            } else {
                // The offset is relative to the player's block position; signed renders 3, -5, 0
                // as "+3", "-5", "+0".
                int dx = closest.getX() - origin.getX();
                int dy = closest.getY() - origin.getY();
                int dz = closest.getZ() - origin.getZ();
                player.sendOverlayMessage(Component.translatable("message.ideas.dowsing_rod.detected",
                        closestState.getBlock().getName(), signed(dx), signed(dy), signed(dz)));
                damage(rod, player, hand, 1);
            }

            player.getCooldowns().addCooldown(rod, 40);
            return InteractionResult.SUCCESS;
        }

        private static boolean isOre(BlockState state) {
            // Matching is by registry path alone, so a block from any namespace whose path ends in
            // "_ore" counts; a missing key yields false.
            Identifier id = BuiltInRegistries.BLOCK.getKey(state.getBlock());
            return id != null && (id.getPath().endsWith("_ore")
                    || id.getPath().equals("ancient_debris")
                    || id.getPath().equals("voidcap_infusion"));
        }

        /**
         * Zero and positive values get an explicit plus sign; negatives already carry their minus.
         */
        private static String signed(int value) {
            return value >= 0 ? "+" + value : Integer.toString(value);
        }
    }

    private static final class SurfaceReturnMirrorItem extends Item {
        /**
         * Half-width of the square column search, giving 13 by 13 columns around the player.
         */
        private static final int SAFE_SEARCH_RADIUS = 6;

        private SurfaceReturnMirrorItem(Properties properties) {
            super(properties);
        }

        @Override
        public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display,
                                    Consumer<Component> text, TooltipFlag flag) {
            addTooltip(text, "item.ideas.surface_return_mirror.tooltip.1",
                    "item.ideas.surface_return_mirror.tooltip.2");
        }

        @Override
        public InteractionResult use(Level level, Player player, InteractionHand hand) {
            if (!(level instanceof ServerLevel serverLevel) || !(player instanceof ServerPlayer serverPlayer)) {
                return InteractionResult.SUCCESS;
            }

            ItemStack mirror = player.getItemInHand(hand);
            if (player.getCooldowns().isOnCooldown(mirror)) {
                return InteractionResult.FAIL;
            }
            // Outside the overworld the mirror refuses with a message and no cooldown.
            if (!level.dimension().equals(Level.OVERWORLD)) {
                player.sendOverlayMessage(Component.translatable("message.ideas.surface_return_mirror.wrong_dimension"));
                return InteractionResult.FAIL;
            }

            int x = player.blockPosition().getX();
            int z = player.blockPosition().getZ();
            // The heightmap gives the first y above the highest motion-blocking non-leaf block,
            // the height where feet would stand.
            int surface = serverLevel.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
            // Only works when the player is clearly below the surface
            if (surface <= player.blockPosition().getY() + 2) {
                // Reached when that surface is at most two blocks above the feet: with feet at y
                // 40, a surface of 42 refuses and 43 proceeds.
                player.sendOverlayMessage(Component.translatable("message.ideas.surface_return_mirror.already_surface"));
                return InteractionResult.PASS;
            }

            // Destination columns are searched around the player's own position, not around the
            // surface just measured.
            BlockPos destination = findSafeSurface(serverLevel, player.blockPosition());
            if (destination == null) {
                player.sendOverlayMessage(Component.translatable("message.ideas.surface_return_mirror.no_safe_surface"));
                return InteractionResult.FAIL;
            }

            // The first sound plays at the departure point; the second, after the teleport, plays
            // where the player arrives because blockPosition has changed.
            level.playSound(null, player.blockPosition(), SoundEvents.ENDERMAN_TELEPORT, SoundSource.PLAYERS, 0.8F, 1.0F);
            // Centres the player in the block and lifts them 0.1 above its base.
            serverPlayer.teleportTo(destination.getX() + 0.5, destination.getY() + 0.1, destination.getZ() + 0.5);
            level.playSound(null, player.blockPosition(), SoundEvents.ENDERMAN_TELEPORT, SoundSource.PLAYERS, 0.8F, 1.2F);
            damage(mirror, player, hand, 1);
            // 200 ticks is ten seconds; the cooldown starts only after a successful teleport, so
            // every refusal above leaves the mirror ready.
            player.getCooldowns().addCooldown(mirror, 20 * 10);
            return InteractionResult.SUCCESS;
        }

        /**
         * Returns the safe column nearest horizontally, or null when none in the square qualifies;
         * a safe column under the player has distance 0 and prunes every other column.
         */
        private static BlockPos findSafeSurface(ServerLevel level, BlockPos origin) {
            BlockPos best = null;
            int bestDistance = Integer.MAX_VALUE;
            for (int x = -SAFE_SEARCH_RADIUS; x <= SAFE_SEARCH_RADIUS; x++) {
                for (int z = -SAFE_SEARCH_RADIUS; z <= SAFE_SEARCH_RADIUS; z++) {
                    int distance = x * x + z * z;
                    if (distance >= bestDistance) {
                        continue;
                    }

                    int worldX = origin.getX() + x;
                    int worldZ = origin.getZ() + z;
                    // Only x and z decide which chunk holds the column, so the origin's y is
                    // reused for the loaded check.
                    BlockPos loadedCheck = new BlockPos(worldX, origin.getY(), worldZ);
                    if (!level.hasChunkAt(loadedCheck)) {
                        continue;
                    }

                    // Each column is judged at its own surface height, so the destination can sit
                    // higher or lower than the player's column surface.
                    int surface = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, worldX, worldZ);
                    BlockPos feet = new BlockPos(worldX, surface, worldZ);
                    if (isSafeDestination(level, feet)) {
                        best = feet;
                        bestDistance = distance;
                    }
                }
            }
            return best;
        }

        /**
         * Feet and head space must have no collision and no fluid, the block below must be dry
         * with a sturdy top face, and none of the three may be a listed hazard.
         */
        private static boolean isSafeDestination(ServerLevel level, BlockPos feet) {
            BlockPos head = feet.above();
            BlockPos support = feet.below();
            BlockState feetState = level.getBlockState(feet);
            BlockState headState = level.getBlockState(head);
            BlockState supportState = level.getBlockState(support);
            return feetState.getCollisionShape(level, feet).isEmpty()
                    && headState.getCollisionShape(level, head).isEmpty()
                    && feetState.getFluidState().isEmpty()
                    && headState.getFluidState().isEmpty()
                    && supportState.getFluidState().isEmpty()
                    && supportState.isFaceSturdy(level, support, Direction.UP)
                    && !isHazard(feetState)
                    && !isHazard(headState)
                    && !isHazard(supportState);
        }

        /**
         * Matches exact blocks only; any block not listed here is not treated as a hazard.
         */
        private static boolean isHazard(BlockState state) {
            return state.is(Blocks.LAVA)
                    || state.is(Blocks.FIRE)
                    || state.is(Blocks.SOUL_FIRE)
                    || state.is(Blocks.MAGMA_BLOCK)
                    || state.is(Blocks.CACTUS)
                    || state.is(Blocks.CAMPFIRE)
                    || state.is(Blocks.SOUL_CAMPFIRE)
                    || state.is(Blocks.POWDER_SNOW);
        }
    }

    private static final class PlacementWandItem extends Item {
        private PlacementWandItem(Properties properties) {
            super(properties);
        }

        @Override
        public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display,
                                    Consumer<Component> text, TooltipFlag flag) {
            addTooltip(text, "item.ideas.placement_wand.tooltip.1",
                    "item.ideas.placement_wand.tooltip.2");
        }

        @Override
        public InteractionResult useOn(UseOnContext context) {
            Player player = context.getPlayer();
            if (player == null) {
                return InteractionResult.PASS;
            }

            // Blocks are taken from the off hand
            ItemStack material = player.getOffhandItem();
            // Without a block in the off hand the wand fails on both sides, and only the server
            // sends the message.
            if (!(material.getItem() instanceof BlockItem blockItem)) {
                if (!context.getLevel().isClientSide()) {
                    player.sendOverlayMessage(Component.translatable("message.ideas.placement_wand.no_material"));
                }
                return InteractionResult.FAIL;
            }

            // The client stops here with SUCCESS; all placement runs on the server.
            if (context.getLevel().isClientSide()) {
                return InteractionResult.SUCCESS;
            }

            // start is the empty-side neighbour of the clicked face, the first cell to fill.
            BlockPos start = context.getClickedPos().relative(context.getClickedFace());
            // Sneaking extends straight out from the clicked face, so clicking a floor builds a
            // column upward; otherwise the line follows the player's horizontal facing.
            Direction extension = context.isSecondaryUseActive()
                    ? context.getClickedFace()
                    : player.getDirection();
            int placed = 0;

            // Place up to 8 blocks in a line, each one against the previous block
            for (int distance = 0; distance < 8 && !material.isEmpty(); distance++) {
                // Facing north from a start at 0,64,0, the positions are 0,64,0 then 0,64,-1 and
                // onward to 0,64,-7.
                BlockPos pos = start.relative(extension, distance);
                // The first block is placed against the clicked face, every later one against the
                // block before it.
                Direction face = distance == 0 ? context.getClickedFace() : extension;
                if (!context.getLevel().mayInteract(player, pos) || !player.mayUseItemAt(pos, face, material)) {
                    break;
                }
                // The synthetic click targets the clicked block at distance 0 and the previous
                // cell afterwards, hitting the centre of its face that points toward pos.
                BlockPos support = pos.relative(face.getOpposite());
                Vec3 hitLocation = Vec3.atCenterOf(support)
                        .add(face.getStepX() * 0.5, face.getStepY() * 0.5, face.getStepZ() * 0.5);
                BlockHitResult placementHit = new BlockHitResult(hitLocation, face, support, false);
                // Passing OFF_HAND makes the BlockItem place from and consume the off-hand stack,
                // which the loop condition checks for emptiness.
                UseOnContext placementContext = new UseOnContext(player, InteractionHand.OFF_HAND, placementHit);
                InteractionResult placementResult = blockItem.useOn(placementContext);
                // The first refused cell ends the line, so later cells are never tried and the
                // line has no gaps.
                if (!placementResult.consumesAction()) {
                    break;
                }
                placed++;
            }

            // When nothing was placed the wand returns PASS with no damage, sound or message.
            if (placed <= 0) {
                return InteractionResult.PASS;
            }

            // Costs one durability per block placed, so a full line of eight costs eight.
            damage(context.getItemInHand(), player, context.getHand(), placed);
            context.getLevel().playSound(null, start, SoundEvents.COPPER_PLACE, SoundSource.BLOCKS, 0.55F, 1.05F);
            player.sendOverlayMessage(Component.translatable("message.ideas.placement_wand.result", placed));
            return InteractionResult.SUCCESS;
        }
    }
}
