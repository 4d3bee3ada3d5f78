/*
 * Collects entry callbacks under a tab key (a class_1761 or a class_2960 id) and runs them when
 * append is called with that key and a stack list. Callers get an Event from modifyEntriesEvent
 * and register callbacks on it before append runs. append wraps the caller's list in Entries,
 * which writes into that list in place and skips stacks already present.
 */
package net.callarel.industrialsteel.legacy;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.callarel.industrialsteel.IdeasCatalogue;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_1935;
import net.minecraft.class_2960;

public final class NativeItemGroupEvents {
    /**
     * Insertion order is kept, so callbacks run in registration order and keys in the order they
     * were first registered.
     */
    private static final Map<Object, List<ModifyEntries>> CALLBACKS = new LinkedHashMap<>();

    @FunctionalInterface
    public interface ModifyEntries {
        void modify(Entries entries);
    }

    public record Event(Object key) {
        public void register(ModifyEntries callback) {
            // A null key, such as NativeCreativeTabs.OP_BLOCKS, discards the callback without
            // error.
            if (key != null) {
                CALLBACKS.computeIfAbsent(key, ignored -> new ArrayList<>()).add(callback);
            }
        }
    }

    public static Event modifyEntriesEvent(class_1761 tab) {
        return new Event(tab);
    }

    public static Event modifyEntriesEvent(class_2960 id) {
        return new Event(id);
    }

    public static void append(Object key, List<class_1799> stacks) {
        Entries entries = new Entries(stacks);
        // This is an identity check, so only the field_7915 instance takes this branch; a
        // class_2960 key never does.
        if (key == class_1761.field_7915) {
            // Every callback under every key writes into this one list. The catalogue stacks are
            // added after them, and accept filters out any stack already listed.
            CALLBACKS.values().forEach(list -> list.forEach(callback -> callback.modify(entries)));
            // This tab receives every registered entry plus the full catalogue.
            IdeasCatalogue.stacks().forEach(entries::accept);
        } else {
            // A key with no callbacks leaves the list unchanged.
            CALLBACKS.getOrDefault(key, List.of()).forEach(callback -> callback.modify(entries));
        }
    }

    public static final class Entries {
        private final List<class_1799> stacks;

        Entries(List<class_1799> stacks) {
            this.stacks = stacks;
        }

        public void accept(class_1935 item) {
            accept(new class_1799(item));
        }

        public void accept(class_1799 stack) {
            // Empty stacks, and stacks that method_31577 finds equal to one already listed, are
            // skipped. Otherwise the result of method_7972 is stored, not the argument.
            if (!stack.method_7960() && stacks.stream().noneMatch(old -> class_1799.method_31577(old, stack))) {
                stacks.add(stack.method_7972());
            }
        }

        /**
         * Does nothing if an equal stack is already listed. Otherwise it inserts after the last
         * stack whose item matches anchor: with [A, B, A] and anchor A, the new stack goes to
         * index 3. If no anchor is present, it falls back to accept.
         */
        public void addAfter(class_1935 anchor, class_1935 item) {
            class_1799 stack = new class_1799(item);
            if (stacks.stream().anyMatch(old -> class_1799.method_31577(old, stack))) {
                return;
            }
            // Scanning from the end makes the last matching anchor win.
            for (int i = stacks.size() - 1; i >= 0; i--) {
                if (stacks.get(i).method_31574(anchor.method_8389())) {
                    stacks.add(i + 1, stack);
                    return;
                }
            }
            accept(stack);
        }
    }

    private NativeItemGroupEvents() {
    }
}
