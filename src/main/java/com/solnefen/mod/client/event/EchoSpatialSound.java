package com.solnefen.mod.client.event;

import com.solnefen.mod.capability.SanityProvider;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Plays creepy 3D spatial sounds around the player during idle/normal play.
 * Sounds come from directions and distances around the player to keep them
 * in a constant state of hypervigilance without music dependency.
 */
@Mod.EventBusSubscriber(modid = "solnefen", value = Dist.CLIENT)
public class EchoSpatialSound {

    /**
     * Shared by all three sound categories. It is only read from the client tick handler.
     */
    private static final Random RNG = new Random();

    // Current compass direction for the creak sound (radians)
    private static double creakAngle = 0;

    // Per-category cooldowns
    private static int creakTimer     = 200;
    /**
     * The timers count down once per END tick. The different starting values stagger the first
     * creak, footstep and breath.
     */
    private static int footstepTimer  = 300;
    private static int breathTimer    = 100;
    /** Ticks into the footstep sequence under way, -1 when none, and the direction it comes from. */
    private static int footstepTick   = -1;
    private static double footstepAngle = 0;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Client ticks fire at both START and END. Without this check every timer would run at
        // double speed.
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.m_91087_();
        var player = mc.f_91074_;
        // With no player or level, or while paused, the handler returns before any timer moves, so
        // the timers freeze instead of draining.
        if (player == null || mc.f_91073_ == null || mc.m_91104_()) return;

        // A player without the capability counts as not dreaming.
        boolean inDream = player.getCapability(SanityProvider.PLAYER_SANITY)
            .map(s -> s.isInDream()).orElse(false);

        // Slowly rotate the creak direction for a "prowling" feel
        creakAngle = (creakAngle + 0.008) % (Math.PI * 2);

        // ---- Floor / wall creak, random location ----
        if (--creakTimer <= 0) {
            double dist = 6.0 + RNG.nextDouble() * 4.0;  // 6–10 blocks away
            playSpatial(mc, player, pickCreak(),
                creakAngle, dist, 0.45f + RNG.nextFloat() * 0.25f,
                0.7f + RNG.nextFloat() * 0.3f);
            // The next creak comes 180 to 479 ticks later.
            creakTimer = 180 + RNG.nextInt(300);
        }

        // ---- Approaching footsteps — sequence walks toward the player ----
        if (--footstepTimer <= 0) {
            footstepTick = 0;
            footstepAngle = RNG.nextDouble() * Math.PI * 2.0;
            // The next footstep sequence comes 400 to 999 ticks later.
            footstepTimer = 400 + RNG.nextInt(600);
        }
        if (footstepTick >= 0) playFootstepSequence(mc, player, inDream);

        // ---- Quiet labored breathing from nowhere ----
        if (--breathTimer <= 0) {
            // Breathing comes from a random direction on the negative-X half around the player
            double breathAngle = Math.PI / 2.0 + RNG.nextDouble() * Math.PI;
            // The breath is always 2.5 blocks out, at a volume of 0.18 to 0.28.
            playSpatial(mc, player, SoundEvents.f_12320_,
                breathAngle, 2.5, 0.18f + RNG.nextFloat() * 0.1f, 0.8f);
            // The next breath comes 280 to 479 ticks later.
            breathTimer = 280 + RNG.nextInt(200);
        }
    }

    /**
     * Plays 5 steps that appear to walk toward the player from a random direction, one every 8
     * ticks of the sequence.
     */
    private static void playFootstepSequence(Minecraft mc, net.minecraft.world.entity.player.Player player,
            boolean inDream) {
        // Step i plays on tick 8 * i of the sequence, so the five walk in over 32 ticks. They
        // differ only in angle, distance, volume and pitch.
        if (footstepTick % 8 == 0) {
            final int step = footstepTick / 8;
            double angle = footstepAngle + step * 0.15;  // slight curve as they "approach"
            // Step 0 is at 12 blocks and 0.20 volume, and step 4 is at 4.8 blocks and 0.52 volume.
            // The 1.5 floor below is never reached by these five steps.
            double dist  = 12.0 - step * 1.8;             // start far, end close
            float  vol   = 0.20f + step * 0.08f;           // get louder as they approach

            if (mc.f_91073_ != null) {
                playSpatial(mc, player, pickStep(),
                    angle, Math.max(1.5, dist), vol,
                    0.85f + RNG.nextFloat() * 0.15f);
            }
        }
        // The sequence ends with step 4, on its tick 32.
        if (++footstepTick > 32) footstepTick = -1;
    }

    /**
     * Places the sound on a horizontal circle of radius dist: angle 0 lies on +X and PI/2 on +Z.
     * Height is jittered by up to ±0.75 blocks. Attenuation is linear and the position is not
     * listener-relative.
     */
    private static void playSpatial(Minecraft mc, net.minecraft.world.entity.player.Player player,
            Object soundObj, double angle, double dist, float vol, float pitch) {
        if (mc.m_91106_() == null) return;
        SoundEvent event = toEvent(soundObj);
        double sx = player.m_20185_() + Math.cos(angle) * dist;
        double sy = player.m_20188_() + (RNG.nextDouble() - 0.5) * 1.5;
        double sz = player.m_20189_() + Math.sin(angle) * dist;
        mc.m_91106_().m_120367_(new SimpleSoundInstance(
            event.m_11660_(),
            SoundSource.AMBIENT,
            vol, pitch,
            RandomSource.m_216327_(),
            false, 0,
            SoundInstance.Attenuation.LINEAR,
            (float) sx, (float) sy, (float) sz,
            false
        ));
    }

    /**
     * Each of the five entries has a 1/5 chance; default takes roll 4.
     */
    private static Object pickCreak() {
        return switch (RNG.nextInt(5)) {
            case 0 -> SoundEvents.f_12630_;
            case 1 -> SoundEvents.f_11794_;
            case 2 -> SoundEvents.f_11716_;
            case 3 -> SoundEvents.f_144073_;
            default -> SoundEvents.f_144152_;
        };
    }

    private static Object pickStep() {
        return switch (RNG.nextInt(4)) {
            case 0 -> SoundEvents.f_12450_;
            case 1 -> SoundEvents.f_11997_;
            case 2 -> SoundEvents.f_12638_;
            default -> SoundEvents.f_12335_;
        };
    }

    /**
     * Takes either a bare SoundEvent or a Holder wrapping one. Anything else throws
     * ClassCastException.
     */
    private static SoundEvent toEvent(Object sound) {
        if (sound instanceof Holder<?> h) {
            return (SoundEvent) h.m_203334_();
        }
        return (SoundEvent) sound;
    }
}
