// Stand-in for Minecraft's BlockState: one shared combination of a block's property values.
package net.minecraft.world.level.block.state;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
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
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState {
	private final Block owner;
	private final Map<Property<?>, Comparable<?>> values;

	public BlockState(Block owner, Map<Property<?>, Comparable<?>> values) {
		this.owner = owner;
		this.values = values;
	}

	public Block getBlock() {
		return owner;
	}

	public Holder<Block> getBlockHolder() {
		return BuiltInRegistries.BLOCK.wrapAsHolder(owner);
	}

	public boolean is(Block block) {
		return owner == block;
	}

	public boolean is(TagKey<Block> tag) {
		return BuiltInRegistries.BLOCK.isInTag(owner, tag);
	}

	public boolean is(Holder<Block> holder) {
		return holder.value() == owner;
	}

	/**
	 * Only the plain air block counts as air in this stub. In Minecraft, cave air and void air
	 * also report true, because the flag comes from the block's properties.
	 */
	public boolean isAir() {
		return owner == Blocks.AIR;
	}

	public boolean hasProperty(Property<?> property) {
		return values.containsKey(property);
	}

	public Collection<Property<?>> getProperties() {
		return values.keySet();
	}

	public Map<Property<?>, Comparable<?>> getValues() {
		return values;
	}

	public <T extends Comparable<T>> T getValue(Property<T> property) {
		Comparable<?> value = values.get(property);
		if (value == null) {
			throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + owner);
		}
		return property.getValueClass().cast(value);
	}

	public <T extends Comparable<T>> Optional<T> getOptionalValue(Property<T> property) {
		return hasProperty(property) ? Optional.of(getValue(property)) : Optional.empty();
	}

	public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
		if (!values.containsKey(property)) {
			throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + owner);
		}
		if (!property.getPossibleValues().contains(value)) {
			throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + owner);
		}
		Map<Property<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
		changed.put(property, value);
		return owner.getStateDefinition().lookup(changed);
	}

	public <T extends Comparable<T>, V extends T> BlockState trySetValue(Property<T> property, V value) {
		return hasProperty(property) ? setValue(property, value) : this;
	}

	public <T extends Comparable<T>> BlockState cycle(Property<T> property) {
		List<T> possible = property.getPossibleValues();
		return setValue(property, possible.get((possible.indexOf(getValue(property)) + 1) % possible.size()));
	}

	public SoundType getSoundType() {
		return owner.properties().soundType;
	}

	public int getLightEmission() {
		return owner.properties().lightEmission.applyAsInt(this);
	}

	public float getDestroySpeed(BlockGetter level, BlockPos pos) {
		return owner.properties().destroyTime;
	}

	public boolean requiresCorrectToolForDrops() {
		return owner.properties().requiresCorrectToolForDrops;
	}

	public boolean hasBlockEntity() {
		return owner instanceof net.minecraft.world.level.block.EntityBlock;
	}

	public boolean canBeReplaced() {
		return owner.canBeReplaced(this);
	}

	public InteractionResult useItemOn(ItemStack stack, Level level, Player player, InteractionHand hand, BlockHitResult hit) {
		return owner.useItemOn(stack, this, level, hit.getBlockPos(), player, hand, hit);
	}

	public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hit) {
		return owner.useWithoutItem(this, level, hit.getBlockPos(), player, hit);
	}

	public void neighborChanged(Level level, BlockPos pos, Block neighborBlock, BlockPos neighborPos, boolean movedByPiston) {
		// Calls the block's neighborChanged twice, first with a null orientation and then with the
		// neighbor position. Minecraft's state makes a single call.
		owner.neighborChanged(this, level, pos, neighborBlock, (net.minecraft.world.level.redstone.Orientation) null, movedByPiston);
		owner.neighborChanged(this, level, pos, neighborBlock, neighborPos, movedByPiston);
	}

	public boolean canSurvive(LevelReader level, BlockPos pos) {
		return owner.canSurvive(this, level, pos);
	}

	public BlockState updateShape(LevelReader level, ScheduledTickAccess ticks, BlockPos pos, Direction direction, BlockPos neighborPos, BlockState neighborState, RandomSource random) {
		return owner.updateShape(this, level, ticks, pos, direction, neighborPos, neighborState, random);
	}

	public boolean isRandomlyTicking() {
		return owner.isRandomlyTicking(this);
	}

	public void randomTick(ServerLevel level, BlockPos pos, RandomSource random) {
		owner.randomTick(this, level, pos, random);
	}

	public void tick(ServerLevel level, BlockPos pos, RandomSource random) {
		owner.tick(this, level, pos, random);
	}

	public void onPlace(Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
		owner.onPlace(this, level, pos, oldState, movedByPiston);
	}

	public boolean triggerEvent(Level level, BlockPos pos, int id, int param) {
		return owner.triggerEvent(this, level, pos, id, param);
	}

	public boolean isFaceSturdy(BlockGetter level, BlockPos pos, Direction face) {
		return owner.isFaceSturdy(this, level, pos, face);
	}

	public VoxelShape getShape(BlockGetter level, BlockPos pos) {
		return getShape(level, pos, CollisionContext.empty());
	}

	public VoxelShape getShape(BlockGetter level, BlockPos pos, CollisionContext context) {
		return owner.getShape(this, level, pos, context);
	}

	public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos) {
		return getCollisionShape(level, pos, CollisionContext.empty());
	}

	public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos, CollisionContext context) {
		return owner.getCollisionShape(this, level, pos, context);
	}

	public VoxelShape getInteractionShape(BlockGetter level, BlockPos pos) {
		return owner.getInteractionShape(this, level, pos);
	}

	public VoxelShape getVisualShape(BlockGetter level, BlockPos pos, CollisionContext context) {
		return owner.getVisualShape(this, level, pos, context);
	}

	public boolean isCollisionShapeFullBlock(BlockGetter level, BlockPos pos) {
		return Block.isShapeFullBlock(getCollisionShape(level, pos));
	}

	public boolean blocksMotion() {
		return owner.properties().hasCollision && owner.properties().solid;
	}

	public boolean isSolid() {
		return owner.properties().solid;
	}

	public boolean isSolidRender() {
		// Decides this from the solid flag and from the outline shape, which it asks for with a
		// null level at the origin. Minecraft instead bases it on the block's occlusion shape and
		// whether the block can occlude.
		return owner.properties().solid && Block.isShapeFullBlock(getShape(null, new BlockPos(0, 0, 0)));
	}

	public boolean isSolidRender(BlockGetter level, BlockPos pos) {
		// Ignores level and pos and defers to the no-argument form.
		return isSolidRender();
	}

	public boolean isRedstoneConductor(BlockGetter level, BlockPos pos) {
		return owner.isRedstoneConductor(this, level, pos);
	}

	public boolean isSuffocating(BlockGetter level, BlockPos pos) {
		// Applies only the default suffocation test. Minecraft reads a per-block predicate from
		// the block's properties, so a block that opts out there would still suffocate here.
		return blocksMotion() && isCollisionShapeFullBlock(level, pos);
	}

	public FluidState getFluidState() {
		return owner.getFluidState(this);
	}

	/** The older form: the Material the block was made with, or one read off its properties. */
	public net.minecraft.world.level.material.Material getMaterial() {
		net.minecraft.world.level.material.Material material = owner.properties().material;
		if (material != null) return material;
		if (canBeReplaced()) return isAir() ? net.minecraft.world.level.material.Material.AIR : liquid() ? net.minecraft.world.level.material.Material.WATER : net.minecraft.world.level.material.Material.REPLACEABLE_PLANT;
		return isSolid() ? net.minecraft.world.level.material.Material.STONE : net.minecraft.world.level.material.Material.DECORATION;
	}

	public boolean liquid() {
		return owner instanceof LiquidBlock;
	}

	public BlockState rotate(Rotation rotation) {
		return owner.rotate(this, rotation);
	}

	public BlockState mirror(Mirror mirror) {
		return owner.mirror(this, mirror);
	}

	/** The stack a pick-block gives for this state. */
	public ItemStack getCloneItemStack(LevelReader level, BlockPos pos, boolean includeData) {
		return owner.getCloneItemStack(level, pos, this, includeData);
	}

	public boolean canBeReplaced(BlockPlaceContext context) {
		return owner.canBeReplaced(this, context);
	}

	public boolean canBeReplaced(Fluid fluid) {
		return owner.canBeReplaced(this, fluid);
	}

	public MapColor getMapColor(BlockGetter level, BlockPos pos) {
		return owner.properties().mapColor.apply(this);
	}

	public PushReaction getPistonPushReaction() {
		return owner.getPistonPushReaction(this);
	}

	public boolean isSignalSource() {
		return owner.isSignalSource(this);
	}

	public int getSignal(BlockGetter level, BlockPos pos, Direction direction) {
		return owner.getSignal(this, level, pos, direction);
	}

	public int getDirectSignal(BlockGetter level, BlockPos pos, Direction direction) {
		return owner.getDirectSignal(this, level, pos, direction);
	}

	public boolean hasAnalogOutputSignal() {
		return owner.hasAnalogOutputSignal(this);
	}

	public int getAnalogOutputSignal(Level level, BlockPos pos) {
		return owner.getAnalogOutputSignal(this, level, pos);
	}

	public void entityInside(Level level, BlockPos pos, Entity entity, net.minecraft.world.entity.InsideBlockEffectApplier effectApplier, boolean intersects) {
		owner.entityInside(this, level, pos, entity, effectApplier, intersects);
	}

	public void entityInside(Level level, BlockPos pos, Entity entity) {
		owner.entityInside(this, level, pos, entity, net.minecraft.world.entity.InsideBlockEffectApplier.NOOP, true);
	}

	public boolean useShapeForLightOcclusion() {
		return owner.useShapeForLightOcclusion(this);
	}

	public java.util.List<ItemStack> getDrops(net.minecraft.world.level.storage.loot.LootParams.Builder params) {
		return owner.getDrops(this, params);
	}

	public int getAnalogOutputSignal(Level level, BlockPos pos, Direction direction) {
		return getAnalogOutputSignal(level, pos);
	}

	public void onProjectileHit(Level level, BlockState state, net.minecraft.world.phys.BlockHitResult hit, net.minecraft.world.entity.projectile.Projectile projectile) {
		owner.onProjectileHit(level, state, hit, projectile);
	}

	public void attack(Level level, BlockPos pos, Player player) {
		owner.attack(this, level, pos, player);
	}

	public MenuProvider getMenuProvider(Level level, BlockPos pos) {
		return owner.getMenuProvider(this, level, pos);
	}

	public void onRemove(Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
		owner.onRemove(this, level, pos, newState, movedByPiston);
	}

	public void affectNeighborsAfterRemoval(ServerLevel level, BlockPos pos, boolean movedByPiston) {
		owner.affectNeighborsAfterRemoval(this, level, pos, movedByPiston);
	}

	public void spawnAfterBreak(ServerLevel level, BlockPos pos, ItemStack tool, boolean dropExperience) {
		owner.spawnAfterBreak(this, level, pos, tool, dropExperience);
	}

	public float getDestroyProgress(Player player, BlockGetter level, BlockPos pos) {
		return owner.getDestroyProgress(this, player, level, pos);
	}

	public boolean propagatesSkylightDown() {
		return owner.propagatesSkylightDown(this);
	}

	public float getFriction() {
		return owner.properties().friction;
	}

	public boolean hasLargeCollisionShape() {
		// Always false in this stub. Minecraft returns a cached flag that is true for states whose
		// collision shape reaches past the block cube, such as fences.
		return false;
	}

	public boolean ignitedByLava() {
		// Always false in this stub. Minecraft returns the block's ignitedByLava property, which
		// is set for flammable blocks such as planks and wool.
		return false;
	}

	public boolean isValidSpawn(BlockGetter level, BlockPos pos, net.minecraft.world.entity.EntityType<?> type) {
		// Applies only this default test. Minecraft uses a per-block spawn predicate from the
		// properties, which some blocks, such as leaves and glass, replace.
		return isFaceSturdy(level, pos, Direction.UP) && getLightEmission() < 14;
	}

	@Override
	public String toString() {
		return owner + (values.isEmpty() ? "" : "[" + net.minecraft.client.renderer.block.BlockModelShaper.statePropertiesToString(this) + "]");
	}
}
