// Stand-in for Minecraft's ProfilerFiller: marks sections of work for the profiler (records nothing here).
package net.minecraft.util.profiling;

public interface ProfilerFiller {
	ProfilerFiller EMPTY = new ProfilerFiller() {
	};

	default void push(String name) {
	}

	default void pop() {
	}

	default void popPush(String name) {
		pop();
		push(name);
	}
}
