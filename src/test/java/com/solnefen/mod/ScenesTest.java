/*
 * Builds the ten dream scenes at x offsets of 2000 per scene. For each one it checks the block at
 * its exit, its spawn position, and that a second build call does not rebuild it. It then checks
 * that two passages are open, that the built-once record is kept apart for each server, and that
 * an observer placed by spawnObserver stands on a solid block and not inside the scene's shell.
 */
package com.solnefen.mod;

import static com.solnefen.mod.TestWorld.*;
import static org.junit.jupiter.api.Assertions.*;

import com.solnefen.mod.entity.ObserverEntity;
import com.solnefen.mod.world.DreamDimension;
import com.solnefen.mod.world.LiminalSceneBuilder;

import host.Host;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ScenesTest {
    @BeforeAll
    static void start() throws Exception { load(); }

    @Test
    void eachSceneIsBuiltOnceWithItsExitAndSpawn() throws Exception {
        // In both tables the offsets are added to bx only on x, while y and z are absolute.
        int[][] exits = {{19, 65, 10}, {59, 65, 2}, {10, 64, 10}, {48, 65, 1}, {75, 65, 0},
                {3, 5, 3}, {39, 65, 4}, {8, 65, 8}, {11, 71, 11}, {69, 66, 4}};
        int[][] spawns = {{10, 66, 10}, {1, 65, 1}, {10, 65, 10}, {1, 65, 1}, {5, 65, 5},
                {0, 65, 0}, {1, 65, 3}, {5, 65, 5}, {10, 68, 10}, {1, 65, 3}};
        for (int scene = 0; scene < 10; scene++) {
            int bx = scene * 2000;
            LiminalSceneBuilder.buildSceneIfNeeded(dream, scene, bx);
            BlockPos exit = new BlockPos(bx + exits[scene][0], exits[scene][1], exits[scene][2]);
            assertTrue(dream.m_8055_(exit).m_60713_(Blocks.f_50074_), "exit of scene " + scene);
            assertEquals(new BlockPos(bx + spawns[scene][0], spawns[scene][1], spawns[scene][2]), LiminalSceneBuilder.getSpawnPos(scene, bx));

            // Replacing the exit block and calling again must leave the replacement, so
            // buildSceneIfNeeded records which scenes it has built.
            dream.m_7731_(exit, Blocks.f_50016_.m_49966_(), 2);
            LiminalSceneBuilder.buildSceneIfNeeded(dream, scene, bx);
            assertTrue(dream.m_8055_(exit).m_60795_(), "scene " + scene + " built twice");
        }
        // Scene 10 is past the table and gives bx, 65, 0. Scene 8 at 1000 gives 1010, 68, 10, so
        // the spawn follows the bx passed in, not the scene number times 2000.
        assertEquals(new BlockPos(1000, 65, 0), LiminalSceneBuilder.getSpawnPos(10, 1000));
        assertEquals(new BlockPos(1010, 68, 10), LiminalSceneBuilder.getSpawnPos(8, 1000));

        // Scene 3 at 6000 must have its tunnel at y 65, z 1 open for x from 1 to 47. Scene 5 at
        // 10000 must be open at the top of its shaft.
        for (int x = 1; x < 48; x++) assertTrue(dream.m_8055_(new BlockPos(6000 + x, 65, 1)).m_60795_(), "crawlspace tunnel shut at x " + x);
        assertTrue(dream.m_8055_(new BlockPos(10002, 64, 1)).m_60795_(), "spiral shaft sealed at the top");

        // A new server's dream level must get scene 0 built, even though the first server built it
        // already.
        ServerLevel another = Host.startServer(SolneFen.class).m_129880_(DreamDimension.DREAM_LEVEL);
        LiminalSceneBuilder.buildSceneIfNeeded(another, 0, 0);
        assertTrue(another.m_8055_(new BlockPos(19, 65, 10)).m_60713_(Blocks.f_50074_), "scene 0 not built in another world");
    }

    @Test
    void observersStandInsideTheirScenes() {
        for (int scene = 0; scene < 10; scene++) {
            int bx = scene * 2000;
            LiminalSceneBuilder.buildSceneIfNeeded(dream, scene, bx);
            LiminalSceneBuilder.spawnObserver(dream, scene, bx, null);
            // The block at bx, 64, 0 is taken as the scene's shell material.
            Block shell = dream.m_8055_(new BlockPos(bx, 64, 0)).m_60734_();
            for (Entity observer : dream.getAllEntities()) {
                // Only observers within 500 blocks of this scene's x are checked, because
                // observers from earlier scenes stay in the level.
                if (!(observer instanceof ObserverEntity) || Math.abs(observer.m_20185_() - bx) > 500) continue;
                BlockPos feet = observer.m_20183_();
                assertNotSame(shell, dream.m_8055_(feet).m_60734_(), "observer of scene " + scene + " in the wall at " + feet);
                assertFalse(dream.m_8055_(feet.m_7495_()).m_60795_(), "observer of scene " + scene + " over the void at " + feet);
            }
        }
    }
}
