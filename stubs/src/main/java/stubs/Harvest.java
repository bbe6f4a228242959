// The start of the NeoForge loader stand-in: starts the game, puts an item in a player's main hand
// and prints whether it harvests a block.
package stubs;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;

public final class Harvest {
    private Harvest() {
    }

    /** Arguments: an item id and a block id, such as minecraft:netherite_pickaxe immersiveores:vibranium_ore. */
    public static void main(String[] args) {
        MixinHost.start();
        Block block = BuiltInRegistries.BLOCK.getValue(Identifier.parse(args[1]));
        if (block == null) {
            System.err.println("no block has the id " + args[1]);
            System.exit(2);
        }
        Item item = BuiltInRegistries.ITEM.getValue(Identifier.parse(args[0]));
        Player player = new Player(item == null ? ItemStack.EMPTY : new ItemStack(item));
        boolean harvests = block.canHarvestBlock(block.defaultBlockState(), new BlockGetter() { }, new BlockPos(), player);
        System.out.println(args[0] + " on " + args[1] + ": " + harvests);
    }
}
