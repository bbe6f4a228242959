/*
 * Makes the harvest check of the immersiveores target block class data-driven: the player's
 * main-hand pickaxe selects one immersiveores_harvest block tag, and the block state's membership
 * in that tag becomes the result. The handler runs before canHarvestBlock's body and cancels it
 * whenever it sets a value. When the held item is not one of the ten listed pickaxes, the handler
 * sets no value and the original check runs unchanged.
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
 * Because the target is given as a string with remap = false, the class and the method name below
 * must match the target exactly, or the mixin will not apply.
 */
@Mixin(
        targets = "com.blocklegend001.immersiveores.block.custom.vibranium.VibraniumBlock",
        remap = false
)
public abstract class VibraniumBlockMixin {

    /**
     * The tags are resolved from data at runtime. If one is empty or undefined, state.is returns
     * false for it, and the matching pickaxe is refused on this block.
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
     * Injecting at HEAD with cancellable = true means any setReturnValue call below returns that
     * value from canHarvestBlock immediately, and the target's own code never runs.
     */
    @Inject(
            method = "canHarvestBlock",
            at = @At("HEAD"),
            cancellable = true,
            remap = false
    )
    private void configurableHarvest(
            BlockState state,
            BlockGetter level,
            BlockPos pos,
            Player player,
            CallbackInfoReturnable<Boolean> cir
    ) {
        // Off-hand tools are ignored. An empty main hand matches no branch, so the target method
        // runs normally.
        ItemStack item = player.getMainHandItem();

        // The vanilla pickaxes are tested first, each with an early return. For example, a stone
        // pickaxe on a block that is missing from allow_stone gives false, even if a lower tier's
        // tag would allow it.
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
        // The immersiveores pickaxes are compared by registry id, so this class needs no reference
        // to those item classes. If an id matches no registered item, its branch simply never
        // fires.
        if (BuiltInRegistries.ITEM.getKey(item.getItem()).equals(Identifier.fromNamespaceAndPath("immersiveores", "vibranium_pickaxe"))) {
            cir.setReturnValue(state.is(ALLOW_VIBRANIUM));
            return;
        }
        if (BuiltInRegistries.ITEM.getKey(item.getItem()).equals(Identifier.fromNamespaceAndPath("immersiveores", "vulpus_pickaxe"))) {
            cir.setReturnValue(state.is(ALLOW_VULPUS));
            return;
        }
        // If this final check fails, no value is set and canHarvestBlock falls through to its
        // original logic.
        if (BuiltInRegistries.ITEM.getKey(item.getItem()).equals(Identifier.fromNamespaceAndPath("immersiveores", "enderium_pickaxe"))) {
            cir.setReturnValue(state.is(ALLOW_ENDERIUM));
        }
    }
}
