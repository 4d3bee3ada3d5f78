/*
 * Presents a two-slot crusher container alongside the player's 27 main and 9 hotbar inventory
 * slots, and reads three synced integers as progress, maximum progress and remaining items. The
 * four-argument constructor wraps a CrusherBlockEntity. The three-argument one builds a local
 * two-slot container and a three-value data holder, locating access from the player's world and
 * position. Both delegate to the private constructor, which checks sizes, adds slots in a fixed
 * order and registers the data.
 */
package net.callarel.industrialsteel;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_3913;
import net.minecraft.class_3914;
import net.minecraft.class_3919;

public final class CrusherMenu extends class_1703 {
    private static final int CRUSHER_SLOTS = 2;
    private final class_1263 container;
    private final class_3913 data;
    private final class_3914 access;

    public CrusherMenu(int containerId, class_1661 playerInventory, class_2338 pos) {
        this(containerId, playerInventory, new class_1277(CRUSHER_SLOTS), new class_3919(3), class_3914.method_17392(playerInventory.field_7546.field_6002, pos));
    }

    public CrusherMenu(int containerId, class_1661 playerInventory, class_1263 container, class_3913 data) {
        // The container is cast to CrusherBlockEntity, so passing any other container type throws
        // ClassCastException.
        this(containerId, playerInventory, container, data, class_3914.method_17392(((CrusherBlockEntity) container).method_10997(), ((CrusherBlockEntity) container).method_11016()));
    }

    private CrusherMenu(int containerId, class_1661 playerInventory, class_1263 container, class_3913 data, class_3914 access) {
        super(IndustrialSteelMod.CRUSHER_MENU, containerId);
        // Size checks run before anything is stored, so an undersized container or data holder
        // fails here.
        method_17359(container, CRUSHER_SLOTS);
        method_17361(data, 3);
        this.container = container;
        this.data = data;
        this.access = access;

        // Slot order sets the indices: 0 is input, 1 is output and 2 onward is the player
        // inventory; method_7601 relies on CRUSHER_SLOTS as that boundary.
        method_7621(new class_1735(container, CrusherBlockEntity.INPUT_SLOT, 44, 35) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return IndustrialSteelMod.isCrusherInput(stack.method_7909());
            }
        });
        method_7621(new class_1735(container, CrusherBlockEntity.OUTPUT_SLOT, 116, 35) {
            @Override
            public boolean method_7680(class_1799 stack) {
                // Nothing can be placed into the output; items only come out.
                return false;
            }
        });

        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                // Adding 9 skips the hotbar indices, so row 1, column 2 maps to inventory index
                // 20, drawn at x 44, y 102.
                method_7621(new class_1735(playerInventory, column + row * 9 + 9, 8 + column * 18, 84 + row * 18));
            }
        }
        for (int column = 0; column < 9; column++) {
            method_7621(new class_1735(playerInventory, column, 8 + column * 18, 142));
        }
        method_17360(data);
        container.method_5435(playerInventory.field_7546);
    }

    public int getProgress() { return data.method_17390(0); }
    public int getMaxProgress() { return data.method_17390(1); }
    /**
     * Value 2 serves both as the running flag and as the remaining count.
     */
    public boolean isRunning() { return data.method_17390(2) > 0; }
    public int getRemainingItems() { return data.method_17390(2); }

    public boolean canStart() {
        if (isRunning()) return false;
        class_1799 input = container.method_5438(CrusherBlockEntity.INPUT_SLOT);
        class_1792 result = IndustrialSteelMod.crushingResult(input);
        if (result == null || input.method_7960()) return false;
        class_1799 output = container.method_5438(CrusherBlockEntity.OUTPUT_SLOT);
        // With an empty output, the whole input must fit one result stack: 40 inputs against a
        // maximum of 64 passes.
        if (output.method_7960()) return input.method_7947() <= new class_1799(result).method_7914();
        // With 50 of the result already present, 20 more inputs make 70, which exceeds 64 and
        // returns false.
        return output.method_7909() == result && output.method_7947() + input.method_7947() <= output.method_7914();
    }

    @Override
    public boolean method_7604(class_1657 player, int id) {
        // Only id 0 starts crushing, and only when backed by a CrusherBlockEntity; a plain local
        // container returns false.
        return id == 0 && container instanceof CrusherBlockEntity crusher && crusher.startCrushing();
    }

    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        class_1735 slot = field_7761.get(index);
        if (!slot.method_7681()) return class_1799.field_8037;
        class_1799 stack = slot.method_7677();
        class_1799 original = stack.method_7972();
        if (index < CRUSHER_SLOTS) {
            // Crusher items go to the player range, filling from its end.
            if (!method_7616(stack, CRUSHER_SLOTS, field_7761.size(), true)) return class_1799.field_8037;
        } else {
            // Player items may only go to the input slot, and only if that slot accepts them.
            if (!field_7761.get(CrusherBlockEntity.INPUT_SLOT).method_7680(stack)) return class_1799.field_8037;
            if (!method_7616(stack, CrusherBlockEntity.INPUT_SLOT, CrusherBlockEntity.INPUT_SLOT + 1, false)) return class_1799.field_8037;
        }
        if (stack.method_7960()) slot.method_7673(class_1799.field_8037);
        else slot.method_7668();
        // An unchanged count returns empty, which tells the caller nothing moved.
        if (stack.method_7947() == original.method_7947()) return class_1799.field_8037;
        slot.method_7667(player, stack);
        return original;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return method_17695(access, player, IndustrialSteelMod.CRUSHER);
    }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        // Closing pairs with the method_5435 call made at construction.
        container.method_5432(player);
    }
}
