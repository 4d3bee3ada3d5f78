/*
 * Declares a Minecraft client getter whose default body returns null unless overridden.
 */
package com.mitator.nemos.woodcutter.interfaces;

import net.minecraft.client.Minecraft;

public interface MinecraftClientGetter {

    default Minecraft nemosWoodcutter$getMinecraft() {
        return null;
    }
}
