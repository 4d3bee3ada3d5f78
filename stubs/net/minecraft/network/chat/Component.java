// Stand-in for Minecraft's Component: chat text, literal or translated from the lang files.
package net.minecraft.network.chat;

import java.util.List;

public interface Component {
	String getString();

	Style getStyle();

	List<Component> getSiblings();

	/**
	 * For a component that is not a MutableComponent, this stub copies it as literal text of
	 * getString(), unlike Minecraft, which keeps the original contents.
	 */
	default MutableComponent copy() {
		MutableComponent copy = new MutableComponent(this instanceof MutableComponent m ? m.contents() : new MutableComponent.Literal(getString()));
		copy.setStyle(getStyle());
		getSiblings().forEach(copy::append);
		return copy;
	}

	static MutableComponent literal(String text) {
		return new MutableComponent(new MutableComponent.Literal(text));
	}

	static MutableComponent empty() {
		return literal("");
	}

	static MutableComponent translatable(String key, Object... args) {
		return new MutableComponent(new MutableComponent.Translatable(key, null, args));
	}

	static MutableComponent translatableWithFallback(String key, String fallback, Object... args) {
		return new MutableComponent(new MutableComponent.Translatable(key, fallback, args));
	}
}
