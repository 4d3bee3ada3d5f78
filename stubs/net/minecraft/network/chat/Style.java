// Stand-in for Minecraft's Style: a text colour and formats.
package net.minecraft.network.chat;

import java.util.EnumSet;
import java.util.Set;

import net.minecraft.ChatFormatting;

/**
 * Has no equals override, unlike Minecraft's Style, which compares its fields, so here two styles
 * are equal only when they are the same object.
 */
public final class Style {
	public static final Style EMPTY = new Style(null, EnumSet.noneOf(ChatFormatting.class));
	private final Integer color;
	private final Set<ChatFormatting> formats;

	private Style(Integer color, Set<ChatFormatting> formats) {
		this.color = color;
		this.formats = formats;
	}

	public Integer getColor() {
		return color;
	}

	public boolean isBold() {
		return formats.contains(ChatFormatting.BOLD);
	}

	public boolean isItalic() {
		return formats.contains(ChatFormatting.ITALIC);
	}

	public Style withColor(int rgb) {
		return new Style(rgb, formats);
	}

	public Style withColor(ChatFormatting formatting) {
		return formatting == null ? this : new Style(formatting.getColor(), formats);
	}

	public Style withBold(Boolean bold) {
		return with(ChatFormatting.BOLD, Boolean.TRUE.equals(bold));
	}

	public Style withItalic(Boolean italic) {
		return with(ChatFormatting.ITALIC, Boolean.TRUE.equals(italic));
	}

	private Style with(ChatFormatting format, boolean on) {
		Set<ChatFormatting> copy = formats.isEmpty() ? EnumSet.noneOf(ChatFormatting.class) : EnumSet.copyOf(formats);
		if (on) {
			copy.add(format);
		} else {
			copy.remove(format);
		}
		return new Style(color, copy);
	}

	public Style applyFormat(ChatFormatting formatting) {
		if (formatting == ChatFormatting.RESET) {
			return EMPTY;
		}
		return formatting.isColor() ? withColor(formatting) : with(formatting, true);
	}

	public boolean has(ChatFormatting formatting) {
		return formatting.isColor() ? formatting.getColor().equals(color) : formats.contains(formatting);
	}
}
