/*
 * Decides whether a player can harvest the Vulpus ore block, using block tags for each pickaxe
 * tier instead of the ore's own rule. A mixin runs at the start of the target's canHarvestBlock
 * and reads the player's main-hand item. If that item is one of ten recognized pickaxes, it
 * returns whether the block state carries that pickaxe's tag. Any other held item, including an
 * empty hand, lets the original method run unchanged. The tags are in the immersiveores_harvest
 * namespace and are resolved from data, so tier rules can change without code edits.
 */
package org.drasalin.mixin;

import net.minecraft.core.BlockPos;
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
 * The target class is named by string with remapping off, so it need not be on the compile
 * classpath and its member names are used exactly as written.
 */
@Mixin(targets = "com.blocklegend001.immersiveores.block.custom.vulpus.VulpusOre", remap = false)
public abstract class VulpusOreMixin {

    /**
     * Each pickaxe has its own tag, and a block missing from that tag (or an empty tag) makes
     * harvesting with that pickaxe return false.
     */
    private static final TagKey<Block> ALLOW_WOODEN = TagKey.create(
            net.minecraft.core.registries.Registries.BLOCK,
            Identifier.fromNamespaceAndPath("immersiveores_harvest", "allow_wooden")
    );

    private static final TagKey<Block> ALLOW_STONE = TagKey.create(
            net.minecraft.core.registries.Registries.BLOCK,
            Identifier.fromNamespaceAndPath("immersiveores_harvest", "allow_stone")
    );

    private static final TagKey<Block> ALLOW_COPPER = TagKey.create(
            net.minecraft.core.registries.Registries.BLOCK,
            Identifier.fromNamespaceAndPath("immersiveores_harvest", "allow_copper")
    );

    private static final TagKey<Block> ALLOW_IRON = TagKey.create(
            net.minecraft.core.registries.Registries.BLOCK,
            Identifier.fromNamespaceAndPath("immersiveores_harvest", "allow_iron")
    );

    private static final TagKey<Block> ALLOW_GOLD = TagKey.create(
            net.minecraft.core.registries.Registries.BLOCK,
            Identifier.fromNamespaceAndPath("immersiveores_harvest", "allow_gold")
    );

    private static final TagKey<Block> ALLOW_DIAMOND = TagKey.create(
            net.minecraft.core.registries.Registries.BLOCK,
            Identifier.fromNamespaceAndPath("immersiveores_harvest", "allow_diamond")
    );

    private static final TagKey<Block> ALLOW_NETHERITE = TagKey.create(
            net.minecraft.core.registries.Registries.BLOCK,
            Identifier.fromNamespaceAndPath("immersiveores_harvest", "allow_netherite")
    );

    private static final TagKey<Block> ALLOW_VIBRANIUM = TagKey.create(
            net.minecraft.core.registries.Registries.BLOCK,
            Identifier.fromNamespaceAndPath("immersiveores_harvest", "allow_vibranium")
    );

    private static final TagKey<Block> ALLOW_VULPUS = TagKey.create(
            net.minecraft.core.registries.Registries.BLOCK,
            Identifier.fromNamespaceAndPath("immersiveores_harvest", "allow_vulpus")
    );

    private static final TagKey<Block> ALLOW_ENDERIUM = TagKey.create(
            net.minecraft.core.registries.Registries.BLOCK,
            Identifier.fromNamespaceAndPath("immersiveores_harvest", "allow_enderium")
    );


    /**
     * This is a cancellable injection at HEAD, so setting a return value cancels the target and
     * its own check runs only when no branch below matches.
     */
    @Inject(method = "canHarvestBlock", at = @At("HEAD"), cancellable = true, remap = false)
    private void configurableHarvest(
            BlockState state,
            BlockGetter level,
            BlockPos pos,
            Player player,
            CallbackInfoReturnable<Boolean> cir
    ) {
        // Only the main hand is checked, so a pickaxe held in the off hand never triggers an
        // override.
        ItemStack item = player.getMainHandItem();

        // Vanilla
        if (item.is(Items.WOODEN_PICKAXE)) {
            // For example, a wooden pickaxe on a Vulpus ore not listed in allow_wooden gives
            // false, whatever the original method would have returned.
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

        // ImmersiveOres
        if (net.minecraft.core.registries.BuiltInRegistries.ITEM.getKey(item.getItem())
                .equals(Identifier.fromNamespaceAndPath("immersiveores", "vibranium_pickaxe"))) {

            // Mod pickaxes are matched by registry id rather than by item reference, so no
            // compile-time link to the mod's item fields is needed. If an id differs, the check
            // falls through to the original logic without any error.
            cir.setReturnValue(state.is(ALLOW_VIBRANIUM));
            return;
        }

        if (net.minecraft.core.registries.BuiltInRegistries.ITEM.getKey(item.getItem())
                .equals(Identifier.fromNamespaceAndPath("immersiveores", "vulpus_pickaxe"))) {

            cir.setReturnValue(state.is(ALLOW_VULPUS));
            return;
        }

        if (net.minecraft.core.registries.BuiltInRegistries.ITEM.getKey(item.getItem())
                .equals(Identifier.fromNamespaceAndPath("immersiveores", "enderium_pickaxe"))) {

            cir.setReturnValue(state.is(ALLOW_ENDERIUM));
            return;
        }

    }
}
