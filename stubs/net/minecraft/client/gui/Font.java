// Stand-in for Minecraft's Font: text widths in GUI pixels (6 per character, as the default font's common glyphs: 5 wide plus 1 spacing).
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {
	public final int lineHeight = 9;

	public int width(String text) {
		return text == null ? 0 : text.codePointCount(0, text.length()) * 6;
	}

	public int width(Component text) {
		return width(text.getString());
	}
}
