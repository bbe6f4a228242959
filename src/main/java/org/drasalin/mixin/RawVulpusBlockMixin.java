/*
 * Replaces the harvest check of the immersiveores target block class so that block tags in the
 * immersiveores_harvest namespace decide which pickaxe can harvest it. A single handler runs at
 * the start of canHarvestBlock and reads the player's main-hand item. It picks the one tag tied to
 * that pickaxe and returns whether the block state is in that tag, which skips the original
 * method. For any other held item it sets nothing, and the target's own logic decides.
 */
package org.drasalin.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * The target is named by a string, so this class needs no compile-time reference to it, and remap
 * = false means the class and method names are used exactly as written.
 */
@Mixin(
        targets = "com.blocklegend001.immersiveores.block.custom.vulpus.RawVulpusBlock",
        remap = false
)
public abstract class RawVulpusBlockMixin {

    /**
     * There is one tag per pickaxe tier, and tag contents come from data at runtime. A tag with no
     * entries, or one that no data defines, makes every check against it false, so that pickaxe
     * can never harvest the block.
     */
    private static final TagKey<Block> ALLOW_WOODEN = TagKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath("immersiveores_harvest", "allow_wooden"));
    private static final TagKey<Block> ALLOW_STONE = TagKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath("immersiveores_harvest", "allow_stone"));
    private static final TagKey<Block> ALLOW_COPPER = TagKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath("immersiveores_harvest", "allow_copper"));
    private static final TagKey<Block> ALLOW_IRON = TagKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath("immersiveores_harvest", "allow_iron"));
    private static final TagKey<Block> ALLOW_GOLD = TagKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath("immersiveores_harvest", "allow_gold"));
    private static final TagKey<Block> ALLOW_DIAMOND = TagKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath("immersiveores_harvest", "allow_diamond"));
    private static final TagKey<Block> ALLOW_NETHERITE = TagKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath("immersiveores_harvest", "allow_netherite"));
    private static final TagKey<Block> ALLOW_VIBRANIUM = TagKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath("immersiveores_harvest", "allow_vibranium"));
    private static final TagKey<Block> ALLOW_VULPUS = TagKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath("immersiveores_harvest", "allow_vulpus"));
    private static final TagKey<Block> ALLOW_ENDERIUM = TagKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath("immersiveores_harvest", "allow_enderium"));


    /**
     * Injecting at HEAD with cancellable lets this run before any target code, and setting a
     * return value on cir cancels the rest of canHarvestBlock.
     */
    @Inject(
            method = "canHarvestBlock",
            at = @At("HEAD"),
            cancellable = true,
            remap = false
    )
    private void configurableHarvest(BlockState state, BlockGetter level, BlockPos pos, Player player, CallbackInfoReturnable<Boolean> cir) {
        // Only the main hand is checked. An empty hand matches none of the branches, so the
        // original method runs.
        ItemStack item = player.getMainHandItem();

        // Each branch returns right after setting the value, so only one tag is consulted. For
        // example, an iron pickaxe on a block listed in allow_iron gives true, and the same block
        // missing from allow_iron gives false even if allow_diamond lists it.
        if (item.is(Items.WOODEN_PICKAXE)) {
            cir.setReturnValue(state.is(ALLOW_WOODEN));
            return;
        }
        if (item.is(Items.STONE_PICKAXE)) {
            cir.setReturnValue(state.is(ALLOW_STONE));
            return;
        }
        if (item.is(Items.COPPER_PICKAXE)) {
            cir.setReturnValue(state.is(ALLOW_COPPER));
            return;
        }
        if (item.is(Items.IRON_PICKAXE)) {
            cir.setReturnValue(state.is(ALLOW_IRON));
            return;
        }
        if (item.is(Items.GOLDEN_PICKAXE)) {
            cir.setReturnValue(state.is(ALLOW_GOLD));
            return;
        }
        if (item.is(Items.DIAMOND_PICKAXE)) {
            cir.setReturnValue(state.is(ALLOW_DIAMOND));
            return;
        }
        if (item.is(Items.NETHERITE_PICKAXE)) {
            cir.setReturnValue(state.is(ALLOW_NETHERITE));
            return;
        }
        // The mod's pickaxes are matched by registry id instead of an item constant, so no item
        // class from the other mod is referenced. The key is fetched again in each of these three
        // checks.
        if (BuiltInRegistries.ITEM.getKey(item.getItem()).equals(Identifier.fromNamespaceAndPath("immersiveores", "vibranium_pickaxe"))) {
            cir.setReturnValue(state.is(ALLOW_VIBRANIUM));
            return;
        }
        if (BuiltInRegistries.ITEM.getKey(item.getItem()).equals(Identifier.fromNamespaceAndPath("immersiveores", "vulpus_pickaxe"))) {
            cir.setReturnValue(state.is(ALLOW_VULPUS));
            return;
        }
        // This is the last mapping. If it also misses, cir is left untouched and the target's own
        // result stands, for example for a shovel or for a pickaxe from any other mod.
        if (BuiltInRegistries.ITEM.getKey(item.getItem()).equals(Identifier.fromNamespaceAndPath("immersiveores", "enderium_pickaxe"))) {
            cir.setReturnValue(state.is(ALLOW_ENDERIUM));
        }
    }
}
