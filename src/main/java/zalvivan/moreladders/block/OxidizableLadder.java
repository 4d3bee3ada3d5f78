/*
 * Defines a block on class_2399 and class_5955 that keeps a fixed weather state given at
 * construction, returned by getAge. It asks for random ticks only while method_31639 finds a value
 * for the state, and passes each such tick to method_54764.
 */
package zalvivan.moreladders.block;

import net.minecraft.class_2338;
import net.minecraft.class_2399;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.minecraft.class_5955;

public class OxidizableLadder extends class_2399 implements class_5955 {
    private final class_5955.class_5811 weatherState;

    public OxidizableLadder(class_4970.class_2251 settings, class_5955.class_5811 weatherState) {
        super(settings);
        this.weatherState = weatherState;
    }

    @Override
    public boolean method_9542(class_2680 state) {
        // True only when method_31639 yields a value for this state, so a state with nothing after
        // it reports false.
        return method_31639(state).isPresent();
    }

    @Override
    public void method_9514(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
        // Forwards every random tick with the same arguments and adds no handling of its own.
        method_54764(state, level, pos, random);
    }

    public class_5955.class_5811 getAge() {
        return this.weatherState;
    }
}
