package com.solnefen.mod.client.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.solnefen.mod.SolneFen;
import com.solnefen.mod.entity.ObserverEntity;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class ObserverRenderer extends HumanoidMobRenderer<ObserverEntity, ObserverModel> {

    /**
     * Registered under this location in SolneFen.ClientModEvents; the two must match.
     */
    public static final ModelLayerLocation LAYER_LOCATION =
            new ModelLayerLocation(new ResourceLocation(SolneFen.MODID, "observer"), "main");

    private static final ResourceLocation TEXTURE =
            new ResourceLocation(SolneFen.MODID, "textures/entity/observer.png");

    public ObserverRenderer(EntityRendererProvider.Context ctx) {
        // 0.4 is the shadow radius.
        super(ctx, new ObserverModel(ctx.m_174023_(LAYER_LOCATION)), 0.4f);
    }

    @Override
    public @NotNull ResourceLocation m_5478_(@NotNull ObserverEntity entity) {
        return TEXTURE;
    }

    @Override
    protected void m_7546_(@NotNull ObserverEntity entity, @NotNull PoseStack pose, float partialTick) {
        float breathe = (float) Math.sin(entity.f_19797_ * 0.05f) * 0.015f;
        // Widens and deepens by up to ±1.5% on a sine cycle of about 126 steps of f_19797_ (2π /
        // 0.05); height stays at 1.
        pose.m_85841_(1.0f + breathe, 1.0f, 1.0f + breathe);
    }
}
