// Stand-in for Minecraft's Items, which is not served here: air and the seven vanilla pickaxes.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class Items {
    public static final Item AIR = register("air");
    public static final Item WOODEN_PICKAXE = register("wooden_pickaxe");
    public static final Item STONE_PICKAXE = register("stone_pickaxe");
    public static final Item COPPER_PICKAXE = register("copper_pickaxe");
    public static final Item IRON_PICKAXE = register("iron_pickaxe");
    public static final Item GOLDEN_PICKAXE = register("golden_pickaxe");
    public static final Item DIAMOND_PICKAXE = register("diamond_pickaxe");
    public static final Item NETHERITE_PICKAXE = register("netherite_pickaxe");

    private Items() {
    }

    private static Item register(String name) {
        // A bare Item with no properties, unlike Minecraft, where each item is built from its
        // properties.
        return Registry.register(BuiltInRegistries.ITEM, Identifier.fromNamespaceAndPath("minecraft", name), new Item());
    }
}
