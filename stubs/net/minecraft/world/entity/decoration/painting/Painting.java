// Stand-in for Minecraft's Painting: a hanging picture of one variant, as large as the variant is.
package net.minecraft.world.entity.decoration.painting;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.decoration.HangingEntity;
import net.minecraft.world.level.Level;

public class Painting extends HangingEntity {
	private Holder<PaintingVariant> variant;

	public Painting(EntityType<? extends Painting> type, Level level) {
		super(type, level);
	}

	public Painting(Level level, BlockPos pos, Direction direction, Holder<PaintingVariant> variant) {
		this(EntityType.PAINTING, level);
		this.pos = pos;
		this.variant = variant;
		setDirection(direction);
	}

	public Holder<PaintingVariant> getVariant() {
		return variant;
	}

	public void setVariant(Holder<PaintingVariant> variant) {
		this.variant = variant;
	}

	@Override
	protected int coveredWidth() {
		// No variant counts as one block square here; the game's painting always has one.
		return variant == null ? 1 : variant.value().width();
	}

	@Override
	protected int coveredHeight() {
		return variant == null ? 1 : variant.value().height();
	}
}
