/*
 * Makes block tags decide which pickaxes can harvest the target block, overriding its own rule.
 * Before canHarvestBlock runs, the handler looks at the player's main-hand item and, if it is one
 * of ten known pickaxes, returns whether the block state belongs to that pickaxe's tag. Returning
 * a value this way cancels the original method. Unrecognized items and an empty hand fall through
 * to the target's own logic.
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
 * remap = false means the target class and method names are not translated through any mapping and
 * must match the target exactly.
 */
@Mixin(targets = "com.blocklegend001.immersiveores.block.custom.enderium.EnderiumOre", remap = false)
public abstract class EnderiumOreMixin {

    /**
     * Each pickaxe has its own tag. Harvesting is allowed only when the block state is listed in
     * the matching tag, so an unlisted block is refused for that pickaxe.
     */
    private static final TagKey<Block> ALLOW_WOODEN =
            TagKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath("immersiveores_harvest", "allow_wooden"));
    private static final TagKey<Block> ALLOW_STONE =
            TagKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath("immersiveores_harvest", "allow_stone"));
    private static final TagKey<Block> ALLOW_COPPER =
            TagKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath("immersiveores_harvest", "allow_copper"));
    private static final TagKey<Block> ALLOW_IRON =
            TagKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath("immersiveores_harvest", "allow_iron"));
    private static final TagKey<Block> ALLOW_GOLD =
            TagKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath("immersiveores_harvest", "allow_gold"));
    private static final TagKey<Block> ALLOW_DIAMOND =
            TagKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath("immersiveores_harvest", "allow_diamond"));
    private static final TagKey<Block> ALLOW_NETHERITE =
            TagKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath("immersiveores_harvest", "allow_netherite"));
    private static final TagKey<Block> ALLOW_VIBRANIUM =
            TagKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath("immersiveores_harvest", "allow_vibranium"));
    private static final TagKey<Block> ALLOW_VULPUS =
            TagKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath("immersiveores_harvest", "allow_vulpus"));
    private static final TagKey<Block> ALLOW_ENDERIUM =
            TagKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath("immersiveores_harvest", "allow_enderium"));

    /**
     * The HEAD injection sees the call before the original body runs. cancellable = true lets
     * setReturnValue end the call early with the tag result.
     */
    @Inject(method = "canHarvestBlock", at = @At("HEAD"), cancellable = true, remap = false)
    private void configurableHarvest(BlockState state, BlockGetter level, BlockPos pos, Player player, CallbackInfoReturnable<Boolean> cir) {
        // Only the main-hand stack is inspected. A pickaxe in the off hand is ignored, and the
        // original method handles that case.
        ItemStack item = player.getMainHandItem();

        // Checks run in order, and the first hit returns. For example, a stone pickaxe on a block
        // present in allow_stone gives true, so the block can be harvested.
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
        // The mod's pickaxes are identified by comparing registry ids by value; a new Identifier
        // is built on every call.
        if(BuiltInRegistries.ITEM.getKey(item.getItem()).equals(Identifier.fromNamespaceAndPath("immersiveores", "vibranium_pickaxe"))) {
            cir.setReturnValue(state.is(ALLOW_VIBRANIUM));
            return;
        }
        if(BuiltInRegistries.ITEM.getKey(item.getItem()).equals(Identifier.fromNamespaceAndPath("immersiveores", "vulpus_pickaxe"))) {
            cir.setReturnValue(state.is(ALLOW_VULPUS));
            return;
        }
        // When nothing matches, the callback keeps no return value and the original method's
        // answer is used.
        if(BuiltInRegistries.ITEM.getKey(item.getItem()).equals(Identifier.fromNamespaceAndPath("immersiveores", "enderium_pickaxe"))) {
            cir.setReturnValue(state.is(ALLOW_ENDERIUM));
        }
    }

}
