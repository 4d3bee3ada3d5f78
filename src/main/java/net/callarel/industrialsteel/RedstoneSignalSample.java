/*
 * An immutable redstone reading used for change detection, with six 4-bit face inputs packed into
 * one int each; the block state type is left generic.
 */
package net.callarel.industrialsteel;

record RedstoneSignalSample<S>(
  S state,
  int weakInputs,
  int directInputs,
  int best,
  int emitted,
  int directEmitted,
  int analog)
{
  // Each face occupies four bits of the packed value.
  static int packInput(
    final int packed,
    final int face,
    final int strength)
  {
    checkFace(face);
    final int shift = face * 4;
    // Clears the face's nibble, then ORs in the clamped strength. packInput(0, 2, 7) shifts by 8
    // and gives 0x700, and input(0x700, 2) returns 7.
    return (packed & ~(0xF << shift))
      | (net.minecraft.util.Mth.clamp(strength, 0, 15) << shift);
  }

  static int input(final int packed, final int face)
  {
    checkFace(face);
    return (packed >>> face * 4) & 0xF;
  }

  private static void checkFace(final int face)
  {
    if (face < 0 || face >= 6)
    {
      throw new IllegalArgumentException(
        "A redstone input face must be between 0 and 5");
    }
  }
}
