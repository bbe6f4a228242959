/*
 * Checks which main-hand stacks harvest Immersive Ores' blocks once MixinHost has loaded the mod
 * through Mixin. Each case goes through harvests, which looks the block up by its immersiveores id
 * and asks its canHarvestBlock for a player holding that stack, with a blank level and position.
 */
package org.drasalin;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import stubs.MixinHost;

/** The mixins as the game applies them: through the loader stand-in, on the registered blocks. */
class HarvestTest {

    @BeforeAll
    static void start() {
        // Must run before any lookup: the Immersive Ores blocks and items are in the registries
        // only after the mod class loads, and a lookup before that gives null.
        MixinHost.start();
    }

    private static Identifier immersiveOres(String path) {
        return Identifier.fromNamespaceAndPath("immersiveores", path);
    }

    private static ItemStack immersiveOresItem(String path) {
        return new ItemStack(BuiltInRegistries.ITEM.getValue(immersiveOres(path)));
    }

    private static boolean harvests(ItemStack mainHand, String block) {
        Block target = BuiltInRegistries.BLOCK.getValue(immersiveOres(block));
        return target.canHarvestBlock(target.defaultBlockState(), new BlockGetter() { }, new BlockPos(), new Player(mainHand));
    }

    @Test
    void vanillaPickaxeIsDecidedByItsTiersTag() {
        assertTrue(harvests(new ItemStack(Items.NETHERITE_PICKAXE), "vibranium_ore"));
        assertFalse(harvests(new ItemStack(Items.DIAMOND_PICKAXE), "vibranium_ore"));
    }

    @Test
    void immersiveOresPickaxeIsMatchedByRegistryIdAndDecidedByItsTag() {
        assertTrue(harvests(immersiveOresItem("vulpus_pickaxe"), "enderium_ore"));
        assertFalse(harvests(immersiveOresItem("vibranium_pickaxe"), "enderium_ore"));
    }

    @Test
    void anythingElseFallsThroughToTheBlocksOwnRule() {
        // The hammer's immersiveores id passes the block's own namespace rule, while the empty
        // stack holds minecraft:air, which fails it.
        assertTrue(harvests(immersiveOresItem("vibranium_hammer"), "enderium_ore"));
        assertFalse(harvests(ItemStack.EMPTY, "enderium_ore"));
    }

    @Test
    void dataPackAddsToATierOnAllNineBlocks() {
        for (String metal : List.of("vibranium", "vulpus", "enderium")) {
            for (String block : List.of(metal + "_ore", metal + "_block", "raw_" + metal + "_block")) {
                // The block id is the failure message, so a failed check names which of the nine
                // blocks the iron pickaxe could not harvest.
                assertTrue(harvests(new ItemStack(Items.IRON_PICKAXE), block), block);
            }
        }
    }
}
