// Stand-in for Minecraft's MutableComponent: text contents, a style and appended siblings.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
	private final Contents contents;
	private final List<Component> siblings = new ArrayList<>();
	private Style style = Style.EMPTY;

	MutableComponent(Contents contents) {
		this.contents = contents;
	}

	public Contents contents() {
		return contents;
	}

	public Contents getContents() {
		return contents;
	}

	public MutableComponent setStyle(Style newStyle) {
		style = newStyle;
		return this;
	}

	public MutableComponent withStyle(ChatFormatting... formats) {
		for (ChatFormatting format : formats) {
			style = style.applyFormat(format);
		}
		return this;
	}

	/**
	 * Replaces the whole style, unlike Minecraft, where withStyle(Style) lays the given style over
	 * the current one and keeps whatever the given style leaves unset.
	 */
	public MutableComponent withStyle(Style newStyle) {
		style = newStyle;
		return this;
	}

	public MutableComponent withStyle(UnaryOperator<Style> change) {
		style = change.apply(style);
		return this;
	}

	public MutableComponent withColor(int rgb) {
		style = style.withColor(rgb);
		return this;
	}

	public MutableComponent append(Component sibling) {
		siblings.add(sibling);
		return this;
	}

	public MutableComponent append(String text) {
		return append(Component.literal(text));
	}

	@Override
	public Style getStyle() {
		return style;
	}

	@Override
	public List<Component> getSiblings() {
		return siblings;
	}

	@Override
	public String getString() {
		StringBuilder text = new StringBuilder(contents.text());
		siblings.forEach(sibling -> text.append(sibling.getString()));
		return text.toString();
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof MutableComponent m && m.contents.equals(contents) && m.siblings.equals(siblings) && m.style.equals(style);
	}

	@Override
	public int hashCode() {
		return contents.hashCode();
	}

	@Override
	public String toString() {
		return getString();
	}

	public sealed interface Contents permits Literal, Translatable {
		String text();
	}

	public record Literal(String literal) implements Contents {
		@Override
		public String text() {
			return literal;
		}
	}

	public record Translatable(String key, String fallback, Object[] args) implements Contents {
		public String getKey() {
			return key;
		}

		public Object[] getArgs() {
			return args;
		}

		/** Fills %s and %n$s from the arguments, as the game's translated text does. */
		@Override
		public String text() {
			String format = Language.getInstance().getOrDefault(key, fallback != null ? fallback : key);
			StringBuilder out = new StringBuilder();
			int next = 0;
			for (int i = 0; i < format.length(); i++) {
				char c = format.charAt(i);
				if (c == '%' && i + 1 < format.length()) {
					char n = format.charAt(i + 1);
					if (n == '%') {
						out.append('%');
						i++;
						continue;
					}
					if (n == 's') {
						out.append(arg(next++));
						i++;
						continue;
					}
					int dollar = format.indexOf("$s", i);
					if (Character.isDigit(n) && dollar > i && format.substring(i + 1, dollar).chars().allMatch(Character::isDigit)) {
						out.append(arg(Integer.parseInt(format.substring(i + 1, dollar)) - 1));
						i = dollar + 1;
						continue;
					}
				}
				out.append(c);
			}
			return out.toString();
		}

		private String arg(int index) {
			// An index past the arguments gives an empty string for that one spot; Minecraft
			// instead treats the template as malformed and shows the raw template text.
			if (index < 0 || index >= args.length) {
				return "";
			}
			Object arg = args[index];
			return arg instanceof Component component ? component.getString() : String.valueOf(arg);
		}

		@Override
		public boolean equals(Object other) {
			// Ignores the fallback, which Minecraft's equality also compares.
			return other instanceof Translatable t && t.key.equals(key) && java.util.Arrays.equals(t.args, args);
		}

		@Override
		public int hashCode() {
			return key.hashCode();
		}
	}
}
