// Stand-in for the host (Minecraft 1.20.1 and Forge 47): not the real class, only what SolneFen and the host's part use.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.common.MinecraftForge;

/** Plays nothing aloud: keeps every sound played, and the active ones until they are stopped. */
public class SoundManager {
    public final List<SoundInstance> played = new ArrayList<>();
    public final List<SoundInstance> active = new ArrayList<>();

    public void m_120367_(SoundInstance sound) {
        PlaySoundEvent event = new PlaySoundEvent(sound);
        MinecraftForge.EVENT_BUS.post(event);
        if (event.getSound() == null) return;
        played.add(event.getSound());
        active.add(event.getSound());
    }

    public void m_120399_(SoundInstance sound) { active.remove(sound); }

    public boolean m_120403_(SoundInstance sound) { return active.contains(sound); }

    public void m_120405_() { active.clear(); }
}
