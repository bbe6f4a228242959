// Stand-in for Minecraft's Registries, which is not served here: it names the block registry
// itself rather than its key, which is all that TagKey.create needs of it.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.level.block.Block;

public final class Registries {
    public static final Registry<Block> BLOCK = BuiltInRegistries.BLOCK;

    private Registries() {
    }
}
