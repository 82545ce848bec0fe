// Stand-in for the host (Minecraft 1.20.1 and Forge 47): not the real class, only what SolneFen and the host's part use.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;

/**
 * Health is a plain field capped by a max health read once from the default attributes, or 20 when
 * the type has none, unlike the real class, whose max health follows its attribute.
 */
public abstract class LivingEntity extends Entity {
    private final float maxHealth;
    private float health;
    private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
    private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);
    private BlockPos sleepingPos;
    public float f_20885_;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier attributes = DefaultAttributes.m_22297_(type);
        maxHealth = attributes == null ? 20f : (float) attributes.m_22245_(Attributes.f_22276_);
        health = maxHealth;
    }

    public float m_21223_() { return health; }
    public float m_21233_() { return maxHealth; }
    public void m_21153_(float health) { this.health = Math.max(0f, Math.min(maxHealth, health)); }
    public boolean m_21224_() { return health <= 0f; }

    /**
     * Every effect is accepted and replaces any earlier one of its kind; the real method can
     * refuse an effect and merges it with an existing one.
     */
    public boolean m_7292_(MobEffectInstance effect) {
        effects.put(effect.m_19544_(), effect);
        return true;
    }

    public boolean m_21023_(MobEffect effect) { return effects.containsKey(effect); }

    public ItemStack m_21120_(InteractionHand hand) { return hands.getOrDefault(hand, ItemStack.f_41583_); }
    public void m_21008_(InteractionHand hand, ItemStack stack) { hands.put(hand, stack); }

    public boolean m_5803_() { return sleepingPos != null; }
    public void m_5802_(BlockPos pos) { sleepingPos = pos; }
    public void m_5796_() { sleepingPos = null; }

    /** Line of sight from eye to eye, blocked by any block that is not air. */
    public boolean m_142582_(Entity other) {
        if (other.m_9236_() != m_9236_()) return false;
        Vec3 from = m_146892_(), to = other.m_146892_();
        int steps = (int) Math.ceil(Math.sqrt(from.m_82557_(to)) * 4);
        for (int i = 1; i < steps; i++) {
            Vec3 p = from.m_82549_(to.m_82546_(from).m_82490_((double) i / steps));
            if (!m_9236_().m_8055_(BlockPos.m_274561_(p.f_82479_, p.f_82480_, p.f_82481_)).m_60795_()) return false;
        }
        return true;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_21224_()) return false;
        LivingDamageEvent event = new LivingDamageEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) return false;
        m_21153_(health - event.getAmount());
        if (m_21224_()) m_6667_(source);
        return true;
    }

    public void m_6667_(DamageSource source) {
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source));
    }

    @Override
    public boolean m_6094_() { return m_6084_(); }

    @Override
    public boolean m_6087_() { return m_6084_(); }

    @Override
    public boolean m_6084_() { return super.m_6084_() && health > 0f; }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) return;
        m_8107_();
    }

    public void m_8107_() {}
}
