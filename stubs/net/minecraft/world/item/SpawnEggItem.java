// Stand-in for Minecraft's SpawnEggItem: an egg that names the entity type it spawns (old form with egg colours too).
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.context.UseOnContext;

public class SpawnEggItem extends Item {
	private static final Map<EntityType<?>, SpawnEggItem> BY_ID = new HashMap<>();
	private final EntityType<?> type;
	private final int backgroundColor;
	private final int highlightColor;

	public SpawnEggItem(EntityType<? extends Mob> type, int backgroundColor, int highlightColor, Properties properties) {
		super(properties);
		this.type = type;
		this.backgroundColor = backgroundColor;
		this.highlightColor = highlightColor;
		BY_ID.put(type, this);
	}

	public SpawnEggItem(EntityType<? extends Mob> type, Properties properties) {
		this(type, 0xFFFFFF, 0xFFFFFF, properties);
	}

	public static SpawnEggItem byId(EntityType<?> type) {
		return BY_ID.get(type);
	}

	public EntityType<?> getType(ItemStack stack) {
		return type;
	}

	/** Spawns the entity on the clicked block (in it if it has no collision, else on the clicked face's side); uses one egg unless creative. */
	@Override
	public InteractionResult useOn(UseOnContext context) {
		if (!(context.getLevel() instanceof ServerLevel level)) {
			return InteractionResult.SUCCESS;
		}
		BlockPos pos = context.getClickedPos();
		if (!level.getBlockState(pos).getCollisionShape(level, pos).isEmpty()) {
			pos = pos.relative(context.getClickedFace());
		}
		if (type.spawn(level, pos, EntitySpawnReason.SPAWN_ITEM_USE) == null) {
			return InteractionResult.PASS;
		}
		if (context.getPlayer() == null || !context.getPlayer().isCreative()) {
			context.getItemInHand().shrink(1);
		}
		return InteractionResult.SUCCESS;
	}

	public int getColor(int layer) {
		return layer == 0 ? backgroundColor : highlightColor;
	}
}
