/*
 * Supplies the observer's model: the constructor binds a baked root, and createBodyLayer builds
 * HumanoidModel's mesh with CubeDeformation.f_171458_ and 0.0F, sized 64 by 64.
 */
package com.solnefen.mod.client.entity;

import com.solnefen.mod.entity.ObserverEntity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;

/**
 * The observer is drawn with the plain humanoid model.
 */
public class ObserverModel extends HumanoidModel<ObserverEntity> {

    public ObserverModel(ModelPart root) {
        super(root);
    }

    public static LayerDefinition createBodyLayer() {
        return LayerDefinition.m_171565_(HumanoidModel.m_170681_(CubeDeformation.f_171458_, 0.0F), 64, 64);
    }
}
