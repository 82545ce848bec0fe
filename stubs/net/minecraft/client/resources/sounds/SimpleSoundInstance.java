// Stand-in for the host (Minecraft 1.20.1 and Forge 47): not the real class, only what SolneFen and the host's part use.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public class SimpleSoundInstance implements SoundInstance {
    private final ResourceLocation location;
    private final SoundSource source;
    private final float volume, pitch;
    private final Attenuation attenuation;
    private final double x, y, z;

    /**
     * Random, looping, delay and relative are accepted but not stored in this stub, unlike
     * Minecraft, whose sound instance keeps them.
     */
    public SimpleSoundInstance(ResourceLocation location, SoundSource source, float volume, float pitch, RandomSource random,
                               boolean looping, int delay, Attenuation attenuation, double x, double y, double z, boolean relative) {
        this.location = location;
        this.source = source;
        this.volume = volume;
        this.pitch = pitch;
        this.attenuation = attenuation;
        this.x = x; this.y = y; this.z = z;
    }

    /** A user-interface sound: (sound, pitch, volume). */
    public static SimpleSoundInstance m_119755_(SoundEvent sound, float pitch, float volume) {
        return new SimpleSoundInstance(sound.m_11660_(), SoundSource.MASTER, volume, pitch, RandomSource.m_216327_(), false, 0, Attenuation.NONE, 0, 0, 0, true);
    }

    public ResourceLocation m_7904_() { return location; }
    public SoundSource m_8070_() { return source; }
    public float m_7769_() { return volume; }
    public float m_7783_() { return pitch; }
    public Attenuation m_7438_() { return attenuation; }
    public double m_7772_() { return x; }
    public double m_7780_() { return y; }
    public double m_7778_() { return z; }
}
