/*
 * Delays a 0 to 15 signal strength by a fixed one to eight ticks. observe records input changes as
 * timed entries in a queue ordered by due tick, and poll drains the entries that have come due and
 * returns the latest power. Both first call bind, which turns loaded relative offsets into
 * absolute ticks and shifts entries when the clock moves backwards. save and load carry the queue
 * as offsets from the current tick, so it survives a reload.
 */
package net.callarel.industrialsteel;

import java.util.ArrayDeque;
import java.util.OptionalInt;

/** Deterministic delayed signal passthrough. */
final class DelayedSignalBuffer {
	private final int delay;
	private final ArrayDeque<Change> pending = new ArrayDeque<>();
	private int input;
	private boolean initialized;
	/**
	 * Offset and power pairs from load, waiting for the next observe or poll to anchor them to a
	 * tick; null once bound.
	 */
	private int[] unbound;
	/**
	 * Tick seen by the last bind; MIN_VALUE means none yet, so no rebasing is attempted.
	 */
	private long lastTime = Long.MIN_VALUE;

	DelayedSignalBuffer(int delay) {
		if (delay < 1 || delay > 8) throw new IllegalArgumentException("Delay must be between one and eight ticks");
		this.delay = delay;
	}

	/** Adopts the existing output as the first observed input so it is not delayed. */
	boolean observe(int strength, long now, int existingOutput) {
		bind(now);
		// The first call returns true even when strength matches the adopted output.
		boolean changed = !initialized;
		if (!initialized) { input = clamp(existingOutput); initialized = true; }
		strength = clamp(strength);
		if (strength == input) return changed;
		input = strength;
		Change overdue = null;
		while (!pending.isEmpty() && pending.peekFirst().due() <= now) overdue = pending.removeFirst();
		if (overdue != null) pending.addFirst(new Change(now, overdue.power()));
		long due = now + delay;
		// At most one entry is kept per due tick; a later change scheduled for the same tick
		// replaces the earlier one.
		if (!pending.isEmpty() && pending.peekLast().due() == due) pending.removeLast();
		pending.addLast(new Change(due, strength));
		return true;
	}

	OptionalInt poll(long now) {
		bind(now);
		Change last = null;
		while (!pending.isEmpty() && pending.peekFirst().due() <= now) last = pending.removeFirst();
		return last == null ? OptionalInt.empty() : OptionalInt.of(last.power());
	}

	int input() { return input; }

	Saved save(long now) {
		// Loaded data that has not been bound yet is written back unchanged.
		if (unbound != null) return new Saved(input, initialized, unbound);
		int[] packed = new int[pending.size() * 2];
		int i = 0;
		for (Change change : pending) {
			// Stores the ticks remaining, clamped to 0 to delay; for example delay 4, now 100, due
			// 103, power 7 packs as 3, 7.
			packed[i++] = (int) Math.max(0, Math.min(delay, change.due() - now));
			packed[i++] = change.power();
		}
		return new Saved(input, initialized, packed);
	}

	void load(int savedInput, boolean savedInitialized, int[] packed) {
		pending.clear();
		unbound = null;
		initialized = false;
		input = 0;
		lastTime = Long.MIN_VALUE;
		// Any invalid input returns here and leaves the buffer reset: uninitialized, input 0,
		// nothing pending.
		if (savedInput < 0 || savedInput > 15 || packed.length % 2 != 0
				|| packed.length > 2 * (delay + 1) || (!savedInitialized && packed.length > 0)) return;
		int previous = -1;
		for (int i = 0; i < packed.length; i += 2) {
			int remaining = packed[i];
			int power = packed[i + 1];
			// Offsets must be non-decreasing, matching the queue's due order.
			if (remaining < previous || remaining < 0 || remaining > delay || power < 0 || power > 15) return;
			previous = remaining;
		}
		input = savedInput;
		initialized = savedInitialized;
		unbound = packed.clone();
	}

	private void bind(long now) {
		if (unbound != null) {
			for (int i = 0; i < unbound.length; i += 2) {
				long due = now + unbound[i];
				if (!pending.isEmpty() && pending.peekLast().due() == due) pending.removeLast();
				pending.addLast(new Change(due, unbound[i + 1]));
			}
			unbound = null;
		} else if (lastTime != Long.MIN_VALUE && now < lastTime) {
			var rebased = new ArrayDeque<Change>();
			for (Change change : pending) rebased.addLast(new Change(now + Math.max(0, change.due() - lastTime), change.power()));
			pending.clear();
			pending.addAll(rebased);
		}
		lastTime = now;
	}

	private static int clamp(int value) { return Math.max(0, Math.min(15, value)); }
	private record Change(long due, int power) {}
	record Saved(int input, boolean initialized, int[] pending) {
		/**
		 * The array is copied on construction and on each read, so callers never share the stored
		 * entries.
		 */
		Saved { pending = pending.clone(); }
		@Override public int[] pending() { return pending.clone(); }
	}
}
