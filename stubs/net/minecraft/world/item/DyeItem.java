// Stand-in for Minecraft's DyeItem: a dye of one colour.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class DyeItem extends Item {
	private static final Map<DyeColor, DyeItem> ITEM_BY_COLOR = new HashMap<>();
	private final DyeColor dyeColor;

	public DyeItem(DyeColor dyeColor, Properties properties) {
		super(properties);
		this.dyeColor = dyeColor;
		ITEM_BY_COLOR.put(dyeColor, this);
	}

	/** The newer form: the colour is the DYE component the properties carry. */
	public DyeItem(Properties properties) {
		super(properties);
		this.dyeColor = (DyeColor) components().get(net.minecraft.core.component.DataComponents.DYE);
		if (dyeColor != null) ITEM_BY_COLOR.putIfAbsent(dyeColor, this);
	}

	public DyeColor getDyeColor() {
		return dyeColor;
	}

	public static DyeItem byColor(DyeColor color) {
		return ITEM_BY_COLOR.get(color);
	}
}
