/*
 * Registers a Fabric model variant provider that, on each model load, reads the blockstate files
 * of the mixed slab and mixed vertical slab, merges every copy found and, when the merged
 * definition passes two checks, wraps its model in SharedMultipart. Every non-inventory variant of
 * such a block then resolves to that one wrapper, so variants asking for equal bake settings share
 * one baked model.
 */
package net.callarel.industrialsteel;

import com.mojang.datafixers.util.Pair;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import net.fabricmc.fabric.api.client.model.ModelLoadingRegistry;
import net.minecraft.class_1058;
import net.minecraft.class_1087;
import net.minecraft.class_1088;
import net.minecraft.class_1100;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3298;
import net.minecraft.class_3665;
import net.minecraft.class_4590;
import net.minecraft.class_4730;
import net.minecraft.class_790;

public final class SharedMixedSlabModels {
    /**
     * Counts real bakes done by SharedMultipart since the provider last ran; cached returns are
     * not counted.
     */
    public static int sharedBakes;
    public static void register(){ModelLoadingRegistry.INSTANCE.registerVariantProvider((manager)->{
        // Reset here because base, and with it every wrapper's cache, is rebuilt on each load.
        sharedBakes=0; Map<class_2960,class_1100> base=new HashMap<>();
        for(class_2248 block:new class_2248[]{IndustrialSteelMod.MIXED_SLAB,IndustrialSteelMod.MIXED_VERTICAL_SLAB}){
            class_2960 blockId=class_2378.field_11146.method_10221(block);
            class_2960 path=new class_2960(blockId.method_12836(),"blockstates/"+blockId.method_12832()+".json");
            class_790.class_791 builder=new class_790.class_791(); builder.method_3426(block.method_9595());
            // Every resource at the path is parsed with the same builder, and an IOException
            // aborts the whole load as an UncheckedIOException.
            ArrayList<class_790> parts=new ArrayList<>(); for(class_3298 resource:manager.method_14489(path)) try(BufferedReader reader=resource.method_43039()){parts.add(class_790.method_3424(builder,reader));}catch(IOException ex){throw new UncheckedIOException(ex);}
            // A block with no blockstate resource gets no entry, so the provider returns null for
            // all its variants.
            if(parts.isEmpty())continue; class_790 combined=new class_790(parts); if(combined.method_3422()&&combined.method_3423().isEmpty())base.put(blockId,new SharedMultipart(combined.method_3421()));
        }
        // Drops the variant from the id, so two variants of the mixed slab both map to the single
        // wrapper stored under the block id.
        return (id,context)->id.method_4740().equals("inventory")?null:base.get(new class_2960(id.method_12836(),id.method_12832()));
    });}
    /** Bakes the multipart model once per rotation and uv-lock pair and reuses the result. */
    private static final class SharedMultipart implements class_1100 {
        private final class_1100 original; private final Map<Pair<class_4590,Boolean>,class_1087> baked=new HashMap<>(); SharedMultipart(class_1100 original){this.original=original;}
        public Collection<class_2960> method_4755(){return original.method_4755();}
        public Collection<class_4730> method_4754(Function<class_2960,class_1100> models,Set<Pair<String,String>> missing){return original.method_4754(models,missing);}
        /**
         * The cache key ignores loader, sprites and id, so a later call with the same rotation and
         * uv-lock returns the first baked result.
         */
        public class_1087 method_4753(class_1088 loader,Function<class_4730,class_1058> sprites,class_3665 settings,class_2960 id){Pair<class_4590,Boolean> key=Pair.of(settings.method_3509(),settings.method_3512());if(!baked.containsKey(key)){baked.put(key,original.method_4753(loader,sprites,settings,id));sharedBakes++;}return baked.get(key);}
    }
}
