// Stand-in for Minecraft's StructureSet: structures that share one placement grid (spacing and separation in chunks).
package net.minecraft.world.level.levelgen.structure;

import java.util.List;

import net.minecraft.core.Holder;

public record StructureSet(List<Holder<Structure>> structures, int spacing, int separation, int salt) {
}
