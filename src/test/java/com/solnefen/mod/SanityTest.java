/*
 * Tests the sanity data attached to players. It covers the defaults, the copy to a cloned player,
 * saving and loading, the drain in darkness every 20 ticks, when silence starts and how it counts
 * down, death at low sanity, and the audio tape's cost. The light helper changes the overworld's
 * light levels and day time, and ticks runs one player tick at a time. Values read through
 * sanity(mc.f_91074_) must match the server after each sync.
 */
package com.solnefen.mod;

import static com.solnefen.mod.TestWorld.*;
import static org.junit.jupiter.api.Assertions.*;

import com.solnefen.mod.capability.EchoSanity;
import com.solnefen.mod.item.ModItems;
import com.solnefen.mod.network.SanitySyncPacket;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SanityTest {
    @BeforeAll
    static void start() throws Exception { load(); }

    /**
     * Sets the sky and block light levels the overworld reports and its day time. The values stay
     * until the next call, including across tests.
     */
    private static void light(int sky, int block, long dayTime) {
        overworld.light.put(LightLayer.SKY, sky);
        overworld.light.put(LightLayer.BLOCK, block);
        overworld.dayTime = dayTime;
    }

    private static void ticks(ServerPlayer player, int n) {
        for (int i = 0; i < n; i++) player.m_8119_();
    }

    @Test
    void everyPlayerHasSanityKeptThroughRespawnAndSaving() {
        ServerPlayer player = join("Kept", 0, 64, 0);
        EchoSanity sanity = sanity(player);
        assertEquals(100f, sanity.getSanity());
        assertEquals(0, sanity.getSilenceTicks());
        assertFalse(sanity.isInDream());
        assertNotNull(sanity(mc.f_91074_));

        sanity.setSanity(33f);
        sanity.setSilenceTicks(500);
        sanity.setDreamReturn(1.5, 70, -2.5, 90f);
        sanity.setInDream(true);
        sanity.setDreamSceneId(4);
        // The copy made by m_11236_ with false must be a new instance carrying sanity, silence,
        // the dream flag, the scene id and the return point.
        ServerPlayer clone = server.m_6846_().m_11236_(player, false);
        EchoSanity cloned = sanity(clone);
        assertNotSame(sanity, cloned);
        assertEquals(33f, cloned.getSanity());
        assertEquals(500, cloned.getSilenceTicks());
        assertTrue(cloned.isInDream());
        assertEquals(4, cloned.getDreamSceneId());
        assertEquals(-2.5, cloned.getDreamReturnZ());

        // Saving and loading keep sanity, silence and the return point. The dream flag comes back
        // false and the scene id -1, so the reloaded player is out of the dream.
        CompoundTag saved = clone.m_20240_(new CompoundTag());
        ServerPlayer loaded = new ServerPlayer(server, overworld, clone.m_36316_());
        loaded.m_20258_(saved);
        EchoSanity reloaded = sanity(loaded);
        assertEquals(33f, reloaded.getSanity());
        assertEquals(500, reloaded.getSilenceTicks());
        assertEquals(1.5, reloaded.getDreamReturnX());
        assertEquals(70, reloaded.getDreamReturnY());
        assertEquals(90f, reloaded.getDreamReturnYaw());
        assertFalse(reloaded.isInDream());
        assertEquals(-1, reloaded.getDreamSceneId());
    }

    @Test
    void darknessDrainsEverySecondAndTheClientIsTold() {
        ServerPlayer player = join("Dark", 0, 64, 0);
        // Sky 3 and block 3 at day time 6000 cause a drain. Nothing is lost over 19 ticks, 0.5 is
        // lost on the 20th, and one sync packet makes the client match.
        light(3, 3, 6000);
        ticks(player, 19);
        assertEquals(100f, sanity(player).getSanity());
        ticks(player, 1);
        assertEquals(99.5f, sanity(player).getSanity());
        assertEquals(99.5f, sanity(mc.f_91074_).getSanity());
        assertEquals(1, sent(player, SanitySyncPacket.class).size());

        // Either light level at 4 stops the drain, while both at 3 drain.
        light(0, 4, 6000);
        ticks(player, 20);
        assertEquals(99.5f, sanity(player).getSanity());
        light(4, 0, 6000);
        ticks(player, 20);
        assertEquals(99.5f, sanity(player).getSanity());

        ServerPlayer creative = join("Creative", 0, 64, 0);
        // A player set to GameType.CREATIVE loses nothing in full darkness and is sent no sync.
        creative.m_143403_(GameType.CREATIVE);
        light(0, 0, 6000);
        ticks(creative, 40);
        assertEquals(100f, sanity(creative).getSanity());
        assertTrue(sent(creative, SanitySyncPacket.class).isEmpty());
    }

    @Test
    void silenceStartsOnlyAtNightUnderFortySanityAndRunsDown() {
        ServerPlayer player = join("Silent", 0, 64, 0);
        EchoSanity sanity = sanity(player);
        // Sanity 39 at day time 6000 starts no silence over 300 seconds. Sanity 40 at 18000 starts
        // none either, so both the time and a sanity under 40 are needed.
        sanity.setSanity(39f);
        light(15, 15, 6000);
        ticks(player, 20 * 300);
        assertEquals(0, sanity.getSilenceTicks());

        sanity.setSanity(40f);
        light(15, 15, 18000);
        ticks(player, 20 * 300);
        assertEquals(0, sanity.getSilenceTicks());

        // At 39.9 and day time 18000 both conditions hold. The loop ticks in 20-tick steps until
        // silence starts, and it must start at 1400 on the server and client and drop by 20 over
        // the next 20 ticks.
        sanity.setSanity(39.9f);
        for (int pass = 0; pass < 2000 && sanity.getSilenceTicks() == 0; pass++) ticks(player, 20);
        assertEquals(1400, sanity.getSilenceTicks());
        assertEquals(1400, sanity(mc.f_91074_).getSilenceTicks());
        ticks(player, 20);
        assertEquals(1380, sanity.getSilenceTicks());
    }

    @Test
    void deathAtSixtySanityOrLessIsAFalseAwakening() {
        // The player is in the dream level with sanity exactly 60 and a respawn point at 10, 70,
        // -4. The hit must not end in death: health is 20, m_20146_ is 300 and MobEffects.f_19610_
        // is present. The player lands at the block centre 10.5, 70, -3.5 in the overworld.
        ServerPlayer player = join("Dying", 100, 64, 100);
        player.m_8999_(dream, 100, 64, 100, 0f, 0f);
        EchoSanity sanity = sanity(player);
        sanity.setSanity(60f);
        player.m_9158_(Level.f_46428_, new BlockPos(10, 70, -4), 0f, false, false);
        player.m_20301_(0);
        player.m_6469_(new DamageSource(null), 100f);
        assertEquals(20f, player.m_21223_());
        assertEquals(300, player.m_20146_());
        assertTrue(player.m_21023_(MobEffects.f_19610_));
        assertEquals(10.5, player.m_20185_());
        assertEquals(70, player.m_20186_());
        assertEquals(-3.5, player.m_20189_());
        assertSame(overworld, player.m_9236_(), "woke in the level where the player died");
        // The false awakening raises sanity from 60 to 75.
        assertEquals(75f, sanity.getSanity());

        // With no respawn point of its own, the player goes to the world point set at 3, 65, 4,
        // centred again to 3.5 and 4.5. post returns true for the death event.
        ServerPlayer homeless = join("Homeless", 100, 64, 100);
        homeless.m_8999_(dream, 100, 64, 100, 0f, 0f);
        sanity(homeless).setSanity(10f);
        overworld.m_8733_(new BlockPos(3, 65, 4), 0f);
        assertTrue(post(new LivingDeathEvent(homeless, new DamageSource(null))));
        assertEquals(3.5, homeless.m_20185_());
        assertEquals(4.5, homeless.m_20189_());
        assertSame(overworld, homeless.m_9236_());

        ServerPlayer sane = join("Sane", 100, 64, 100);
        // 60.1 is just above the limit, so post returns false and x stays 100.
        sanity(sane).setSanity(60.1f);
        assertFalse(post(new LivingDeathEvent(sane, new DamageSource(null))));
        assertEquals(100, sane.m_20185_());
    }

    @Test
    void audioTapeCostsSanityOnTheServerAndDoesNothingOnTheClient() {
        ServerPlayer player = join("Listener", 0, 64, 0);
        ItemStack stack = new ItemStack(ModItems.AUDIO_TAPE.get(), 3);
        player.m_21008_(InteractionHand.MAIN_HAND, stack);
        // Using a stack of three tapes on the server returns the same stack with its count
        // unchanged, puts the tape line on the action bar and takes 5 sanity.
        InteractionResultHolder<ItemStack> result = ModItems.AUDIO_TAPE.get().m_7203_(player.m_9236_(), player, InteractionHand.MAIN_HAND);
        assertSame(stack, result.m_19095_());
        assertEquals(3, stack.m_41613_());
        assertEquals("Playing MKUltra Tape #412... (Static noise)", player.actionBar.get(0).getString());
        assertEquals(95f, sanity(player).getSanity());

        // The same use on the client level and player must show nothing and leave the client's
        // sanity at 100.
        mc.f_91074_.m_21008_(InteractionHand.MAIN_HAND, stack);
        ModItems.AUDIO_TAPE.get().m_7203_(mc.f_91073_, mc.f_91074_, InteractionHand.MAIN_HAND);
        assertTrue(mc.f_91074_.actionBar.isEmpty());
        assertEquals(100f, sanity(mc.f_91074_).getSanity());
    }
}
