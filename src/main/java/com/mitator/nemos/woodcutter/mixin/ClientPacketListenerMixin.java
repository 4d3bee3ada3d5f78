/*
 * Mixes into class_634 a ClientModRecipeManager that starts from an empty woodcutting grouping and
 * is replaced each time a ClientboundUpdateRecipesPacket is handled. Callers read it through the
 * ModRecipeManagerGetter accessor, so they see the empty manager until the first packet is
 * handled, then the newest one.
 */
package com.mitator.nemos.woodcutter.mixin;

import com.mitator.nemos.woodcutter.client.recipebook.ClientModRecipeManager;
import com.mitator.nemos.woodcutter.interfaces.MinecraftClientGetter;
import com.mitator.nemos.woodcutter.interfaces.ModRecipeManagerGetter;
import com.mitator.nemos.woodcutter.network.protocol.game.ClientGamePacketListener;
import com.mitator.nemos.woodcutter.network.protocol.game.ClientboundUpdateRecipesPacket;
import com.mitator.nemos.woodcutter.recipe.display.WoodcuttingRecipeDisplay;

import net.minecraft.class_2535;
import net.minecraft.class_2600;
import net.minecraft.class_310;
import net.minecraft.class_634;
import net.minecraft.class_8673;
import net.minecraft.class_8675;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(class_634.class)
public abstract class ClientPacketListenerMixin extends class_8673 implements net.minecraft.class_2602, ClientGamePacketListener, ModRecipeManagerGetter {

    @Unique
    private ClientModRecipeManager nemosWoodcutter$modRecipeManager = new ClientModRecipeManager(WoodcuttingRecipeDisplay.Grouping.empty());

    protected ClientPacketListenerMixin(class_310 client, class_2535 connection, class_8675 connectionState) {
        super(client, connection, connectionState);
    }

    @Override
    public ClientModRecipeManager nemosWoodcutter$getModRecipeManager() {
        return nemosWoodcutter$modRecipeManager;
    }

    @Override
    public void nemosWoodcutter$handleUpdateRecipes(ClientboundUpdateRecipesPacket packet) {
        // The client comes from casting this object to MinecraftClientGetter, so the mixin target
        // must also implement that interface or the cast throws ClassCastException.
        class_310 minecraft = ((MinecraftClientGetter) this).nemosWoodcutter$getMinecraft();
        // The packet, this listener and the client go to class_2600.method_11074 first; the
        // manager swap below runs only if that call returns normally.
        class_2600.method_11074(packet, this, minecraft);
        // A fresh manager is built from the packet's grouping instead of changing the old one, so
        // a reference taken earlier from the getter keeps the previous recipes.
        nemosWoodcutter$modRecipeManager = new ClientModRecipeManager(packet.woodcuttingRecipes());
    }
}
