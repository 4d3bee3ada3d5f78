/*
 * Mixin that adds the mod's ClientGamePacketListener interface, with its recipe-update handler, to
 * the game's client packet listener.
 */
package com.mitator.nemos.woodcutter.mixin;

import net.minecraft.network.protocol.game.ClientGamePacketListener;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(ClientGamePacketListener.class)
public interface ClientGamePacketListenerMixin extends com.mitator.nemos.woodcutter.network.protocol.game.ClientGamePacketListener {
}
