// Stand-in for the host (Minecraft 1.20.1 and Forge 47): not the real class, only what SolneFen and the host's part use.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.Mob;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class MobSpawnEvent extends LivingEvent {
    protected MobSpawnEvent(Mob mob) { super(mob); }

    @Override
    public Mob getEntity() { return (Mob) super.getEntity(); }

    /** Canceling skips the mob's spawn setup only; the spawn itself is stopped by setSpawnCancelled. */
    public static class FinalizeSpawn extends MobSpawnEvent implements ICancellableEvent {
        private boolean spawnCancelled;

        public FinalizeSpawn(Mob mob) { super(mob); }

        public void setSpawnCancelled(boolean cancel) { spawnCancelled = cancel; }
        public boolean isSpawnCancelled() { return spawnCancelled; }
    }
}
