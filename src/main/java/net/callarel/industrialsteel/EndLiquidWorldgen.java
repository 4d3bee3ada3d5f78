/*
 * Registers the voidbrine pool feature type and adds two placed lake features to every End biome
 * in the lakes decoration step. The placed features are named only by key, so their configuration
 * and placement come from the loaded placed-feature data. That data must exist for generation to
 * resolve them.
 */
package net.callarel.industrialsteel;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public final class EndLiquidWorldgen implements ModInitializer {
    private static final ResourceKey<PlacedFeature> VOIDCAP_INFUSION_LAKE = ResourceKey.create(
            Registries.PLACED_FEATURE,
            Identifier.fromNamespaceAndPath("ideas", "voidcap_infusion_lake")
    );
    private static final ResourceKey<PlacedFeature> VOIDCAP_INFUSION_LAKE_EMBEDDED = ResourceKey.create(
            Registries.PLACED_FEATURE,
            Identifier.fromNamespaceAndPath("ideas", "voidcap_infusion_lake_embedded")
    );

    @Override
    public void onInitialize() {
        // Registered as ideas:voidbrine_pool, the id that configured-feature data uses to refer to
        // this feature type.
        Registry.register(
                BuiltInRegistries.FEATURE,
                Identifier.fromNamespaceAndPath("ideas", "voidbrine_pool"),
                new VoidbrinePoolFeature()
        );
        // Both keys target the same biomes and step, and each is added as its own feature.
        BiomeModifications.addFeature(
                BiomeSelectors.foundInTheEnd(),
                GenerationStep.Decoration.LAKES,
                VOIDCAP_INFUSION_LAKE
        );
        BiomeModifications.addFeature(
                BiomeSelectors.foundInTheEnd(),
                GenerationStep.Decoration.LAKES,
                VOIDCAP_INFUSION_LAKE_EMBEDDED
        );
    }
}
