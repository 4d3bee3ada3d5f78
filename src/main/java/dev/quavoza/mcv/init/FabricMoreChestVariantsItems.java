package dev.quavoza.mcv.init;

import net.minecraft.world.item.Item;

/** The chest items; each is registered together with its block in FabricMoreChestVariantsBlocks. */
public final class FabricMoreChestVariantsItems {

    public static final Item OAK_CHEST_I = FabricMoreChestVariantsBlocks.OAK_CHEST.asItem();

    private FabricMoreChestVariantsItems() {}
}
