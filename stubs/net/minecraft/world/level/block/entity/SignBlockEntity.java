// Stand-in for Minecraft's SignBlockEntity: a sign's front and back text colour, glow and wax.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.state.BlockState;

/**
 * SignText here has colour and glow but no message lines, and setText returns true even for
 * unchanged text, unlike Minecraft.
 */
public class SignBlockEntity extends BlockEntity {
	private SignText frontText = new SignText(DyeColor.BLACK, false);
	private SignText backText = new SignText(DyeColor.BLACK, false);
	private boolean waxed;

	public SignBlockEntity(BlockPos pos, BlockState state) {
		super(BlockEntityType.SIGN, pos, state);
	}

	public SignText getText(boolean front) {
		return front ? frontText : backText;
	}

	public SignText getFrontText() {
		return frontText;
	}

	public boolean setText(SignText text, boolean front) {
		if (front) {
			frontText = text;
		} else {
			backText = text;
		}
		setChanged();
		return true;
	}

	public boolean isWaxed() {
		return waxed;
	}

	public boolean setWaxed(boolean waxed) {
		boolean changed = this.waxed != waxed;
		this.waxed = waxed;
		return changed;
	}

	public record SignText(DyeColor color, boolean hasGlowingText) {
		public SignText setColor(DyeColor newColor) {
			return new SignText(newColor, hasGlowingText);
		}

		public SignText setHasGlowingText(boolean glowing) {
			return new SignText(color, glowing);
		}

		public DyeColor getColor() {
			return color;
		}
	}
}
