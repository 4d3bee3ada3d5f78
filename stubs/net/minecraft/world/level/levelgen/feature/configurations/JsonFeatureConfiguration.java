// Stand-in for a data-defined feature configuration: the "config" object of a configured feature file, read by the vanilla feature types.
package net.minecraft.world.level.levelgen.feature.configurations;

import com.google.gson.JsonObject;

public record JsonFeatureConfiguration(JsonObject json) implements FeatureConfiguration {
}
