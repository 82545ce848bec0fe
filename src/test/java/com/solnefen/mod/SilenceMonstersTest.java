/*
 * Posts living-tick and spawn events for zombies near a player whose silence count is set
 * directly, and checks the silence bands. Above 1200, a monster loses its x and z motion but keeps
 * its y motion, and it loses its target and path and looks at the player. At exactly 1200,
 * monsters in range are removed, and below that they are left alone. Spawns 30 blocks from the
 * player are canceled while silence is from 1 to 1199, and a spawn 70 blocks away goes ahead at
 * 600.
 */
package com.solnefen.mod;

import static com.solnefen.mod.TestWorld.*;
import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.monster.Monster;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.MobSpawnEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SilenceMonstersTest {
    @BeforeAll
    static void start() throws Exception { load(); }

    /**
     * Sets 0.3, -0.1, 0.2 through m_20334_, a path and the player as target, so each effect of the
     * silence handling can be read back.
     */
    private static Monster movingMonster(double x, ServerPlayer target) {
        Monster monster = spawn(ZOMBIE, overworld, x, 64, 0);
        monster.m_20334_(0.3, -0.1, 0.2);
        monster.m_21573_().m_26519_(x + 5, 64, 5, 1.0);
        monster.m_6710_(target);
        return monster;
    }

    @Test
    void silenceRemovesAtExactly1200AndFreezesAbove() {
        ServerPlayer player = join("Hushed", 0, 64, 0);
        player.m_146922_(45f);

        // 1201 is the first value above the removal point, and here the monster must be frozen but
        // kept.
        sanity(player).setSilenceTicks(1201);
        Monster frozen = movingMonster(10, player);
        post(new LivingEvent.LivingTickEvent(frozen));
        assertEquals(0.0, frozen.m_20184_().f_82479_);
        assertEquals(-0.1, frozen.m_20184_().f_82480_);
        assertEquals(0.0, frozen.m_20184_().f_82481_);
        assertTrue(frozen.m_21573_().m_26571_());
        assertNull(frozen.m_5448_());
        assertSame(player, frozen.m_21563_().lookAt);
        assertFalse(frozen.m_213877_());

        sanity(player).setSilenceTicks(1199);
        Monster untouched = movingMonster(10, player);
        post(new LivingEvent.LivingTickEvent(untouched));
        assertEquals(0.3, untouched.m_20184_().f_82479_);
        assertFalse(untouched.m_21573_().m_26571_());
        assertFalse(untouched.m_213877_());

        // At exactly 1200 the zombie 60 blocks away is removed and the one 70 away stays, so the
        // range ends between 60 and 70.
        sanity(player).setSilenceTicks(1200);
        Monster near = movingMonster(60, player);
        Monster far = movingMonster(70, player);
        post(new LivingEvent.LivingTickEvent(near));
        post(new LivingEvent.LivingTickEvent(far));
        assertTrue(near.m_213877_());
        assertFalse(far.m_213877_());
        sanity(player).setSilenceTicks(0);
    }

    @Test
    void spawnsNearAPlayerInEarlySilenceAreCanceled() {
        ServerPlayer player = join("Waiting", 5000, 64, 0);
        Monster monster = spawn(ZOMBIE, overworld, 5030, 64, 0);
        // Each pair is a silence value and whether the spawn is canceled: 0 and 1200 spawn
        // normally, while 1 and 1199 are canceled. The zombie is 30 blocks from the player.
        int[][] silenceCanceled = {{0, 0}, {1, 1}, {1199, 1}, {1200, 0}};
        for (int[] c : silenceCanceled) {
            sanity(player).setSilenceTicks(c[0]);
            MobSpawnEvent.FinalizeSpawn spawning = new MobSpawnEvent.FinalizeSpawn(monster);
            post(spawning);
            assertEquals(c[1] == 1, spawning.isSpawnCancelled(), "silence " + c[0]);
        }
        // At 70 blocks the spawn goes ahead even though silence is 600.
        sanity(player).setSilenceTicks(600);
        MobSpawnEvent.FinalizeSpawn far = new MobSpawnEvent.FinalizeSpawn(spawn(ZOMBIE, overworld, 5070, 64, 0));
        post(far);
        assertFalse(far.isSpawnCancelled());
    }
}
