/*
 * Declares a plant block with no behaviour beyond its parent, plus the codec it reports.
 */
package net.callarel.industrialsteel;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_2261;
import net.minecraft.class_4970;

public final class NativePlantBlock extends class_2261 {
    /**
     * Built from the properties constructor, and method_53969 returns this shared instance.
     */
    public static final MapCodec<NativePlantBlock> CODEC = method_54094(NativePlantBlock::new);

    public NativePlantBlock(class_4970.class_2251 properties) {
        super(properties);
    }

    protected MapCodec<NativePlantBlock> method_53969() {
        return CODEC;
    }
}
