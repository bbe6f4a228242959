// Stand-in for Minecraft's BlockGetter, which is not served here: the mixins only pass it on.
package net.minecraft.world.level;

public interface BlockGetter {
}
