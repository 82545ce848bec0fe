// Stand-in for the host (Minecraft 1.20.1 and Forge 47): not the real class, only what SolneFen and the host's part use.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

/** With the given probability each time it may start, looks at the nearest entity of the type in range. */
public class LookAtPlayerGoal extends Goal {
    private final Mob mob;
    private final Class<? extends LivingEntity> lookAtType;
    private final float lookDistance;
    private final float probability;
    private Entity lookAt;

    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float lookDistance, float probability) {
        this.mob = mob;
        this.lookAtType = lookAtType;
        this.lookDistance = lookDistance;
        this.probability = probability;
        m_7021_(EnumSet.of(Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (Math.random() >= probability) return false;
        lookAt = null;
        for (Entity e : mob.m_9236_().m_45976_(lookAtType, mob.m_20191_().m_82400_(lookDistance))) {
            if (e != mob && mob.m_20270_(e) <= lookDistance && (lookAt == null || mob.m_20270_(e) < mob.m_20270_(lookAt))) lookAt = e;
        }
        return lookAt != null;
    }

    @Override
    public boolean m_8045_() { return lookAt.m_6084_() && mob.m_20270_(lookAt) <= lookDistance; }

    @Override
    public void m_8037_() { mob.m_21563_().m_24960_(lookAt, 10f, 10f); }
}
