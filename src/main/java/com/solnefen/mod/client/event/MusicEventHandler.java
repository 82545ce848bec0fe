package com.solnefen.mod.client.event;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "solnefen", value = Dist.CLIENT)
public class MusicEventHandler {

    /**
     * Cancel all music and record sounds except this mod's own via the Forge event bus.
     * This is fully client-side.
     */
    @SubscribeEvent
    public static void onPlaySound(PlaySoundEvent event) {
        // Only MUSIC and RECORDS sounds are filtered. Entries identified as "solnefen" pass, so
        // this mod's own tracks survive.
        SoundInstance sound = event.getSound();
        // An earlier listener may already have set the sound to null.
        if (sound == null) return;

        // Only suppress music/record category sounds that are NOT our own sounds
        if (sound.m_8070_() == SoundSource.MUSIC ||
            sound.m_8070_() == SoundSource.RECORDS) {
            // Check if it's one of ours — keep them
            if (sound.m_7904_().m_135827_().equals("solnefen")) return;
            // Kill all other music
            event.setSound(null);
        }
    }
}
