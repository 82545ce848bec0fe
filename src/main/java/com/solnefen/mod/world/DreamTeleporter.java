/*
 * Sends an entity to one fixed block through Forge's ITeleporter hook: placeEntity takes the
 * entity the hook supplies and moves it onto that block, and playTeleportSound turns off the
 * transfer sound.
 */
package com.solnefen.mod.world;

import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.util.ITeleporter;

/**
 * Minimal teleporter: places the entity at a fixed target position.
 */
public class DreamTeleporter implements ITeleporter {

    private final BlockPos targetPos;

    public DreamTeleporter(BlockPos targetPos) {
        this.targetPos = targetPos;
    }

    @Override
    public Entity placeEntity(Entity entity, ServerLevel currentWorld, ServerLevel destWorld, float yaw, Function<Boolean, Entity> repositionEntity) {
        // Passing false tells the hook not to place a portal at the destination.
        Entity repositioned = repositionEntity.apply(false);
        // Centers the entity on the block horizontally and lifts it 0.1 above the block's base, so
        // a target of (10, 64, -3) becomes (10.5, 64.1, -2.5).
        repositioned.m_6021_(
                targetPos.m_123341_() + 0.5,
                targetPos.m_123342_() + 0.1,
                targetPos.m_123343_() + 0.5
        );
        return repositioned;
    }

    @Override
    public boolean playTeleportSound(ServerPlayer player, ServerLevel sourceWorld, ServerLevel destWorld) {
        return false; // silent
    }
}
