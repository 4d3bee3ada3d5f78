/*
 * Registers the earthstar growth stages, spore, starlight potion and dried earthstar block, and
 * lists both items in creative tabs. It also hooks one block-use handler and an end-of-server-tick
 * task. The use handler tries, in order, rehydrating a dried earthstar in a water cauldron,
 * planting it on soil, and brushing a mature earthstar for spores. A spore drop puts that position
 * into BRUSHED_RECOVERY, which blocks further brushing until the tick task has counted enough
 * humid ticks or the mushroom is gone. isHumid is also used by the growth block, so rain,
 * approaching rain or nearby water drive both growth and recovery.
 */
package net.callarel.industrialsteel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.function.Supplier;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.saveddata.WeatherData;
import net.minecraft.world.phys.BlockHitResult;

public final class EarthstarLifecycle implements ModInitializer {
    /**
     * 5 × 60 × 20 = 6000 humid server ticks that a brushed earthstar must accumulate before it can
     * be brushed for spores again.
     */
    private static final int RECOVERY_TICKS = 5 * 60 * 20;
    /**
     * Rain counts as approaching once its countdown is at or under 2 × 60 × 20 = 2400 ticks.
     */
    private static final int PRE_RAIN_TICKS = 2 * 60 * 20;

    /**
     * Filled from last to first by registerContent. Each stage grows into the next index, and the
     * final one grows into the mature earthstar mushroom.
     */
    public static final Block[] GROWTH_STAGES = new Block[4];
    /**
     * This field and the two items below stay null until registerContent has run.
     */
    public static Block DRIED_EARTHSTAR;

    public static Item EARTHSTAR_SPORE;

    public static Item STARLIGHT_POTION;

    /**
     * Keyed by dimension plus packed position. The value counts humid ticks seen so far, starting
     * at 0. Shared by the brush handler and tickRecovery, and held only in memory.
     */
    private static final Map<EarthstarKey, Integer> BRUSHED_RECOVERY = new HashMap<>();

    @Override
    public void onInitialize() {
        // Fills the static fields that the tab entries and handlers below read when they run.
        registerContent();
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.FOOD_AND_DRINKS)
                .register(entries -> entries.accept(STARLIGHT_POTION));
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.TOOLS_AND_UTILITIES)
                .register(entries -> entries.accept(STARLIGHT_POTION));
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.NATURAL_BLOCKS)
                .register(entries -> entries.accept(EARTHSTAR_SPORE));
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.INGREDIENTS)
                .register(entries -> entries.accept(EARTHSTAR_SPORE));
        UseBlockCallback.EVENT.register(EarthstarLifecycle::useEarthstar);
        ServerTickEvents.END_SERVER_TICK.register(EarthstarLifecycle::tickRecovery);
    }

    /**
     * Synchronized and idempotent. A non-null EARTHSTAR_SPORE marks that registration already
     * happened, so a second call returns at once instead of registering the same ids again.
     */
    public static synchronized void registerContent() {
        if (EARTHSTAR_SPORE != null) {
            return;
        }

        // Index 3 links to the mature mushroom and each lower index to index + 1. The suppliers
        // read the array and mushroom map lazily, when a stage first advances.
        for (int stage = GROWTH_STAGES.length - 1; stage >= 0; stage--) {
            final int index = stage;
            GROWTH_STAGES[index] = registerGrowthStage(
                    "earthstar_growth_stage_" + index,
                    () -> index == GROWTH_STAGES.length - 1
                            ? IndustrialSteelMod.MUSHROOMS.get(MushroomVariant.EARTHSTAR).mushroom
                            : GROWTH_STAGES[index + 1]
            );
        }

        EARTHSTAR_SPORE = registerSpore();
        STARLIGHT_POTION = registerStarlightPotion();
        DRIED_EARTHSTAR = registerDriedEarthstar();
    }

    private static Block registerGrowthStage(final String path, final Supplier<Block> nextStage) {
        final Identifier id = Identifier.fromNamespaceAndPath("ideas", path);
        final ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, id);
        // The later sound call in EarthstarGrowthBlock's constructor replaces this wet-grass
        // sound.
        final Block block = new EarthstarGrowthBlock(BlockBehaviour.Properties.of()
                .noCollision()
                .instabreak()
                .sound(SoundType.WET_GRASS)
                .setId(key), nextStage);
        return Registry.register(BuiltInRegistries.BLOCK, key, block);
    }

    private static Item registerSpore() {
        final Identifier id = Identifier.fromNamespaceAndPath("ideas", "earthstar_spore");
        final ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, id);
        return Registry.register(BuiltInRegistries.ITEM, key, new EarthstarSporeItem(new Item.Properties().setId(key)));
    }

    private static Item registerStarlightPotion() {
        final Identifier id = Identifier.fromNamespaceAndPath("ideas", "starlight_potion");
        final ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, id);
        return Registry.register(BuiltInRegistries.ITEM, key,
                new StarlightPotionItem(new Item.Properties().stacksTo(1).setId(key)));
    }

    private static Block registerDriedEarthstar() {
        final Identifier id = Identifier.fromNamespaceAndPath("ideas", "dried_earthstar");
        final ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, id);
        return Registry.register(BuiltInRegistries.BLOCK, key, new DriedEarthstarBlock(BlockBehaviour.Properties.of()
                .noCollision()
                .instabreak()
                .sound(SoundType.ROOTS)
                .setId(key)));
    }

    /**
     * Returns the first non-PASS result of the three handlers. When a dried earthstar is held,
     * cauldron rehydration takes priority over planting, and brushing is tried only when neither
     * applies.
     */
    private static InteractionResult useEarthstar(
            final Player player,
            final Level level,
            final InteractionHand hand,
            final BlockHitResult hit
    ) {
        final InteractionResult rehydrated = rehydrateEarthstar(player, level, hand, hit);
        if (rehydrated != InteractionResult.PASS) {
            return rehydrated;
        }

        final InteractionResult placed = placeDriedEarthstar(player, level, hand, hit);
        if (placed != InteractionResult.PASS) {
            return placed;
        }

        return brushEarthstar(player, level, hand, hit);
    }

    /**
     * Plants a dried earthstar above the clicked top face. It passes when the variant is missing,
     * the item, face or soil is wrong, the space isn't replaceable, or the block can't survive
     * there.
     */
    private static InteractionResult placeDriedEarthstar(
            final Player player,
            final Level level,
            final InteractionHand hand,
            final BlockHitResult hit
    ) {
        final ItemStack held = player.getItemInHand(hand);
        final MushroomContent earthstar = IndustrialSteelMod.MUSHROOMS.get(MushroomVariant.EARTHSTAR);
        if (earthstar == null || held.getItem() != earthstar.dried || hit.getDirection() != Direction.UP) {
            return InteractionResult.PASS;
        }

        final BlockPos soilPos = hit.getBlockPos();
        final BlockPos plantPos = soilPos.above();
        final BlockState soil = level.getBlockState(soilPos);
        final BlockState replaced = level.getBlockState(plantPos);
        if (!DriedEarthstarBlock.validSoil(soil) || !replaced.canBeReplaced()) {
            return InteractionResult.PASS;
        }

        // Only still water counts, because flowing water has a different fluid type. In flowing
        // water the block is placed without waterlogging.
        final boolean waterlogged = replaced.getFluidState().getType() == Fluids.WATER;
        final BlockState placed = DRIED_EARTHSTAR.defaultBlockState()
                .setValue(DriedEarthstarBlock.WATERLOGGED, waterlogged);
        if (!placed.canSurvive(level, plantPos)) {
            return InteractionResult.PASS;
        }

        // Clients only report success; all world and inventory changes happen on the server.
        if (!level.isClientSide()) {
            level.setBlock(plantPos, placed, Block.UPDATE_ALL);
            player.awardStat(Stats.ITEM_USED.get(held.getItem()));
            if (!player.getAbilities().instabuild) {
                held.shrink(1);
            }
            level.gameEvent(player, GameEvent.BLOCK_PLACE, plantPos);
            level.playSound(null, plantPos, MycologySounds.DRY_PLACE, SoundSource.BLOCKS, 0.8F, 0.72F);
        }
        return InteractionResult.SUCCESS;
    }

    /**
     * Trades one dried earthstar for a fresh mushroom item by dipping it into a water cauldron,
     * which lowers the cauldron by one level.
     */
    private static InteractionResult rehydrateEarthstar(
            final Player player,
            final Level level,
            final InteractionHand hand,
            final BlockHitResult hit
    ) {
        final ItemStack held = player.getItemInHand(hand);
        final MushroomContent earthstar = IndustrialSteelMod.MUSHROOMS.get(MushroomVariant.EARTHSTAR);
        final BlockPos pos = hit.getBlockPos();
        final BlockState state = level.getBlockState(pos);
        if (earthstar == null
                || held.getItem() != earthstar.dried
                || state.getBlock() != Blocks.WATER_CAULDRON) {
            return InteractionResult.PASS;
        }

        if (level.isClientSide()) {
            return InteractionResult.SUCCESS;
        }

        LayeredCauldronBlock.lowerFillLevel(state, level, pos);
        player.awardStat(Stats.USE_CAULDRON);
        player.awardStat(Stats.ITEM_USED.get(held.getItem()));

        final ItemStack restored = new ItemStack(earthstar.mushroom);
        // In creative the dried item is kept and the fresh one is added. Otherwise one dried item
        // is consumed, and if the stack ran out, the fresh mushroom takes that hand slot directly.
        if (player.getAbilities().instabuild) {
            player.getInventory().placeItemBackInInventory(restored);
        } else {
            held.shrink(1);
            if (held.isEmpty()) {
                player.setItemInHand(hand, restored);
            } else {
                player.getInventory().placeItemBackInInventory(restored);
            }
        }

        level.playSound(null, pos, MycologySounds.REHYDRATE, SoundSource.BLOCKS, 0.9F, 0.8F);
        level.gameEvent(player, GameEvent.FLUID_PICKUP, pos);
        return InteractionResult.SUCCESS;
    }

    /**
     * On a mature earthstar with a brush, this returns FAIL in dry conditions or while the
     * position is recovering. Otherwise the brush takes one damage and a roll decides whether
     * spores drop.
     */
    private static InteractionResult brushEarthstar(
            final Player player,
            final Level level,
            final InteractionHand hand,
            final BlockHitResult hit
    ) {
        final ItemStack held = player.getItemInHand(hand);
        final BlockPos pos = hit.getBlockPos();
        final Block mature = IndustrialSteelMod.MUSHROOMS.get(MushroomVariant.EARTHSTAR).mushroom;
        if (held.getItem() != Items.BRUSH || level.getBlockState(pos).getBlock() != mature) {
            return InteractionResult.PASS;
        }

        // On the client isRainApproaching is always false, so there only rain and nearby water
        // count as humid.
        if (!isHumid(level, pos)) {
            return InteractionResult.FAIL;
        }

        if (level.isClientSide()) {
            return InteractionResult.SUCCESS;
        }

        final ServerLevel serverLevel = (ServerLevel) level;
        final EarthstarKey key = new EarthstarKey(level.dimension(), pos.asLong());
        if (BRUSHED_RECOVERY.containsKey(key)) {
            return InteractionResult.FAIL;
        }

        serverLevel.sendParticles(ParticleTypes.DUST_PLUME,
                pos.getX() + 0.5,
                pos.getY() + 0.45,
                pos.getZ() + 0.5,
                8,
                0.24,
                0.18,
                0.24,
                0.015);
        level.playSound(null, pos, MycologySounds.BRUSH, SoundSource.BLOCKS, 0.9F, 0.92F);
        player.awardStat(Stats.ITEM_USED.get(held.getItem()));
        held.hurtAndBreak(1, player, hand);

        // For example, a first roll of 0.50 is under 0.65, so spores drop. A second roll of 0.80
        // is not under 0.70, which gives 3 spores instead of 2. Only a drop starts recovery, so a
        // failed roll still costs durability but leaves the earthstar brushable.
        if (level.getRandom().nextFloat() < 0.65F) {
            final int count = level.getRandom().nextFloat() < 0.70F ? 2 : 3;
            Block.popResource(level, pos, new ItemStack(EARTHSTAR_SPORE, count));
            BRUSHED_RECOVERY.put(key, 0);
        }
        return InteractionResult.SUCCESS;
    }

    /**
     * Runs after every server tick. Entries in missing dimensions or unloaded chunks are kept as
     * they are. An entry whose block is no longer the mature earthstar is dropped. Each humid tick
     * adds one to an entry, and dry ticks pause the count without resetting it.
     */
    private static void tickRecovery(final MinecraftServer server) {
        final Iterator<Map.Entry<EarthstarKey, Integer>> iterator = BRUSHED_RECOVERY.entrySet().iterator();
        while (iterator.hasNext()) {
            final Map.Entry<EarthstarKey, Integer> entry = iterator.next();
            final EarthstarKey key = entry.getKey();
            final ServerLevel level = server.getLevel(key.dimension());
            final BlockPos pos = BlockPos.of(key.pos());
            if (level == null || !level.isLoaded(pos)) {
                continue;
            }

            final Block mature = IndustrialSteelMod.MUSHROOMS.get(MushroomVariant.EARTHSTAR).mushroom;
            if (level.getBlockState(pos).getBlock() != mature) {
                iterator.remove();
            } else if (isHumid(level, pos)) {
                final int wetTicks = entry.getValue() + 1;
                // For example, an entry at 5999 becomes 6000 on the next humid tick and is
                // removed, so the earthstar can be brushed again.
                if (wetTicks >= RECOVERY_TICKS) {
                    iterator.remove();
                } else {
                    entry.setValue(wetTicks);
                }
            }
        }
    }

    /**
     * True if it is raining in the level, if rain is approaching on the server, or if any block in
     * the 5×3×5 box around pos is water or a water cauldron. The box spans ±2 horizontally and ±1
     * vertically, includes pos, and covers 75 positions.
     */
    public static boolean isHumid(final Level level, final BlockPos pos) {
        if (level.isRainingAt(pos.above()) || level.isRaining() || isRainApproaching(level)) {
            return true;
        }

        for (final BlockPos nearby : BlockPos.betweenClosed(pos.offset(-2, -1, -2), pos.offset(2, 1, 2))) {
            final BlockState state = level.getBlockState(nearby);
            // Compares blocks, so both still and flowing water qualify, but a waterlogged block
            // does not.
            if (state.getBlock() == Blocks.WATER || state.getBlock() == Blocks.WATER_CAULDRON) {
                return true;
            }
        }
        return false;
    }

    /**
     * Closed whenever the level is not raining, wherever pos is.
     */
    public static boolean shouldBeClosed(final Level level, final BlockPos pos) {
        return !level.isRaining();
    }

    /**
     * Client levels and dimensions without weather never report approaching rain. While the
     * weather is clear and not forced clear, rain time counts down to the next rain, so a value of
     * 2400 or less means rain is that many ticks away or fewer.
     */
    private static boolean isRainApproaching(final Level level) {
        if (!(level instanceof ServerLevel serverLevel) || !level.canHaveWeather()) {
            return false;
        }
        final WeatherData weather = serverLevel.getWeatherData();
        return !weather.isRaining()
                && weather.getClearWeatherTime() <= 0
                && weather.getRainTime() <= PRE_RAIN_TICKS;
    }

    /**
     * A record, so equal dimension and position give equal map keys.
     */
    private record EarthstarKey(ResourceKey<Level> dimension, long pos) {
    }
}
