/*
 * Sets up client-side rendering when the client initializes: block layers and item rendering
 * through the Native helpers, a tint source for painted blocks and the dye basin, the crusher
 * screen, capybara model layers and renderer, and a wrapper around baked block models. Each entry
 * in IndustrialSteelMod.MUSHROOMS then gets a mooshroom renderer, two tinted fluid pairs and a
 * torch particle factory, with the output fluid coloured as a darker copy of the variant colour.
 */
package net.callarel.industrialsteel;

import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.client.render.fluid.v1.FluidRenderHandlerRegistry;
import net.fabricmc.fabric.api.client.render.fluid.v1.SimpleFluidRenderHandler;
import net.fabricmc.fabric.api.client.rendering.v1.BlockColorRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.client.color.block.BlockTintSource;
import net.minecraft.client.renderer.block.BlockAndTintGetter;
import net.minecraft.class_11515;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3611;
import net.minecraft.class_3929;
import net.minecraft.class_687;

/// Client-side registrations for Industrial Steel: screens, entity renderers,
/// block models, fluid rendering and particles.
public final class IndustrialSteelClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        NativeBlockLayers.register();
        NativeItemRendering.register();
        // Painted blocks and the dye basin are tinted with the RGB colour their block entity hands on
        // as render data, drawn opaque.
        BlockTintSource painted = new BlockTintSource() {
            @Override
            public int color(class_2680 state) {
                // Without a world position the tint is -1, all bits set, i.e. 0xFFFFFFFF.
                return -1;
            }

            @Override
            public int colorInWorld(class_2680 state, BlockAndTintGetter level, class_2338 pos) {
                // The render data must be a non-null Integer for the unboxing to succeed; OR-ing
                // sets full alpha, e.g. 0x3366CC becomes 0xFF3366CC.
                return 0xFF000000 | (Integer) level.getBlockEntityRenderData(pos);
            }
        };
        BlockColorRegistry.register(List.of(painted), JaldaNexPort.DYE_BASIN);
        BlockColorRegistry.register(List.of(painted), JaldaNexPort.CHROMATIC_BLOCKS.toArray(class_2248[]::new));
        class_3929.method_17542(IndustrialSteelMod.CRUSHER_MENU, CrusherScreen::new);
        EntityModelLayerRegistry.registerModelLayer(CapybaraModel.ADULT_LAYER, CapybaraModel::createBodyLayer);
        EntityModelLayerRegistry.registerModelLayer(CapybaraModel.BABY_LAYER, CapybaraModel::createBabyLayer);
        EntityRendererRegistry.register(IndustrialSteelMod.CAPYBARA, CapybaraRenderer::new);
        // The wrapper is applied to every block model after baking, not only to the chromatic
        // blocks.
        ModelLoadingPlugin.register(context -> context.modifyBlockModelAfterBake().register(
                (model, modelContext) -> new ChromaticBlockStateModel(model)));
        for (MushroomContent mushroom : IndustrialSteelMod.MUSHROOMS.values()) {
            EntityRendererRegistry.register(mushroom.mooshroom, context -> new VariantMooshroomRenderer(context, mushroom));
            registerFluidPair(mushroom.infusionSource, mushroom.infusionFlowing, mushroom.infusion, mushroom.variant.color());
            // Output fluid uses the variant colour at 68%: for 0xC06030 the channels go
            // 192*0.68=130.56→131, 96*0.68=65.28→65, 48*0.68=32.64→33, giving 0x834121.
            registerFluidPair(mushroom.outputSource, mushroom.outputFlowing, mushroom.outputLiquid, darken(mushroom.variant.color(), 0.68F));
            ParticleFactoryRegistry.getInstance().register(mushroom.torchParticle, sprites -> new class_687.class_688(sprites));
        }
    }

    private static void registerFluidPair(class_3611 source, class_3611 flowing, class_2248 block, int color) {
        // Alpha is forced to 0xFF so the tint uses the colour as given; the transparency flag and
        // the putFluids call on class_11515.field_60926 cover both the source and flowing fluid.
        FluidRenderHandlerRegistry.INSTANCE.register(source, flowing, SimpleFluidRenderHandler.coloredWater(0xFF000000 | color));
        FluidRenderHandlerRegistry.INSTANCE.setBlockTransparency(block, true);
        BlockRenderLayerMap.putFluids(class_11515.field_60926, source, flowing);
    }

    /**
     * Each of the three low bytes is scaled and rounded separately and any alpha byte is dropped;
     * channels stay within 0..255 only while factor is between 0 and 1.
     */
    private static int darken(int color, float factor) {
        int red = Math.round(((color >> 16) & 0xFF) * factor);
        int green = Math.round(((color >> 8) & 0xFF) * factor);
        int blue = Math.round((color & 0xFF) * factor);
        return (red << 16) | (green << 8) | blue;
    }

}
