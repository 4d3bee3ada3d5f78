// Stand-in for Minecraft's Attribute: a named number an entity has, with its default.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
	private final double defaultValue;
	private final String descriptionId;
	private boolean syncable;

	protected Attribute(String descriptionId, double defaultValue) {
		this.defaultValue = defaultValue;
		this.descriptionId = descriptionId;
	}

	public double getDefaultValue() {
		return defaultValue;
	}

	public String getDescriptionId() {
		return descriptionId;
	}

	public Attribute setSyncable(boolean syncable) {
		this.syncable = syncable;
		return this;
	}

	public boolean isClientSyncable() {
		return syncable;
	}

	/** Keeps a value inside the attribute's range (a plain attribute has none). */
	public double sanitizeValue(double value) {
		return value;
	}
}
