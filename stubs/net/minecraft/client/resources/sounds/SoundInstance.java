// Stand-in for the host (Minecraft 1.20.1 and Forge 47): not the real class, only what SolneFen and the host's part use.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

public interface SoundInstance {
    enum Attenuation { NONE, LINEAR }

    ResourceLocation m_7904_();

    SoundSource m_8070_();

    float m_7769_();

    float m_7783_();

    Attenuation m_7438_();

    double m_7772_();

    double m_7780_();

    double m_7778_();
}
