/*
 * Sets up client-side rendering for items from several namespaces, run once through register. It
 * first adds the atlas sprites and the spear model, then registers color providers, built-in chest
 * renderers, a bundle fill predicate and colored water bucket tints. Every item id goes through
 * item, which throws on an unknown id, so register must run after those items exist, and one
 * missing id stops every registration after it. The tint table pairs a default color for each
 * layer with a flag saying whether a color stored on the stack may override it.
 */
package net.callarel.industrialsteel;

import dev.jaldanex.content.ModDyeColors;

import net.fabricmc.fabric.api.client.model.ModelLoadingRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.fabricmc.fabric.api.object.builder.v1.client.model.FabricModelPredicateProviderRegistry;
import net.minecraft.class_1087;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2378;
import net.minecraft.class_2586;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_5537;

public final class NativeItemRendering {
    public static class_1087 spearInHand;

    public static final class_2960 SPEAR_MODEL =
            new class_2960("ideas", "item/shrogium_spear_in_hand");

    public static void register() {
        // NativeAtlasRegistration.register is called from here, so calling it separately as well
        // would add its atlas callbacks twice.
        NativeAtlasRegistration.register();
        // The spear's in-hand model is no block or item model, so it is baked only when named here.
        ModelLoadingRegistry.INSTANCE.registerModelProvider((manager, out) -> out.accept(SPEAR_MODEL));
        // Map items tint layer 0 with -1 and layer 1 with a fixed color, and neither layer reads a
        // stack color because both flags are false.
        tint("ideas:ancient_city_map", new int[]{-1, 4603950}, new boolean[]{false, false});
        tint("ideas:ashenbell_infusion_bottle", new int[]{-12103854}, new boolean[]{false});
        tint("ideas:blushbloom_infusion_bottle", new int[]{-816214}, new boolean[]{false});
        tint("ideas:buried_treasure_map", new int[]{-1, 4603950}, new boolean[]{false, false});
        // Chromatic blocks share one default color and set the flag, so a color stored on the
        // stack replaces that default.
        tint("ideas:chromatic_bricks", new int[]{-10958888}, new boolean[]{true});
        tint("ideas:chromatic_concrete", new int[]{-10958888}, new boolean[]{true});
        tint("ideas:chromatic_planks", new int[]{-10958888}, new boolean[]{true});
        tint("ideas:chromatic_terracotta", new int[]{-10958888}, new boolean[]{true});
        tint("ideas:chromatic_wool", new int[]{-10958888}, new boolean[]{true});
        tint("ideas:cobalt_crown_infusion_bottle", new int[]{-12827478}, new boolean[]{false});
        tint("ideas:crimson_flare_infusion_bottle", new int[]{-5231066}, new boolean[]{false});
        tint("ideas:desert_pyramid_map", new int[]{-1, 4603950}, new boolean[]{false, false});
        tint("ideas:desert_village_map", new int[]{-1, 4603950}, new boolean[]{false, false});
        tint("ideas:earthstar_infusion_bottle", new int[]{-4618417}, new boolean[]{false});
        // The dye vial mixes both cases: layer 0 is always -1, and layer 1 shows the stack's color
        // or falls back to -10958888.
        tint("ideas:filled_dye_vial", new int[]{-1, -10958888}, new boolean[]{false, true});
        tint("ideas:fuchsiacap_infusion_bottle", new int[]{-3715395}, new boolean[]{false});
        tint("ideas:jungle_explorer_map", new int[]{-1, 4603950}, new boolean[]{false, false});
        tint("ideas:mineshaft_map", new int[]{-1, 4603950}, new boolean[]{false, false});
        tint("ideas:moonveil_infusion_bottle", new int[]{-393218}, new boolean[]{false});
        tint("ideas:mossheart_infusion_bottle", new int[]{-10585066}, new boolean[]{false});
        tint("ideas:neon_infusion_bottle", new int[]{-12976364}, new boolean[]{false});
        tint("ideas:ocean_explorer_map", new int[]{-1, 4603950}, new boolean[]{false, false});
        tint("ideas:pink_neon_infusion_bottle", new int[]{-55089}, new boolean[]{false});
        tint("ideas:plains_village_map", new int[]{-1, 4603950}, new boolean[]{false, false});
        tint("ideas:prismara_infusion_bottle", new int[]{-8394753}, new boolean[]{false});
        tint("ideas:savanna_village_map", new int[]{-1, 4603950}, new boolean[]{false, false});
        tint("ideas:silvermist_infusion_bottle", new int[]{-6447721}, new boolean[]{false});
        tint("ideas:skyveil_infusion_bottle", new int[]{-12930086}, new boolean[]{false});
        tint("ideas:snowy_village_map", new int[]{-1, 4603950}, new boolean[]{false, false});
        tint("ideas:sunflare_infusion_bottle", new int[]{-425955}, new boolean[]{false});
        tint("ideas:sunspark_infusion_bottle", new int[]{-75715}, new boolean[]{false});
        tint("ideas:swamp_explorer_map", new int[]{-1, 4603950}, new boolean[]{false, false});
        tint("ideas:taiga_village_map", new int[]{-1, 4603950}, new boolean[]{false, false});
        tint("ideas:tidemist_infusion_bottle", new int[]{-15295332}, new boolean[]{false});
        tint("ideas:umberknob_infusion_bottle", new int[]{-8170446}, new boolean[]{false});
        tint("ideas:violet_webcap_infusion_bottle", new int[]{-7785800}, new boolean[]{false});
        tint("ideas:voidcap_infusion_bottle", new int[]{-14869215}, new boolean[]{false});
        tint("ideas:warm_ocean_ruins_map", new int[]{-1, 4603950}, new boolean[]{false, false});
        tint("ideas:woodland_explorer_map", new int[]{-1, 4603950}, new boolean[]{false, false});
        tint("ideas:zestcap_infusion_bottle", new int[]{-8337633}, new boolean[]{false});
        // Each chest item gets a built-in renderer that draws a block entity.
        chest("lolmcv:acacia_chest");
        chest("lolmcv:acacia_trapped_chest");
        chest("lolmcv:amberwood_chest");
        chest("lolmcv:amberwood_trapped_chest");
        chest("lolmcv:aurora_chest");
        chest("lolmcv:aurora_trapped_chest");
        chest("lolmcv:baobab_chest");
        chest("lolmcv:baobab_trapped_chest");
        chest("lolmcv:birch_chest");
        chest("lolmcv:birch_trapped_chest");
        chest("lolmcv:copperwood_chest");
        chest("lolmcv:copperwood_trapped_chest");
        chest("lolmcv:crimson_chest");
        chest("lolmcv:crimson_trapped_chest");
        chest("lolmcv:dark_oak_chest");
        chest("lolmcv:dark_oak_trapped_chest");
        chest("lolmcv:frostpine_chest");
        chest("lolmcv:frostpine_trapped_chest");
        chest("lolmcv:glassbark_chest");
        chest("lolmcv:glassbark_trapped_chest");
        chest("lolmcv:jungle_chest");
        chest("lolmcv:jungle_trapped_chest");
        chest("lolmcv:mangrove_chest");
        chest("lolmcv:mangrove_trapped_chest");
        chest("lolmcv:moonbirch_chest");
        chest("lolmcv:moonbirch_trapped_chest");
        chest("lolmcv:oak_chest");
        chest("lolmcv:oak_trapped_chest");
        chest("lolmcv:resonant_willow_chest");
        chest("lolmcv:resonant_willow_trapped_chest");
        chest("lolmcv:roselume_chest");
        chest("lolmcv:roselume_trapped_chest");
        chest("lolmcv:skyveil_chest");
        chest("lolmcv:skyveil_trapped_chest");
        chest("lolmcv:spruce_chest");
        chest("lolmcv:spruce_trapped_chest");
        chest("lolmcv:stormwood_chest");
        chest("lolmcv:stormwood_trapped_chest");
        chest("lolmcv:sunwood_chest");
        chest("lolmcv:sunwood_trapped_chest");
        chest("lolmcv:warped_chest");
        chest("lolmcv:warped_trapped_chest");
        bundle("jaldanex:aconite_bundle");
        bundle("jaldanex:beige_bundle");
        bundle("jaldanex:lavender_bundle");
        bundle("jaldanex:maroon_bundle");
        bundle("jaldanex:mint_bundle");
        bundle("jaldanex:navy_bundle");
        bundle("jaldanex:olive_bundle");
        bundle("jaldanex:peach_bundle");
        // Only colored waters whose color is in ModDyeColors.ALL get a tint, and other buckets get
        // no provider from this loop.
        for (ColoredWaterMod.Content water : ColoredWaterMod.all()) {
            if (ModDyeColors.ALL.contains(water.color())) {
                // Layer 0 gets the color's RGB with alpha forced to 0xff, and every other layer
                // returns -1. The loop variable is captured fresh on each pass, so each bucket
                // keeps its own color.
                ColorProviderRegistry.ITEM.register((stack, layer) -> layer == 0
                        ? 0xff000000 | NativeItemColors.rgb(water.color()) : -1, water.bucket());
            }
        }
    }

    /**
     * Checks that the id is in the registry before calling method_10223, so an unknown id fails
     * with an IllegalStateException that names it.
     */
    private static class_1792 item(String id) {
        class_2960 key = new class_2960(id);
        if (!class_2378.field_11142.method_10250(key)) {
            throw new IllegalStateException("Missing native item " + id);
        }
        return class_2378.field_11142.method_10223(key);
    }

    /**
     * Registers a color provider for one item. defaults holds a color for each tint layer, and
     * dyed says for each layer whether a color read from the stack may replace it. Layers outside
     * defaults return -1. dyed is indexed by every layer that is in range for defaults, so it must
     * be at least as long. Example: for chromatic_wool, layer 0 with a stored 0x3366CC returns
     * 0xFF3366CC, and layer 0 without a stored color returns -10958888.
     */
    private static void tint(String id, int[] defaults, boolean[] dyed) {
        ColorProviderRegistry.ITEM.register((stack, layer) -> {
            if (layer < 0 || layer >= defaults.length) {
                return -1;
            }
            Integer color = NativeItemColors.read(stack);
            // OR-ing with 0xff000000 forces the top byte to 0xff whatever the stored value holds
            // there.
            return dyed[layer] && color != null ? 0xff000000 | color : defaults[layer];
        }, item(id));
    }

    /**
     * Builds one block entity from the block's default state at class_2338.field_10980 when
     * register runs, and every render of the item draws that same entity, since the lambda ignores
     * the stack and the transform. The item must be a class_1747 whose block is a class_2343, or
     * the casts throw ClassCastException.
     */
    private static void chest(String id) {
        class_1792 item = item(id);
        class_2248 block = ((class_1747)item).method_7711();
        class_2586 entity = ((class_2343)block).method_10123(class_2338.field_10980, block.method_9564());
        BuiltinItemRendererRegistry.INSTANCE.register(item, (stack, transform, poses, buffers, light, overlay) ->
                class_310.method_1551().method_31975()
                        .method_23077(entity, poses, buffers, light, overlay));
    }

    /**
     * The filled predicate's value is whatever class_5537.method_31561 returns for the stack.
     */
    private static void bundle(String id) {
        FabricModelPredicateProviderRegistry.register(item(id), new class_2960("filled"),
                (stack, level, entity, seed) -> class_5537.method_31561(stack));
    }
}
