// Stand-in for the host (Minecraft 1.20.1 and Forge 47): not the real class, only what SolneFen and the host's part use.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.Mob;

public abstract class HumanoidMobRenderer<T extends Mob, M extends HumanoidModel<T>> extends EntityRenderer<T> {
    protected final M f_115290_;

    public HumanoidMobRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.f_115290_ = model;
    }

    public M m_7200_() { return f_115290_; }

    protected void m_7546_(T entity, PoseStack pose, float partialTick) {}

    /** Scales the pose for the entity, renders the model, and restores the pose. */
    @Override
    public void m_7392_(T entity, float yaw, float partialTick, PoseStack pose) {
        pose.m_85836_();
        m_7546_(entity, pose, partialTick);
        f_115290_.m_7695_(pose);
        pose.m_85849_();
    }
}
