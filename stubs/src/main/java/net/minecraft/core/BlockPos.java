// Stand-in for Minecraft's BlockPos, which is not served here: the mixins only pass it on.
package net.minecraft.core;

public class BlockPos {
}
