// Stand-in for Immersive Ores' vulpus block, which is not served here: the target of VulpusBlockMixin.
package com.blocklegend001.immersiveores.block.custom.vulpus;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class VulpusBlock extends Block {
    /** Its own rule: only Immersive Ores' own tools, such as its hammers, harvest it. */
    @Override
    public boolean canHarvestBlock(BlockState state, BlockGetter level, BlockPos pos, Player player) {
        return BuiltInRegistries.ITEM.getKey(player.getMainHandItem().getItem()).getNamespace().equals("immersiveores");
    }
}
