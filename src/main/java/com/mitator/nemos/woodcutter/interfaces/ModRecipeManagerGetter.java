package com.mitator.nemos.woodcutter.interfaces;

import com.mitator.nemos.woodcutter.client.recipebook.ClientModRecipeManager;

/** Implemented by the client packet listener (through ClientPacketListenerMixin). */
public interface ModRecipeManagerGetter {

    ClientModRecipeManager nemosWoodcutter$getModRecipeManager();
}
