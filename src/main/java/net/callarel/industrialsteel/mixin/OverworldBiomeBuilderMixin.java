/*
 * Weaves a fixed list of biomes from the ideas namespace into overworld surface biome placement.
 * Each addSurfaceBiome call bumps a counter held on the builder. On every seventh call, the biome
 * argument is swapped for the next list entry, cycling through the list, while all other calls
 * pass through unchanged.
 */
package net.callarel.industrialsteel.mixin;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.OverworldBiomeBuilder;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(OverworldBiomeBuilder.class)
abstract class OverworldBiomeBuilderMixin {
    /**
     * Order matters here: entries are handed out in this sequence, one per seventh surface entry,
     * and the sequence wraps after the 35th.
     */
    @Unique
    private static final List<ResourceKey<Biome>> IDEAS_BIOMES = List.of(
        ideas$biome("aurora_grove"),
        ideas$biome("copperwood_highlands"),
        ideas$biome("glassblossom_steppe"),
        ideas$biome("resonant_marsh"),
        ideas$biome("gravity_scar"),
        ideas$biome("viridilume_glowgrove"),
        ideas$biome("roselume_bloomwood"),
        ideas$biome("moonveil_moors"),
        ideas$biome("sunflare_savanna"),
        ideas$biome("fuchsiacap_thicket"),
        ideas$biome("skyveil_cloudwood"),
        ideas$biome("sunspark_meadow"),
        ideas$biome("zestcap_limegrove"),
        ideas$biome("seraphic_meadows"),
        ideas$biome("blushbloom_garden"),
        ideas$biome("ashenbell_fen"),
        ideas$biome("silvermist_birchwood"),
        ideas$biome("tidemist_marsh"),
        ideas$biome("violet_webcap_gloomwood"),
        ideas$biome("cobalt_crown_pines"),
        ideas$biome("umberknob_badlands"),
        ideas$biome("mossheart_wildwood"),
        ideas$biome("crimson_flare_barrens"),
        ideas$biome("voidcap_hollow"),
        ideas$biome("prismara_crystal_grove"),
        ideas$biome("earthstar_loamwood"),
        ideas$biome("amberleaf_forest"),
        ideas$biome("stormglass_coast"),
        ideas$biome("frostfire_peaks"),
        ideas$biome("redstone_scrublands"),
        ideas$biome("verdant_sinkholes"),
        ideas$biome("moonbirch_glade"),
        ideas$biome("roselume_vale"),
        ideas$biome("sunwood_steppe"),
        ideas$biome("skyveil_forest")
    );

    /**
     * Counts addSurfaceBiome calls on this builder instance. Nothing here resets it, so later
     * calls on the same builder continue the same cycle.
     */
    @Unique
    private int ideas$surfaceEntry;

    /**
     * argsOnly with index 8 selects the biome key parameter, and the value returned here replaces
     * it before the method body runs.
     */
    @ModifyVariable(method = "addSurfaceBiome", at = @At("HEAD"), argsOnly = true, index = 8)
    private ResourceKey<Biome> ideas$insertMushroomBiome(ResourceKey<Biome> original) {
        int entry = ideas$surfaceEntry++;
        // Example: entries 0, 7 and 14 pick list positions 0, 1 and 2, giving aurora_grove,
        // copperwood_highlands and glassblossom_steppe. Entry 245 gives 35 % 35 = 0, which returns
        // to aurora_grove.
        if (entry % 7 != 0) return original;
        return IDEAS_BIOMES.get((entry / 7) % IDEAS_BIOMES.size());
    }

    @Unique
    private static ResourceKey<Biome> ideas$biome(String path) {
        return ResourceKey.create(Registries.BIOME, Identifier.fromNamespaceAndPath("ideas", path));
    }
}
