// Stand-in for Immersive Ores' mod class, which is not served here: when it loads, it registers the
// nine blocks that the mixins target, its three pickaxes and a hammer.
package com.blocklegend001.immersiveores;

import com.blocklegend001.immersiveores.block.custom.enderium.EnderiumBlock;
import com.blocklegend001.immersiveores.block.custom.enderium.EnderiumOre;
import com.blocklegend001.immersiveores.block.custom.enderium.RawEnderiumBlock;
import com.blocklegend001.immersiveores.block.custom.vibranium.RawVibraniumBlock;
import com.blocklegend001.immersiveores.block.custom.vibranium.VibraniumBlock;
import com.blocklegend001.immersiveores.block.custom.vibranium.VibraniumOre;
import com.blocklegend001.immersiveores.block.custom.vulpus.RawVulpusBlock;
import com.blocklegend001.immersiveores.block.custom.vulpus.VulpusBlock;
import com.blocklegend001.immersiveores.block.custom.vulpus.VulpusOre;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public final class ImmersiveOres {
    public static final String MOD_ID = "immersiveores";

    static {
        Registry.register(BuiltInRegistries.BLOCK, id("vibranium_ore"), new VibraniumOre());
        Registry.register(BuiltInRegistries.BLOCK, id("vibranium_block"), new VibraniumBlock());
        Registry.register(BuiltInRegistries.BLOCK, id("raw_vibranium_block"), new RawVibraniumBlock());
        Registry.register(BuiltInRegistries.BLOCK, id("vulpus_ore"), new VulpusOre());
        Registry.register(BuiltInRegistries.BLOCK, id("vulpus_block"), new VulpusBlock());
        Registry.register(BuiltInRegistries.BLOCK, id("raw_vulpus_block"), new RawVulpusBlock());
        Registry.register(BuiltInRegistries.BLOCK, id("enderium_ore"), new EnderiumOre());
        Registry.register(BuiltInRegistries.BLOCK, id("enderium_block"), new EnderiumBlock());
        Registry.register(BuiltInRegistries.BLOCK, id("raw_enderium_block"), new RawEnderiumBlock());
        // These four are bare Items with no tool properties, while the mod registers real tools;
        // here only their registry ids and identities tell them apart.
        Registry.register(BuiltInRegistries.ITEM, id("vibranium_pickaxe"), new Item());
        Registry.register(BuiltInRegistries.ITEM, id("vulpus_pickaxe"), new Item());
        Registry.register(BuiltInRegistries.ITEM, id("enderium_pickaxe"), new Item());
        Registry.register(BuiltInRegistries.ITEM, id("vibranium_hammer"), new Item());
    }

    private ImmersiveOres() {
    }

    private static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }
}
