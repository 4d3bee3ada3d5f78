// Stand-in for Minecraft's (pre-1.20) Material: a block's kind, giving its map colour and traits.
package net.minecraft.world.level.material;

public final class Material {
	public static final Material AIR = new Material(MapColor.NONE, false, true, PushReaction.NORMAL);
	public static final Material DECORATION = new Material(MapColor.NONE, false, false, PushReaction.DESTROY);
	public static final Material PORTAL = new Material(MapColor.NONE, false, false, PushReaction.BLOCK);
	public static final Material PLANT = new Material(MapColor.PLANT, false, false, PushReaction.DESTROY);
	public static final Material REPLACEABLE_PLANT = new Material(MapColor.PLANT, false, true, PushReaction.DESTROY);
	public static final Material WATER = new Material(MapColor.WATER, false, true, PushReaction.DESTROY);
	public static final Material LAVA = new Material(MapColor.FIRE, false, true, PushReaction.DESTROY);
	public static final Material WOOD = new Material(MapColor.WOOD, true, false, PushReaction.NORMAL);
	public static final Material WOOL = new Material(MapColor.WOOL, true, false, PushReaction.NORMAL);
	public static final Material SAND = new Material(MapColor.SAND, true, false, PushReaction.NORMAL);
	public static final Material DIRT = new Material(MapColor.DIRT, true, false, PushReaction.NORMAL);
	public static final Material STONE = new Material(MapColor.STONE, true, false, PushReaction.NORMAL);
	public static final Material METAL = new Material(MapColor.METAL, true, false, PushReaction.NORMAL);
	public static final Material GLASS = new Material(MapColor.NONE, true, false, PushReaction.NORMAL);
	public static final Material AMETHYST = new Material(MapColor.COLOR_PURPLE, true, false, PushReaction.NORMAL);
	private final MapColor color;
	private final boolean solid;
	private final boolean replaceable;
	private final PushReaction pushReaction;

	/**
	 * The game's Material also records whether a kind is liquid, blocks motion, is solid-blocking
	 * or is flammable; this stub keeps only solid and replaceable.
	 */
	public Material(MapColor color, boolean solid, boolean replaceable, PushReaction pushReaction) {
		this.color = color;
		this.solid = solid;
		this.replaceable = replaceable;
		this.pushReaction = pushReaction;
	}

	public MapColor getColor() {
		return color;
	}

	public boolean isSolid() {
		return solid;
	}

	public boolean isReplaceable() {
		return replaceable;
	}

	public PushReaction getPushReaction() {
		return pushReaction;
	}
}
