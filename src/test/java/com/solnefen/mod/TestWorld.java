/*
 * Shared fixture: load brings the mod up once per JVM on the client side, with one client and one
 * server kept in static fields for every test. Tests add players and entities, advance time by
 * posting END-phase tick events onto the Forge bus, and read back what stub clients and
 * connections recorded, such as sent packets and played sounds.
 */
package com.solnefen.mod;

import com.solnefen.mod.capability.EchoSanity;
import com.solnefen.mod.capability.SanityProvider;
import com.solnefen.mod.world.DreamDimension;

import java.util.List;

import host.Host;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;

/** The mod loaded once per test JVM by the stand-in host's loader, with a single-player world. */
public final class TestWorld {
    /**
     * Built here instead of taken from the game; each type makes a bare anonymous Monster or
     * Animal.
     */
    public static final EntityType<Monster> ZOMBIE = EntityType.Builder.<Monster>m_20704_((t, l) -> new Monster(t, l) {}, MobCategory.MONSTER).m_20712_("zombie");
    public static final EntityType<Animal> COW = EntityType.Builder.<Animal>m_20704_((t, l) -> new Animal(t, l) {}, MobCategory.CREATURE).m_20712_("cow");

    public static Minecraft mc;
    public static MinecraftServer server;
    public static ServerLevel overworld, dream;

    public static void load() throws Exception {
        // Only the first call does any work, so later test classes reuse the same mod, client and
        // server.
        if (server != null) return;
        Host.load(SolneFen.class, Dist.CLIENT);
        // Must exist before any join, as Host.join gives the client a level and local player only
        // when a Minecraft instance exists.
        mc = new Minecraft();
        server = Host.startServer(SolneFen.class);
        overworld = server.m_129783_();
        dream = server.m_129880_(DreamDimension.DREAM_LEVEL);
    }

    /** A player logs in; the client's local player becomes this player's. */
    public static ServerPlayer join(String name, double x, double y, double z) {
        ServerPlayer player = Host.join(server, name);
        // Host.join placed the player at world spawn; the server player and the client's local
        // player are both moved to the requested spot.
        player.m_6034_(x, y, z);
        mc.f_91074_.m_6034_(x, y, z);
        return player;
    }

    public static EchoSanity sanity(Player player) {
        // Gives null when the player has no sanity capability.
        return (EchoSanity) player.getCapability(SanityProvider.PLAYER_SANITY).orElse(null);
    }

    public static boolean post(Event event) {
        return MinecraftForge.EVENT_BUS.post(event);
    }

    public static <T extends Entity> T spawn(EntityType<T> type, Level level, double x, double y, double z) {
        T entity = type.m_20615_(level);
        entity.m_6034_(x, y, z);
        level.m_7967_(entity);
        return entity;
    }

    public static void serverTicks(int n) {
        // Posts END-phase events only, without Host.tickServer's queued tasks or entity ticks, so
        // only tick listeners advance.
        for (int i = 0; i < n; i++) post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
    }

    public static void clientTicks(int n) {
        for (int i = 0; i < n; i++) post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    public static <T> List<T> sent(ServerPlayer player, Class<T> type) {
        // Reads the packets recorded on this player's connection, keeping only those of the given
        // class.
        return player.f_8906_.sent.stream().filter(type::isInstance).map(type::cast).toList();
    }

    public static List<SoundInstance> played(SoundEvent sound) {
        return mc.m_91106_().played.stream().filter(s -> s.m_7904_().equals(sound.m_11660_())).toList();
    }
}
