/*
 * Per-player sanity and dream-state contract implemented by EchoSanity; the client handlers reach
 * it through SanityProvider.PLAYER_SANITY and read the sanity value, dream flag and scene id.
 */
package com.solnefen.mod.capability;

public interface IEchoSanity {
    float getSanity();
    void setSanity(float amount);
    void addSanity(float amount);
    int getSilenceTicks();
    void setSilenceTicks(int ticks);
    void copyFrom(IEchoSanity source);
    void tick();

    boolean isInDream();
    void setInDream(boolean v);
    int getDreamSceneId();
    void setDreamSceneId(int id);
    double getDreamReturnX();
    double getDreamReturnY();
    double getDreamReturnZ();
    float getDreamReturnYaw();
    void setDreamReturn(double x, double y, double z, float yaw);
}
