// Stand-in for Fabric API's FabricEntityTypeBuilder: an entity type from a factory, category and size.
package net.fabricmc.fabric.api.object.builder.v1.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

public class FabricEntityTypeBuilder<T extends Entity> {
	private final MobCategory category;
	private final EntityType.EntityFactory<T> factory;
	private EntityDimensions dimensions = EntityDimensions.scalable(0.6F, 1.8F);
	private int trackRangeChunks = 5;
	private int trackedUpdateRate = 3;
	private boolean fireImmune;

	protected FabricEntityTypeBuilder(MobCategory category, EntityType.EntityFactory<T> factory) {
		this.category = category;
		this.factory = factory;
	}

	public static <T extends Entity> FabricEntityTypeBuilder<T> create(MobCategory category, EntityType.EntityFactory<T> factory) {
		return new FabricEntityTypeBuilder<>(category, factory);
	}

	public static <T extends Entity> FabricEntityTypeBuilder<T> create(MobCategory category) {
		return new FabricEntityTypeBuilder<>(category, null);
	}

	public FabricEntityTypeBuilder<T> dimensions(EntityDimensions dimensions) {
		this.dimensions = dimensions;
		return this;
	}

	public FabricEntityTypeBuilder<T> trackRangeChunks(int range) {
		this.trackRangeChunks = range;
		return this;
	}

	public FabricEntityTypeBuilder<T> trackRangeBlocks(int range) {
		return trackRangeChunks((range + 15) / 16);
	}

	public FabricEntityTypeBuilder<T> trackedUpdateRate(int rate) {
		this.trackedUpdateRate = rate;
		return this;
	}

	public FabricEntityTypeBuilder<T> fireImmune() {
		this.fireImmune = true;
		return this;
	}

	public int trackRangeChunks() {
		return trackRangeChunks;
	}

	/**
	 * Only the factory, category, width and height reach the entity type here. Fabric's builder
	 * also passes on the tracking range, update rate and fire immunity, but this stub drops them.
	 */
	public EntityType<T> build() {
		return new EntityType<>(factory, category, dimensions.width(), dimensions.height());
	}
}
