// Stand-in for Minecraft's InteractionResult: what a use did, and whether it ends the interaction.
package net.minecraft.world;

public final class InteractionResult {
	public static final InteractionResult SUCCESS = new InteractionResult("SUCCESS", true, true);
	public static final InteractionResult SUCCESS_SERVER = new InteractionResult("SUCCESS_SERVER", true, true);
	public static final InteractionResult CONSUME = new InteractionResult("CONSUME", true, true);
	public static final InteractionResult FAIL = new InteractionResult("FAIL", false, true);
	public static final InteractionResult PASS = new InteractionResult("PASS", false, false);
	public static final InteractionResult TRY_WITH_EMPTY_HAND = new InteractionResult("TRY_WITH_EMPTY_HAND", false, false);
	private final String name;
	private final boolean consumes;
	private final boolean ends;

	private InteractionResult(String name, boolean consumes, boolean ends) {
		this.name = name;
		this.consumes = consumes;
		this.ends = ends;
	}

	public boolean consumesAction() {
		return consumes;
	}

	/** Whether later handlers are skipped: every result but PASS and TRY_WITH_EMPTY_HAND. */
	public boolean endsInteraction() {
		return ends;
	}

	/** Old form: a success that swings the hand on the client and is consumed on the server. */
	public static InteractionResult sidedSuccess(boolean clientSide) {
		return clientSide ? SUCCESS : CONSUME;
	}

	@Override
	public String toString() {
		return name;
	}
}
