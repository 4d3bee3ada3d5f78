package com.mitator.nemos.woodcutter.mixin;

import com.mitator.nemos.woodcutter.interfaces.MinecraftClientGetter;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientCommonPacketListenerImpl;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

/**
 * Lets the client listeners hand out their Minecraft instance, which
 * ClientPacketListenerMixin needs to run the recipe update on the client thread.
 */
@Mixin(ClientCommonPacketListenerImpl.class)
public abstract class ClientCommonPacketListenerImplMixin implements MinecraftClientGetter {

    @Shadow
    @Final
    protected Minecraft minecraft;

    @Override
    public Minecraft nemosWoodcutter$getMinecraft() {
        return minecraft;
    }
}
