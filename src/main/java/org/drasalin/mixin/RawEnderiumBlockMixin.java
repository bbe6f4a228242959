/*
 * Overrides the target block's harvest check so that tags, not the block itself, decide which
 * pickaxe can harvest it. At the head of canHarvestBlock, the handler takes the player's main-hand
 * item and compares it against ten pickaxes in order. On the first match it returns whether the
 * block state is in that pickaxe's tag, which cancels the original method. With any other item,
 * the original method decides.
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
 * Because remap = false, the target class and method are referred to by the exact names written
 * here, with no mapping step.
 */
@Mixin(targets = "com.blocklegend001.immersiveores.block.custom.enderium.RawEnderiumBlock", remap = false)
public abstract class RawEnderiumBlockMixin {

    /**
     * The ten tags map one-to-one to the pickaxes below. A pickaxe can harvest this block only if
     * its tag contains the block state, so an empty tag denies it.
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
     * Injects at HEAD with cancellable = true, so that setting a return value skips the original
     * method entirely; without cancellable, setReturnValue would throw.
     */
    @Inject(method = "canHarvestBlock", at = @At("HEAD"), cancellable = true, remap = false)
    private void configurableHarvest(BlockState state, BlockGetter level, BlockPos pos, Player player, CallbackInfoReturnable<Boolean> cir) {
        // Only the main hand decides. An empty main hand matches no branch, so the original method
        // runs.
        ItemStack item = player.getMainHandItem();

        // Each branch returns after setting the result, so the first matching pickaxe wins. For
        // example, a golden pickaxe on a block missing from allow_gold gets false and cannot
        // harvest it.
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
        // The mod's pickaxes are recognized by registry id, using a freshly built Identifier
        // compared by value, not by item identity.
        if(BuiltInRegistries.ITEM.getKey(item.getItem()).equals(Identifier.fromNamespaceAndPath("immersiveores", "vibranium_pickaxe"))) {
            cir.setReturnValue(state.is(ALLOW_VIBRANIUM));
            return;
        }
        if(BuiltInRegistries.ITEM.getKey(item.getItem()).equals(Identifier.fromNamespaceAndPath("immersiveores", "vulpus_pickaxe"))) {
            cir.setReturnValue(state.is(ALLOW_VULPUS));
            return;
        }
        // The final branch needs no return; with no match, cir is untouched and the target's own
        // result is returned.
        if(BuiltInRegistries.ITEM.getKey(item.getItem()).equals(Identifier.fromNamespaceAndPath("immersiveores", "enderium_pickaxe"))) {
            cir.setReturnValue(state.is(ALLOW_ENDERIUM));
        }

    }

}
