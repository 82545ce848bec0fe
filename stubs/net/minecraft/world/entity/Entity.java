// Stand-in for the host (Minecraft 1.20.1 and Forge 47): not the real class, only what SolneFen and the host's part use.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.ITeleporter;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public abstract class Entity {
    private final EntityType<?> type;
    private Level level;
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 deltaMovement = new Vec3(0, 0, 0);
    private UUID uuid = UUID.randomUUID();
    private boolean removed;
    private final RandomSource random = RandomSource.m_216327_();
    private int airSupply = 300;
    public int f_19797_;
    public boolean invulnerable, silent;
    private final Map<ResourceLocation, ICapabilityProvider> capabilities = new LinkedHashMap<>();
    private boolean capabilitiesValid = true;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(Entity.class, this);
        MinecraftForge.EVENT_BUS.post(event);
        capabilities.putAll(event.getCapabilities());
    }

    public Level m_9236_() { return level; }

    public void m_284535_(Level level) { this.level = level; }

    public MinecraftServer m_20194_() { return level instanceof ServerLevel sl ? sl.m_7654_() : null; }

    public RandomSource m_217043_() { return random; }

    public UUID m_20148_() { return uuid; }

    public void m_20084_(UUID uuid) { this.uuid = uuid; }

    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public BlockPos m_20183_() { return BlockPos.m_274561_(x, y, z); }
    public int m_146903_() { return m_20183_().m_123341_(); }
    public int m_146904_() { return m_20183_().m_123342_(); }
    public int m_146907_() { return m_20183_().m_123343_(); }

    /**
     * Every entity's eye height is 0.85 of its type's height in this stub; in Minecraft that is
     * only the default, which subclasses change.
     */
    public float m_20192_() { return type.m_20679_() * 0.85f; }
    public double m_20188_() { return y + m_20192_(); }
    public Vec3 m_146892_() { return new Vec3(x, m_20188_(), z); }

    public void m_6034_(double x, double y, double z) {
        this.x = x; this.y = y; this.z = z;
    }

    public void m_6021_(double x, double y, double z) { m_6034_(x, y, z); }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public void m_146922_(float yRot) { this.yRot = yRot; }
    public void m_146926_(float xRot) { this.xRot = xRot; }

    /** The unit vector the entity looks along, from its rotation in degrees. */
    public Vec3 m_20154_() {
        double yaw = Math.toRadians(yRot), pitch = Math.toRadians(xRot);
        return new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public AABB m_20191_() {
        double half = type.m_20678_() / 2.0;
        return new AABB(x - half, y, z - half, x + half, y + type.m_20679_(), z + half);
    }

    public float m_20270_(Entity other) { return (float) Math.sqrt(m_20182_().m_82557_(other.m_20182_())); }

    public Vec3 m_20184_() { return deltaMovement; }
    public void m_20334_(double x, double y, double z) { deltaMovement = new Vec3(x, y, z); }

    public void m_20331_(boolean invulnerable) { this.invulnerable = invulnerable; }
    public void m_20225_(boolean silent) { this.silent = silent; }

    public int m_20146_() { return airSupply; }
    public void m_20301_(int air) { airSupply = air; }
    public int m_6062_() { return 300; }

    public boolean m_6469_(DamageSource source, float amount) { return false; }
    public boolean m_6094_() { return false; }
    public boolean m_6087_() { return false; }

    public void m_8119_() { f_19797_++; }

    public void m_146870_() {
        removed = true;
        invalidateCaps();
        if (level != null) level.removeEntity(this);
    }

    public boolean m_213877_() { return removed; }
    public boolean m_6084_() { return !removed; }

    // ── Forge: capabilities ────────────────────────────────────────────────
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        if (!capabilitiesValid) return LazyOptional.empty();
        for (ICapabilityProvider provider : capabilities.values()) {
            LazyOptional<T> found = provider.getCapability(cap, side);
            if (found.isPresent()) return found;
        }
        return LazyOptional.empty();
    }

    public <T> LazyOptional<T> getCapability(Capability<T> cap) { return getCapability(cap, null); }

    public void invalidateCaps() { capabilitiesValid = false; }

    public void reviveCaps() { capabilitiesValid = true; }

    /** Saves the serializable capability providers under "ForgeCaps", as Forge does. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public CompoundTag m_20240_(CompoundTag tag) {
        CompoundTag caps = new CompoundTag();
        capabilities.forEach((key, provider) -> {
            if (provider instanceof INBTSerializable s) caps.m_128365_(key.toString(), s.serializeNBT());
        });
        tag.m_128365_("ForgeCaps", caps);
        return tag;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void m_20258_(CompoundTag tag) {
        CompoundTag caps = tag.m_128469_("ForgeCaps");
        capabilities.forEach((key, provider) -> {
            if (provider instanceof INBTSerializable s && caps.m_128441_(key.toString())) s.deserializeNBT(caps.m_128469_(key.toString()));
        });
    }

    // ── Forge: changing dimension through a teleporter ─────────────────────
    public Entity changeDimension(ServerLevel destination, ITeleporter teleporter) {
        ServerLevel current = (ServerLevel) level;
        Function<Boolean, Entity> reposition = spawnPortal -> {
            current.removeEntity(this);
            destination.m_7967_(this);
            return this;
        };
        return teleporter.placeEntity(this, current, destination, yRot, reposition);
    }
}
