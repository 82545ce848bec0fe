/*
 * Checks the skinwalker curse from the server side: a player joins, two cows spawn 10 and 40
 * blocks away, and server ticks are posted until the mod's cursedAnimals map picks one. The test
 * then expects the cursed cow to stop moving, stare at the player, twitch, and finally vanish
 * while a stutter packet goes to that player.
 */
package com.solnefen.mod;

import static com.solnefen.mod.TestWorld.*;
import static org.junit.jupiter.api.Assertions.*;

import com.solnefen.mod.network.StutterClientPacket;
import com.solnefen.mod.system.SkinwalkerManager;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.animal.Animal;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SkinwalkerTest {
    @BeforeAll
    static void start() throws Exception { load(); }

    @Test
    void cursedAnimalStaresBackTwitchesThenVanishesWithAStutter() {
        ServerPlayer player = join("Farmer", 0, 64, 0);
        Animal cow = spawn(COW, overworld, 10, 64, 0);
        Animal distant = spawn(COW, overworld, 40, 64, 0);
        // After 599 ticks nothing may be cursed yet; the loop below then advances one tick at a
        // time, giving up after 100000, until the near cow is chosen.
        serverTicks(599);
        assertTrue(SkinwalkerManager.cursedAnimals.isEmpty());
        for (int tick = 0; tick < 100000 && !SkinwalkerManager.cursedAnimals.containsKey(cow.m_20148_()); tick++) serverTicks(1);
        assertTrue(SkinwalkerManager.cursedAnimals.containsKey(cow.m_20148_()));
        // The cow 40 blocks away must stay uncursed.
        assertFalse(SkinwalkerManager.cursedAnimals.containsKey(distant.m_20148_()));

        // A cursed animal drops any path: a move ordered here is already finished one tick later,
        // and its look control is aimed at the player.
        cow.m_21573_().m_26519_(20, 64, 20, 1.0);
        serverTicks(1);
        assertTrue(cow.m_21573_().m_26571_());
        assertSame(player, cow.m_21563_().lookAt);

        // Turning the player away does not end the stare: yaw stays 0 for 150 ticks, differs by
        // tick 200, and the removal and a 10-tick stutter packet come only on tick 201.
        player.m_146922_(-90f);
        serverTicks(150);
        assertEquals(0f, cow.m_146908_());
        serverTicks(50);
        assertNotEquals(0f, cow.m_146908_(), "no twitch after 150 ticks of staring");
        assertFalse(cow.m_213877_());
        assertTrue(sent(player, StutterClientPacket.class).isEmpty());
        serverTicks(1);
        assertTrue(cow.m_213877_());
        assertEquals(10, sent(player, StutterClientPacket.class).get(0).durationTicks);
    }
}
