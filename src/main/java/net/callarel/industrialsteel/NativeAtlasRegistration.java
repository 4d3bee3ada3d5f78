/*
 * Adds extra sprite ids to two texture atlases through Fabric's ClientSpriteRegistryCallback,
 * which runs each registered lambda as its atlas is stitched. One atlas gets a shulker sprite for
 * each color in ModDyeColors.ALL. The other gets every lolmcv chest texture found under
 * textures/entity/chest.
 */
package net.callarel.industrialsteel;

import dev.jaldanex.content.ModDyeColors;

import java.util.Map;

import net.fabricmc.fabric.api.event.client.ClientSpriteRegistryCallback;
import net.minecraft.class_1767;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3298;
import net.minecraft.class_4722;

public final class NativeAtlasRegistration {
    public static void register() {
        ClientSpriteRegistryCallback.event(class_4722.field_21704).register((atlas, registry) -> {
            for (class_1767 color : ModDyeColors.ALL) {
                // Ids take the form jaldanex:entity/shulker/shulker_ followed by the string that
                // method_7792 returns for the color.
                registry.register(new class_2960("jaldanex", "entity/shulker/shulker_" + color.method_7792()));
            }
        });

        ClientSpriteRegistryCallback.event(class_4722.field_21709).register((atlas, registry) -> {
            Map<class_2960, class_3298> textures = class_310.method_1551().method_1478()
                    .method_14488("textures/entity/chest", id -> id.method_12836().equals("lolmcv") && id.method_12832().endsWith(".png"));
            for (class_2960 texture : textures.keySet()) {
                // Example: lolmcv:textures/entity/chest/oak.png becomes lolmcv:entity/chest/oak,
                // because the first 9 characters and the last 4 are cut.
                String path = texture.method_12832();
                // Strip the leading "textures/" and the trailing ".png" to get the sprite id
                registry.register(new class_2960(texture.method_12836(), path.substring(9, path.length() - 4)));
            }
        });
    }

    private NativeAtlasRegistration() {
    }
}
