/*
 * Overrides the immersiveores target block's canHarvestBlock so that harvestability depends on
 * immersiveores_harvest block tags chosen by the pickaxe in the player's main hand. The handler
 * runs first, finds the one tag tied to that pickaxe, and returns whether the block state is in
 * it, which cancels the original method. Items other than the ten recognised pickaxes leave the
 * original check in charge.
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
 * With a string target and remap = false, the class path and the method name below must match the
 * target exactly for the injection to apply.
 */
@Mixin(
        targets = "com.blocklegend001.immersiveores.block.custom.vulpus.VulpusBlock",
        remap = false
)
public abstract class VulpusBlockMixin {

    /**
     * Tag contents are supplied by data at runtime. An empty or missing tag makes every membership
     * test false, which blocks that pickaxe on this block entirely.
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
     * Injecting at HEAD and marking the injection cancellable lets setReturnValue end
     * canHarvestBlock with this handler's answer before the target runs any code.
     */
    @Inject(
            method = "canHarvestBlock",
            at = @At("HEAD"),
            cancellable = true,
            remap = false
    )
    private void configurableHarvest(BlockState state, BlockGetter level, BlockPos pos, Player player, CallbackInfoReturnable<Boolean> cir) {
        // Only the main hand is checked. An empty hand falls past every branch and the target's
        // own check runs.
        ItemStack item = player.getMainHandItem();

        // The first matching item wins, and it returns at once. For example, a golden pickaxe on a
        // block listed in allow_gold gives true, but with no such entry it gives false even if the
        // block is in allow_wooden.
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
        // The immersiveores pickaxes are identified by registry id, so no item class from that mod
        // is referenced. The key is recomputed in each of the three checks.
        if (BuiltInRegistries.ITEM.getKey(item.getItem()).equals(Identifier.fromNamespaceAndPath("immersiveores", "vibranium_pickaxe"))) {
            cir.setReturnValue(state.is(ALLOW_VIBRANIUM));
            return;
        }
        if (BuiltInRegistries.ITEM.getKey(item.getItem()).equals(Identifier.fromNamespaceAndPath("immersiveores", "vulpus_pickaxe"))) {
            cir.setReturnValue(state.is(ALLOW_VULPUS));
            return;
        }
        // When even this check misses, cir stays unset and canHarvestBlock continues with its
        // unmodified result.
        if (BuiltInRegistries.ITEM.getKey(item.getItem()).equals(Identifier.fromNamespaceAndPath("immersiveores", "enderium_pickaxe"))) {
            cir.setReturnValue(state.is(ALLOW_ENDERIUM));
        }
    }
}
