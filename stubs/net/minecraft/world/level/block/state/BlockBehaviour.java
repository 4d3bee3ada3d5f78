// Stand-in for Minecraft's BlockBehaviour: a block's overridable reactions and its Properties.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.phys.BlockHitResult;
import com.mojang.serialization.MapCodec;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.InsideBlockEffectApplier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Block defaults and their Properties builder. Minecraft keeps a separate occlusion flag and works
 * solidity out from the shape; here one solid flag stands in for both and drives skylight, shading
 * and the default redstone-conductor test.
 */
public abstract class BlockBehaviour {
	protected final Properties properties;

	protected BlockBehaviour(Properties properties) {
		this.properties = properties;
	}

	public Properties properties() {
		return properties;
	}

	protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
		return InteractionResult.TRY_WITH_EMPTY_HAND;
	}

	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
		return use(state, level, pos, player, InteractionHand.MAIN_HAND, hit);
	}

	protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks, BlockPos pos, Direction direction, BlockPos neighborPos, BlockState neighborState, RandomSource random) {
		return state;
	}

	/** The current form of a neighbour update; the stand-in calls it and the older form below. */
	protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block neighborBlock, net.minecraft.world.level.redstone.Orientation orientation, boolean movedByPiston) {
	}

	protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block neighborBlock, BlockPos neighborPos, boolean movedByPiston) {
	}

	protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
		return true;
	}

	protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
	}

	protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
	}

	protected boolean isRandomlyTicking(BlockState state) {
		return properties.randomTicks;
	}

	protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
	}

	protected boolean triggerEvent(BlockState state, Level level, BlockPos pos, int id, int param) {
		return false;
	}

	/** Whether the given face is a full solid face other blocks may attach to. */
	protected boolean isFaceSturdy(BlockState state, BlockGetter level, BlockPos pos, Direction face) {
		return properties.hasCollision && Shapes.coversFace(state.getCollisionShape(level, pos), face);
	}

	protected boolean canBeReplaced(BlockState state) {
		return properties.replaceable;
	}

	/** The older form of a click on the block (before useItemOn/useWithoutItem); useWithoutItem falls back to it. */
	protected InteractionResult use(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
		return InteractionResult.PASS;
	}

	protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		return Shapes.block();
	}

	protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		return properties.hasCollision ? state.getShape(level, pos, context) : Shapes.empty();
	}

	protected VoxelShape getInteractionShape(BlockState state, BlockGetter level, BlockPos pos) {
		return Shapes.empty();
	}

	protected VoxelShape getVisualShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		return getCollisionShape(state, level, pos, context);
	}

	protected FluidState getFluidState(BlockState state) {
		return Fluids.EMPTY.defaultFluidState();
	}

	protected BlockState rotate(BlockState state, Rotation rotation) {
		return state;
	}

	protected BlockState mirror(BlockState state, Mirror mirror) {
		return state;
	}

	protected boolean canBeReplaced(BlockState state, BlockPlaceContext context) {
		return canBeReplaced(state) && (context.getItemInHand().isEmpty() || !context.getItemInHand().is(state.getBlock().asItem()));
	}

	protected boolean canBeReplaced(BlockState state, Fluid fluid) {
		return canBeReplaced(state) || !properties.solid;
	}

	protected MenuProvider getMenuProvider(BlockState state, Level level, BlockPos pos) {
		return null;
	}

	protected boolean isSignalSource(BlockState state) {
		return false;
	}

	protected int getSignal(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
		return 0;
	}

	protected int getDirectSignal(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
		return 0;
	}

	protected boolean hasAnalogOutputSignal(BlockState state) {
		return false;
	}

	protected int getAnalogOutputSignal(BlockState state, Level level, BlockPos pos) {
		return 0;
	}

	/** The newest form of an entity inside the block; by default it hands on to the older forms below. */
	protected void entityInside(BlockState state, Level level, BlockPos pos, Entity entity, InsideBlockEffectApplier effectApplier, boolean intersects) {
		entityInside(state, level, pos, entity, effectApplier);
	}

	protected void entityInside(BlockState state, Level level, BlockPos pos, Entity entity, InsideBlockEffectApplier effectApplier) {
		entityInside(state, level, pos, entity);
	}

	protected void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {
	}

	protected boolean useShapeForLightOcclusion(BlockState state) {
		return false;
	}

	/** The block's drops for the given loot parameters: its loot table (where none ships: nothing, or a stand-in block its own item). */
	protected java.util.List<ItemStack> getDrops(BlockState state, net.minecraft.world.level.storage.loot.LootParams.Builder params) {
		if (properties.noLootTable) {
			return java.util.List.of();
		}
		return net.minecraft.world.level.storage.loot.LootTable.blockDrops(state, params);
	}

	protected void attack(BlockState state, Level level, BlockPos pos, Player player) {
	}

	/** The older form of removal (before affectNeighborsAfterRemoval): the stand-in's level calls it when the block changes. */
	protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
	}

	protected void affectNeighborsAfterRemoval(BlockState state, ServerLevel level, BlockPos pos, boolean movedByPiston) {
	}

	protected void onProjectileHit(Level level, BlockState state, BlockHitResult hit, net.minecraft.world.entity.projectile.Projectile projectile) {
	}

	protected void spawnAfterBreak(BlockState state, ServerLevel level, BlockPos pos, ItemStack tool, boolean dropExperience) {
	}

	/**
	 * Decided by the solid flag alone here; Minecraft lets skylight through when the shape is not
	 * a full block and the state holds no fluid.
	 */
	protected boolean propagatesSkylightDown(BlockState state) {
		return !properties.solid;
	}

	/**
	 * Minecraft shades by whether the collision shape is a full block, not by the solid flag, so a
	 * noOcclusion block with a full cube gets 0.2 there but 1.0 here.
	 */
	protected float getShadeBrightness(BlockState state, BlockGetter level, BlockPos pos) {
		return properties.solid ? 0.2F : 1.0F;
	}

	/**
	 * Minecraft seeds from a hash of the coordinates (Mth.getSeed), not pos.asLong(), so
	 * per-position random variants fall differently here.
	 */
	protected long getSeed(BlockState state, BlockPos pos) {
		return pos.asLong();
	}

	/**
	 * Minecraft divides the player's own dig speed (tool, enchantments, effects) by the destroy
	 * time and factor; here the numerator is always 1, and a zero destroy time returns 1 where
	 * Minecraft's division gives infinity. Example: stone, destroy time 1.5, with a fitting
	 * pickaxe so the factor is 30, gives 1/1.5/30 ≈ 0.022 per tick, about 45 ticks whatever the
	 * pickaxe.
	 */
	protected float getDestroyProgress(BlockState state, Player player, BlockGetter level, BlockPos pos) {
		float speed = state.getDestroySpeed(level, pos);
		if (speed < 0) return 0.0F;
		if (speed == 0) return 1.0F;
		int factor = !state.requiresCorrectToolForDrops() || player.hasCorrectToolForDrops(state) ? 30 : 100;
		return 1.0F / speed / factor;
	}

	protected ItemStack getCloneItemStack(LevelReader level, BlockPos pos, BlockState state, boolean includeData) {
		return new ItemStack(state.getBlock());
	}

	protected MapCodec<? extends Block> codec() {
		return MapCodec.unit((Block) this);
	}

	/** A codec that makes the block from properties alone (decoding builds it from fresh default properties). */
	protected static <B extends Block> MapCodec<B> simpleCodec(java.util.function.Function<Properties, B> factory) {
		return MapCodec.of(map -> factory.apply(Properties.of()), (block, map) -> { });
	}

	protected static <B extends Block> com.mojang.serialization.codecs.RecordCodecBuilder<B, Properties> propertiesCodec() {
		return com.mojang.serialization.codecs.RecordCodecBuilder.of(BlockBehaviour::properties, MapCodec.of(map -> Properties.of(), (value, map) -> { }));
	}


	protected PushReaction getPistonPushReaction(BlockState state) {
		return properties.pushReaction;
	}

	protected boolean isRedstoneConductor(BlockState state, BlockGetter level, BlockPos pos) {
		return properties.isRedstoneConductor.test(state, level, pos);
	}

	public static class Properties {
		ResourceKey<Block> id;
		SoundType soundType = SoundType.STONE;
		float destroyTime;
		float explosionResistance;
		boolean requiresCorrectToolForDrops;
		boolean randomTicks;
		boolean hasCollision = true;
		boolean solid = true;
		boolean replaceable;
		boolean noLootTable;
		ToIntFunction<BlockState> lightEmission = state -> 0;
		java.util.Optional<net.minecraft.resources.Identifier> lootTable = java.util.Optional.empty();
		java.util.function.Function<BlockState, MapColor> mapColor = state -> MapColor.NONE;
		PushReaction pushReaction = PushReaction.NORMAL;
		/**
		 * Minecraft's default tests only for a full collision shape; the added solid check here
		 * means noOcclusion or noCollision blocks never conduct by default.
		 */
		StatePredicate isRedstoneConductor = (state, level, pos) -> state.getBlock().properties().solid && state.isCollisionShapeFullBlock(level, pos);
		boolean forceSolidOff;
		boolean dynamicShape;
		float friction = 0.6F;
		float speedFactor = 1.0F;
		float jumpFactor = 1.0F;
		net.minecraft.world.item.DyeColor dyeColor;
		Material material;

		public java.util.Optional<net.minecraft.resources.Identifier> lootTable() {
			return lootTable;
		}

		public boolean noLootTableSet() {
			return noLootTable;
		}

		public static Properties of() {
			return new Properties();
		}

		/** The older form: properties taking their map colour (and push reaction, solidity) from a Material. */
		public static Properties of(Material material) {
			Properties properties = new Properties().mapColor(material.getColor()).pushReaction(material.getPushReaction());
			properties.material = material;
			properties.solid = material.isSolid();
			properties.replaceable = material.isReplaceable();
			return properties;
		}

		public static Properties of(Material material, MapColor color) {
			return of(material).mapColor(color);
		}

		/**
		 * Minecraft's legacy copy leaves out some properties, among them jump factor and the
		 * redstone-conductor test; this stub copies everything ofFullCopy does.
		 */
		public static Properties ofLegacyCopy(BlockBehaviour block) {
			return ofFullCopy(block);
		}

		public Properties mapColor(MapColor color) {
			mapColor = state -> color;
			return this;
		}

		public Properties mapColor(net.minecraft.world.item.DyeColor color) {
			dyeColor = color;
			return mapColor(color.getMapColor());
		}

		public Properties mapColor(java.util.function.Function<BlockState, MapColor> colors) {
			mapColor = colors;
			return this;
		}

		/** The older name of mapColor. */
		public Properties color(MapColor color) {
			return mapColor(color);
		}

		public Properties pushReaction(PushReaction reaction) {
			pushReaction = reaction;
			return this;
		}

		public Properties overrideLootTable(java.util.Optional<ResourceKey<net.minecraft.world.level.storage.loot.LootTable>> table) {
			lootTable = table.map(ResourceKey::identifier);
			return this;
		}

		public Properties isRedstoneConductor(StatePredicate predicate) {
			isRedstoneConductor = predicate;
			return this;
		}

		public Properties forceSolidOff() {
			forceSolidOff = true;
			solid = false;
			return this;
		}

		public Properties forceSolidOn() {
			solid = true;
			return this;
		}

		public Properties dynamicShape() {
			dynamicShape = true;
			return this;
		}

		public Properties friction(float value) {
			friction = value;
			return this;
		}

		public Properties speedFactor(float value) {
			speedFactor = value;
			return this;
		}

		public Properties jumpFactor(float value) {
			jumpFactor = value;
			return this;
		}

		public Properties explosionResistance(float value) {
			explosionResistance = value;
			return this;
		}

		public Properties destroyTime(float value) {
			destroyTime = value;
			return this;
		}

		/** The older name of noLootTable. */
		public Properties noDrops() {
			return noLootTable();
		}

		public static Properties ofFullCopy(BlockBehaviour block) {
			Properties source = block.properties;
			Properties copy = new Properties();
			copy.soundType = source.soundType;
			copy.destroyTime = source.destroyTime;
			copy.explosionResistance = source.explosionResistance;
			copy.requiresCorrectToolForDrops = source.requiresCorrectToolForDrops;
			copy.randomTicks = source.randomTicks;
			copy.hasCollision = source.hasCollision;
			copy.solid = source.solid;
			copy.replaceable = source.replaceable;
			copy.lightEmission = source.lightEmission;
			copy.mapColor = source.mapColor;
			copy.pushReaction = source.pushReaction;
			copy.isRedstoneConductor = source.isRedstoneConductor;
			copy.forceSolidOff = source.forceSolidOff;
			copy.dynamicShape = source.dynamicShape;
			copy.friction = source.friction;
			copy.speedFactor = source.speedFactor;
			copy.jumpFactor = source.jumpFactor;
			copy.noLootTable = source.noLootTable;
			copy.material = source.material;
			return copy;
		}

		public Properties setId(ResourceKey<Block> key) {
			id = key;
			return this;
		}

		public ResourceKey<Block> id() {
			return id;
		}

		public Properties sound(SoundType type) {
			soundType = type;
			return this;
		}

		public Properties strength(float destroy, float resistance) {
			destroyTime = destroy;
			explosionResistance = resistance;
			return this;
		}

		public Properties strength(float both) {
			return strength(both, both);
		}

		public Properties instabreak() {
			return strength(0.0F);
		}

		public Properties requiresCorrectToolForDrops() {
			requiresCorrectToolForDrops = true;
			return this;
		}

		public Properties randomTicks() {
			randomTicks = true;
			return this;
		}

		public Properties noCollision() {
			hasCollision = false;
			solid = false;
			return this;
		}

		/**
		 * Minecraft's noOcclusion only turns off occlusion; here it clears solid, which also
		 * changes skylight, shading and redstone conduction.
		 */
		public Properties noOcclusion() {
			solid = false;
			return this;
		}

		public Properties replaceable() {
			replaceable = true;
			return this;
		}

		public Properties noLootTable() {
			noLootTable = true;
			return this;
		}

		public Properties lightLevel(ToIntFunction<BlockState> emission) {
			lightEmission = emission;
			return this;
		}
	}

	@FunctionalInterface
	public interface StatePredicate {
		boolean test(BlockState state, BlockGetter level, BlockPos pos);
	}
}
