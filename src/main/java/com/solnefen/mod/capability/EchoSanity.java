/*
 * Holds one player's sanity and dream state: sanity within 0–100, a non-negative silence counter,
 * a dream flag, a scene id, and the position and yaw to return to. copyFrom takes all eight fields
 * from another instance, and saveNBTData and loadNBTData move them through a CompoundTag under
 * matching keys, except that load never restores the dream flag or scene.
 */
package com.solnefen.mod.capability;

import net.minecraft.nbt.CompoundTag;

public class EchoSanity implements IEchoSanity {
    private float sanity = 100.0f;
    private int silenceTicks = 0;

    private boolean inDream = false;
    private int dreamSceneId = 0;
    private double dreamReturnX = 0.0;
    /**
     * 64 is the height used until setDreamReturn or a load replaces it.
     */
    private double dreamReturnY = 64.0;
    private double dreamReturnZ = 0.0;
    private float dreamReturnYaw = 0.0f;

    @Override
    public float getSanity() { return sanity; }

    @Override
    public void setSanity(float amount) {
        // For example, addSanity(-15) at 10 gives -5, stored as 0, and addSanity(30) at 90 gives
        // 120, stored as 100.
        this.sanity = Math.max(0.0f, Math.min(100.0f, amount));
    }

    @Override
    public void addSanity(float amount) {
        setSanity(this.sanity + amount);
    }

    @Override
    public int getSilenceTicks() { return silenceTicks; }

    @Override
    public void setSilenceTicks(int ticks) {
        this.silenceTicks = Math.max(0, ticks);
    }

    @Override
    public void tick() {}

    @Override
    public boolean isInDream() { return inDream; }

    @Override
    public void setInDream(boolean v) { this.inDream = v; }

    @Override
    public int getDreamSceneId() { return dreamSceneId; }

    @Override
    public void setDreamSceneId(int id) { this.dreamSceneId = id; }

    @Override
    public double getDreamReturnX() { return dreamReturnX; }

    @Override
    public double getDreamReturnY() { return dreamReturnY; }

    @Override
    public double getDreamReturnZ() { return dreamReturnZ; }

    @Override
    public float getDreamReturnYaw() { return dreamReturnYaw; }

    @Override
    public void setDreamReturn(double x, double y, double z, float yaw) {
        dreamReturnX = x;
        dreamReturnY = y;
        dreamReturnZ = z;
        dreamReturnYaw = yaw;
    }

    @Override
    public void copyFrom(IEchoSanity source) {
        // Assigns fields directly, so source values pass through without the setters' clamping.
        this.sanity = source.getSanity();
        this.silenceTicks = source.getSilenceTicks();
        this.inDream = source.isInDream();
        this.dreamSceneId = source.getDreamSceneId();
        this.dreamReturnX = source.getDreamReturnX();
        this.dreamReturnY = source.getDreamReturnY();
        this.dreamReturnZ = source.getDreamReturnZ();
        this.dreamReturnYaw = source.getDreamReturnYaw();
    }

    public void saveNBTData(CompoundTag nbt) {
        // InDream and DreamSceneId are written here but loadNBTData does not read them.
        nbt.m_128350_("EchoSanity", sanity);
        nbt.m_128405_("SilenceTicks", silenceTicks);

        nbt.m_128379_("InDream", inDream);
        nbt.m_128405_("DreamSceneId", dreamSceneId);
        nbt.m_128347_("DreamRetX", dreamReturnX);
        nbt.m_128347_("DreamRetY", dreamReturnY);
        nbt.m_128347_("DreamRetZ", dreamReturnZ);
        nbt.m_128350_("DreamRetYaw", dreamReturnYaw);
    }

    public void loadNBTData(CompoundTag nbt) {
        sanity = nbt.m_128457_("EchoSanity");
        // SilenceTicks and the return fields change only when the m_128441_ check on their key
        // passes; otherwise they keep their current values.
        if (nbt.m_128441_("SilenceTicks")) silenceTicks = nbt.m_128451_("SilenceTicks");

        // A loaded player is always out of the dream, with scene -1, which DreamAmbientHandler's
        // switches send to their default cases.
        inDream = false;
        dreamSceneId = -1;

        if (nbt.m_128441_("DreamRetX")) dreamReturnX = nbt.m_128459_("DreamRetX");
        if (nbt.m_128441_("DreamRetY")) dreamReturnY = nbt.m_128459_("DreamRetY");
        if (nbt.m_128441_("DreamRetZ")) dreamReturnZ = nbt.m_128459_("DreamRetZ");
        if (nbt.m_128441_("DreamRetYaw")) dreamReturnYaw = nbt.m_128457_("DreamRetYaw");
    }
}
