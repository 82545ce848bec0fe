// Stand-in for the host (Minecraft 1.20.1 and Forge 47): not the real class, only what SolneFen and the host's part use.
package net.minecraft.world.effect;

public class MobEffectInstance {
    private final MobEffect effect;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) {
        this.effect = effect;
    }

    public MobEffect m_19544_() { return effect; }
}
