/*
 * Defines a directional pad block whose FACING comes from the clicked face and drives its
 * collision shape, rotation and mirroring. While an entity is inside the block, the server checks
 * it with GravityPadMotion for eligibility and contact with the active surface, then with a
 * cooldown shared across every pad. It then applies the launch velocity computed from facing and
 * redstone power and plays effects. Landing on a pad can zero the fall damage, depending on the
 * facing and on whether the entity could be launched.
 */
package net.callarel.industrialsteel;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.InsideBlockEffectApplier;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class DirectionalGravityPadBlock extends Block {
	public static final EnumProperty<Direction> FACING = BlockStateProperties.FACING;

	/**
	 * Static and shared by every pad: ready and record gate repeat launches per entity and per
	 * pad, keyed by dimension and packed position.
	 */
	private static final GravityPadMotion.Cooldowns<Entity> RECENT_PAD_LAUNCHES = new GravityPadMotion.Cooldowns<>();

	/**
	 * Each facing's shape is built once, so getShape only picks one.
	 */
	private static final VoxelShape UP = Shapes.create(GravityPadMotion.plateBounds(Direction.UP));
	private static final VoxelShape DOWN = Shapes.create(GravityPadMotion.plateBounds(Direction.DOWN));
	private static final VoxelShape NORTH = Shapes.create(GravityPadMotion.plateBounds(Direction.NORTH));
	private static final VoxelShape SOUTH = Shapes.create(GravityPadMotion.plateBounds(Direction.SOUTH));
	private static final VoxelShape WEST = Shapes.create(GravityPadMotion.plateBounds(Direction.WEST));
	private static final VoxelShape EAST = Shapes.create(GravityPadMotion.plateBounds(Direction.EAST));

	public DirectionalGravityPadBlock(BlockBehaviour.Properties properties) {
		super(properties.noOcclusion());
		registerDefaultState(defaultBlockState().setValue(FACING, Direction.UP));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(FACING);
	}

	@Override
	public BlockState getStateForPlacement(BlockPlaceContext context) {
		return defaultBlockState().setValue(FACING, context.getClickedFace());
	}

	@Override
	protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		return switch (state.getValue(FACING)) {
			case DOWN -> DOWN;
			case NORTH -> NORTH;
			case SOUTH -> SOUTH;
			case WEST -> WEST;
			case EAST -> EAST;
			// UP, and any value not listed above, falls through to the upward shape.
			default -> UP;
		};
	}

	@Override
	protected void entityInside(BlockState state, Level level, BlockPos pos, Entity entity, InsideBlockEffectApplier effectApplier, boolean intersects) {
		Direction direction = state.getValue(FACING);
		// Runs only on the server, and only for entities canLaunch accepts that touch the plate's
		// active side.
		if (level.isClientSide() || !canLaunch(entity) || !GravityPadMotion.touchesActiveSurface(entity.getBoundingBox(), pos, direction)) return;

		long gameTime = level.getGameTime();
		var padKey = new GravityPadMotion.PadKey(level.dimension(), pos.asLong());
		if (!RECENT_PAD_LAUNCHES.ready(entity, padKey, gameTime)) return;

		// Redstone from any neighbour selects the powered variant of launchVelocity.
		boolean powered = level.hasNeighborSignal(pos);
		Vec3 movement = entity.getDeltaMovement();
		Vec3 launched = GravityPadMotion.launchVelocity(movement, direction, powered);
		// Compares by identity, so only a new vector returned by launchVelocity counts as a
		// launch; otherwise nothing is changed or recorded.
		if (launched == movement) return;

		entity.setDeltaMovement(launched);
		RECENT_PAD_LAUNCHES.record(entity, padKey, gameTime);
		// Marks the motion change for syncing and clears accumulated fall distance, so earlier
		// falling does not count after the launch.
		entity.hurtMarked = true;
		entity.fallDistance = 0.0;

		if (level instanceof ServerLevel serverLevel) {
			// Three particles appear 0.35 blocks from the centre toward the facing side; the sound
			// pitch is 1.35 when powered and 1.05 otherwise.
			serverLevel.sendParticles(ParticleTypes.END_ROD,
					pos.getX() + 0.5 + direction.getStepX() * 0.35,
					pos.getY() + 0.5 + direction.getStepY() * 0.35,
					pos.getZ() + 0.5 + direction.getStepZ() * 0.35,
					3, 0.12, 0.12, 0.12, 0.012);
			serverLevel.playSound(null, pos, UtilityFeatureSounds.GRAVITY_LAUNCH, SoundSource.BLOCKS, 0.45f, powered ? 1.35f : 1.05f);
		}
	}

	@Override
	public void fallOn(Level level, BlockState state, BlockPos pos, Entity entity, double fallDistance) {
		// When cushionsFall accepts, fall damage is applied with a zero multiplier instead of the
		// default handling.
		if (GravityPadMotion.cushionsFall(state.getValue(FACING), canLaunch(entity))) {
			entity.causeFallDamage(fallDistance, 0.0f, entity.damageSources().fall());
		} else {
			super.fallOn(level, state, pos, entity, fallDistance);
		}
	}

	private static boolean canLaunch(Entity entity) {
		// Passes the alive, spectator, sneaking and riding flags to GravityPadMotion.isActive;
		// both launching and fall cushioning use this check.
		return GravityPadMotion.isActive(entity.isAlive(), entity.isSpectator(), entity.isShiftKeyDown(), entity.isPassenger());
	}

	@Override
	protected BlockState rotate(BlockState state, Rotation rotation) {
		return state.setValue(FACING, rotation.rotate(state.getValue(FACING)));
	}

	@Override
	protected BlockState mirror(BlockState state, Mirror mirror) {
		// Mirroring is expressed as the rotation that maps the current facing.
		return state.rotate(mirror.getRotation(state.getValue(FACING)));
	}
}
