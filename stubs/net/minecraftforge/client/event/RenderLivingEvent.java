// Stand-in for the host (Minecraft 1.20.1 and Forge 47): not the real class, only what SolneFen and the host's part use.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class RenderLivingEvent<T extends LivingEntity, M> extends Event {
    private final T entity;
    private final PoseStack poseStack;

    /**
     * The events here carry only the entity and pose stack; Forge's also carry the renderer,
     * partial tick, buffer source and packed light.
     */
    protected RenderLivingEvent(T entity, PoseStack poseStack) {
        this.entity = entity;
        this.poseStack = poseStack;
    }

    public T getEntity() { return entity; }

    public PoseStack getPoseStack() { return poseStack; }

    public static class Pre<T extends LivingEntity, M> extends RenderLivingEvent<T, M> implements ICancellableEvent {
        public Pre(T entity, PoseStack poseStack) { super(entity, poseStack); }
    }

    public static class Post<T extends LivingEntity, M> extends RenderLivingEvent<T, M> {
        public Post(T entity, PoseStack poseStack) { super(entity, poseStack); }
    }
}
