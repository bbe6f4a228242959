/*
 * Lets block tags decide whether the player's held pickaxe can harvest the immersiveores target
 * ore block. The handler runs at the head of canHarvestBlock, maps the main-hand item to one of
 * ten immersiveores_harvest tags, and returns whether the block state belongs to that tag. Setting
 * that value cancels the original method. For an item outside the ten pickaxes, nothing is set and
 * the ore's own harvest rule applies.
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
 * The target is named by string with remapping off, so the class path and the method name
 * canHarvestBlock must match the target as written.
 */
@Mixin(
        targets = "com.blocklegend001.immersiveores.block.custom.vibranium.VibraniumOre",
        remap = false
)
public abstract class VibraniumOreMixin {

    /**
     * Each tag's contents come from data loaded at runtime. A tag that is empty or never defined
     * makes state.is false, so that pickaxe cannot harvest the ore at all.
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
     * HEAD with cancellable = true puts this handler in front of the target's body, and
     * setReturnValue both supplies the answer and stops the original method from running.
     */
    @Inject(
            method = "canHarvestBlock",
            at = @At("HEAD"),
            cancellable = true,
            remap = false
    )
    private void configurableHarvest(BlockState state, BlockGetter level, BlockPos pos, Player player, CallbackInfoReturnable<Boolean> cir) {

        // Only the main hand is read. An empty hand matches nothing below, which leaves the
        // decision to the original method.
        ItemStack item = player.getMainHandItem();

        // Wooden
        if (item.is(Items.WOODEN_PICKAXE)) {
            // The result is only tag membership, so a wooden pickaxe may harvest this ore if data
            // lists the block in allow_wooden. Without that entry it gets false, whatever the
            // target would have said.
            cir.setReturnValue(state.is(ALLOW_WOODEN));
            return;
        }

        // Stone
        if (item.is(Items.STONE_PICKAXE)) {
            cir.setReturnValue(state.is(ALLOW_STONE));
            return;
        }

        // Copper
        if (item.is(Items.COPPER_PICKAXE)) {
            cir.setReturnValue(state.is(ALLOW_COPPER));
            return;
        }

        // Iron
        if (item.is(Items.IRON_PICKAXE)) {
            // Tiers are independent: an iron pickaxe gives true only when allow_iron lists the
            // block, and an entry in allow_stone does not carry upward.
            cir.setReturnValue(state.is(ALLOW_IRON));
            return;
        }

        // Gold
        if (item.is(Items.GOLDEN_PICKAXE)) {
            cir.setReturnValue(state.is(ALLOW_GOLD));
            return;
        }

        // Diamond
        if (item.is(Items.DIAMOND_PICKAXE)) {
            cir.setReturnValue(state.is(ALLOW_DIAMOND));
            return;
        }

        // Netherite
        if (item.is(Items.NETHERITE_PICKAXE)) {
            cir.setReturnValue(state.is(ALLOW_NETHERITE));
            return;
        }

        // Vibranium
        if (BuiltInRegistries.ITEM.getKey(item.getItem()).equals(
                Identifier.fromNamespaceAndPath("immersiveores", "vibranium_pickaxe")))
        {
            // Mod pickaxes are matched by comparing registry ids rather than Items constants, so
            // the other mod's item classes are never referenced here. The registry key is looked
            // up once per check.
            cir.setReturnValue(state.is(ALLOW_VIBRANIUM));
            return;
        }

        // Vulpus
        if (BuiltInRegistries.ITEM.getKey(item.getItem()).equals(
                Identifier.fromNamespaceAndPath("immersiveores", "vulpus_pickaxe")))
        {
            cir.setReturnValue(state.is(ALLOW_VULPUS));
            return;
        }

        // Enderium
        if (BuiltInRegistries.ITEM.getKey(item.getItem()).equals(
                Identifier.fromNamespaceAndPath("immersiveores", "enderium_pickaxe")))
        {
            // After this branch the method ends. Any other item, such as an axe or a pickaxe from
            // a different mod, leaves cir unset so the original result is used.
            cir.setReturnValue(state.is(ALLOW_ENDERIUM));
            return;
        }
    }
}
