package com.solnefen.mod.entity;

import java.util.EnumSet;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * ObserverEntity — the Observer Model
 * ─────────────────────────────────────────────────────────────────────────────
 * Abilities:
 *   - Stays frozen in place (navigation is stopped every tick)
 *   - Continuously looks at the nearest player
 *   - Cannot be damaged (immune to all damage sources)
 */
public class ObserverEntity extends PathfinderMob {

    /** Scene ID this observer is bound to. */
    private int sceneId = 0;

    public ObserverEntity(EntityType<? extends ObserverEntity> type, Level level) {
        super(type, level);
        this.m_20331_(true);
        this.m_20225_(true);
        this.m_21557_(false);
    }

    // ── Attributes ────────────────────────────────────────────────────────────

    public static AttributeSupplier.Builder createAttributes() {
        // Overrides on top of the standard pathfinding-mob attributes. The 64.0 follow range
        // matches the 64-block look distance given to LookAtPlayerGoal below.
        return PathfinderMob.m_21552_()
                .m_22268_(Attributes.f_22276_, 2048.0)
                .m_22268_(Attributes.f_22279_, 0.0)
                .m_22268_(Attributes.f_22277_, 64.0); // wide follow range
    }

    // ── AI Goals ─────────────────────────────────────────────────────────────

    @Override
    protected void m_8099_() {
        // FreezeGoal takes priority 1 and claims MOVE and JUMP, so no goal needing those flags can
        // start. LookAtPlayerGoal uses only the look flag and runs alongside it.
        this.f_21345_.m_25352_(1, new FreezeGoal(this));
        this.f_21345_.m_25352_(2, new LookAtPlayerGoal(this, Player.class, 64f, 1.0f));
    }

    // ── Damage immune ─────────────────────────────────────────────────────────

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Returning false means no damage source is ever applied, whatever the amount.
        return false; // fully immune
    }

    @Override
    public boolean m_6094_() {
        return false;
    }

    @Override
    public boolean m_6087_() {
        return false;
    }

    /**
     * sceneId is not written to save data anywhere in this class, so a reloaded observer starts
     * again at 0.
     */
    public void setSceneId(int id) {
        this.sceneId = id;
    }

    public int getSceneId() {
        return sceneId;
    }

    // ── Static helper: check if the player is actively looking ────────────────
    static boolean playerIsLooking(Player player, ObserverEntity obs) {
        // Both vectors are unit length, so the dot product is the cosine of the angle between gaze
        // and observer. The cosine of 37° is about 0.8, so only a narrow cone counts as looking.
        Vec3 look = player.m_20154_();
        Vec3 toObs = obs.m_146892_()
                .m_82546_(player.m_146892_())
                .m_82541_();
        return look.m_82526_(toObs) > 0.8; // ~37° cone
    }

    // ── Inner AI Goals ────────────────────────────────────────────────────────

    /**
     * Keeps the observer's navigation stopped every tick.
     */
    private static class FreezeGoal extends Goal {
        private final ObserverEntity obs;

        FreezeGoal(ObserverEntity obs) {
            this.obs = obs;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.JUMP));
        }

        /**
         * Always starts and never ends by itself, so the freeze lasts for the entity's whole life.
         */
        @Override
        public boolean m_8036_() {
            // Always run to keep it frozen.
            return true;
        }

        @Override
        public boolean m_8045_() {
            return true;
        }

        @Override
        public void m_8037_() {
            // Runs every tick, cancelling any path started since the previous tick.
            obs.m_21573_().m_26573_();
        }
    }
}
