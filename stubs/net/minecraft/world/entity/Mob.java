// Stand-in for the host (Minecraft 1.20.1 and Forge 47): not the real class, only what SolneFen and the host's part use.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

/**
 * The target is stored directly by m_6710_, whereas Forge's real setter first posts a
 * LivingChangeTargetEvent that can change or cancel it.
 */
public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();
    private final PathNavigation navigation = new PathNavigation();
    private final LookControl lookControl = new LookControl();
    private LivingEntity target;
    private boolean noAi;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        if (level != null && !level.f_46443_) m_8099_();
    }

    public static AttributeSupplier.Builder m_21552_() {
        return new AttributeSupplier.Builder().m_22268_(Attributes.f_22276_, 20.0).m_22268_(Attributes.f_22277_, 16.0);
    }

    protected void m_8099_() {}

    public PathNavigation m_21573_() { return navigation; }
    public LookControl m_21563_() { return lookControl; }
    public void m_6710_(LivingEntity target) { this.target = target; }
    public LivingEntity m_5448_() { return target; }
    public void m_21557_(boolean noAi) { this.noAi = noAi; }

    @Override
    public void m_8107_() {
        if (!noAi && !m_9236_().f_46443_) f_21345_.m_25373_();
    }
}
