package com.solnefen.mod.system;

import com.mojang.authlib.GameProfile;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundPlayerInfoUpdatePacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * FalsenessManager (Server Backend)
 * Spawns a custom FakePlayer with username "לא נשמה" (Hebrew for "No Soul") 
 * that joins the server with a fake join message, planting filler messages and
 * specific interactive reaction messages.
 */
@Mod.EventBusSubscriber(modid = "solnefen")
public class FalsenessManager {

    // Fixed UUID for the fake player
    private static final UUID FALSENESS_UUID = UUID.fromString("0a0a0a0a-0a0a-0a0a-0a0a-0a0a0a0a0a0a");
    /**
     * The name here is repeated literally in the join message and the chat prefix, so all three
     * must change together.
     */
    private static final GameProfile PROFILE = new GameProfile(FALSENESS_UUID, "לא נשמה");
    /**
     * This is created lazily on the first login into each world, because it needs the server's
     * overworld. This class never sets it back to null.
     */
    private static FakePlayer falsenessEntity = null;

    // Ambient timers
    private static int chatTimer = 2400; // Ticks until the next filler message
    /**
     * Only onServerTick counts this down, one per tick. triggerContextMessage sets it to 4800.
     */
    private static int contextCooldown = 0; // Avoid trigger spam

    private static final Random RNG = new Random();

    // Has Falseness spawned into the game?
    private static boolean falsenessHasJoined = false;
    /**
     * Ranges over 1200 to 2399 ticks, 60 to about 120 seconds at 20 ticks per second. It is rolled
     * when the class loads, and again when another world starts.
     */
    private static int joinDelayTimer = 1200 + RNG.nextInt(1200); // Join 1-2 mins of server ticks with players online

    // Reaction trackers
    private static boolean sentOres = false;
    /**
     * These flags are global, not per player, and are reset only when another world starts. Each
     * reaction fires at most once per server run.
     */
    private static boolean sentKill = false;
    private static boolean sentHurt = false;
    private static boolean sentDeep = false;
    private static boolean sentAFK = false;
    private static boolean sentSleep = false;

    /**
     * Keyed by player UUID. Entries are never removed here, so they outlive a logout.
     */
    private static final Map<UUID, Vec3> lastPos = new HashMap<>();
    private static final Map<UUID, Integer> afkTicks = new HashMap<>();

    @SubscribeEvent
    public static void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            MinecraftServer server = player.m_20194_();
            // Initialize Falseness dummy entity if not yet created for this world
            if (server != null && (falsenessEntity == null || falsenessEntity.m_20194_() != server)) {
                // Another world in the same game starts Falseness over: it joins again.
                falsenessHasJoined = sentOres = sentKill = sentHurt = sentDeep = sentAFK = sentSleep = false;
                joinDelayTimer = 1200 + RNG.nextInt(1200);
                chatTimer = 2400;
                contextCooldown = 0;
                ServerLevel overworld = server.m_129783_();
                falsenessEntity = FakePlayerFactory.get(overworld, PROFILE);
            }

            // If already joined, send its player info packet to the joining player
            if (falsenessHasJoined && falsenessEntity != null) {
                // The tab-list broadcast in onServerTick goes out only once, so players joining
                // later are sent the entry here.
                player.f_8906_.m_9829_(new ClientboundPlayerInfoUpdatePacket(
                        EnumSet.of(ClientboundPlayerInfoUpdatePacket.Action.ADD_PLAYER, ClientboundPlayerInfoUpdatePacket.Action.UPDATE_LISTED),
                        List.of(falsenessEntity)
                ));
            }
        }
    }

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        if (event.getPlayer().m_9236_().f_46443_) return;

        if (!sentOres && contextCooldown <= 0) {
            // Stays empty if the lookup throws, which makes the contains checks below fail.
            String blockName = "";
            try {
                blockName = ForgeRegistries.BLOCKS.getKey(event.getState().m_60734_()).toString();
            } catch (Exception ignored) {}

            // contains also matches variants and other namespaces. For example,
            // "minecraft:deepslate_diamond_ore" matches "diamond_ore".
            if ((blockName.contains("diamond_ore") || blockName.contains("emerald_ore") || blockName.contains("ancient_debris"))
                    && RNG.nextFloat() < 0.30f) {
                triggerContextMessage(event.getPlayer().m_20194_(),
                        RNG.nextBoolean() ? "Greed won't save you." : "Digging your own grave?");
                sentOres = true;
            }
        }
    }

    @SubscribeEvent
    public static void onEntityKill(LivingDeathEvent event) {
        if (event.getEntity().m_9236_().f_46443_) return;

        if (!sentKill && contextCooldown <= 0) {
            if (event.getSource().m_7639_() instanceof ServerPlayer player) {
                if (event.getEntity() instanceof Animal && RNG.nextFloat() < 0.20f) {
                    triggerContextMessage(player.m_20194_(),
                            RNG.nextBoolean() ? "It felt nothing. Will you?" : "Blood on your hands.");
                    sentKill = true;
                }
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerHurt(LivingDamageEvent event) {
        if (event.getEntity().m_9236_().f_46443_) return;

        if (!sentHurt && contextCooldown <= 0) {
            if (event.getEntity() instanceof ServerPlayer player) {
                // Uses health before this damage is applied. With 10 health and a 5 damage hit, 5
                // remains, which is inside (0, 6]. A lethal hit leaving 0 or less never counts.
                float healthRemaining = player.m_21223_() - event.getAmount();
                if (healthRemaining > 0 && healthRemaining <= 6.0f) { // Took heavy hit (close to death)
                    triggerContextMessage(player.m_20194_(),
                            RNG.nextBoolean() ? "Does it hurt?" : "You bleed like the rest.");
                    sentHurt = true;
                }
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerSleep(PlayerSleepInBedEvent event) {
        if (event.getEntity().m_9236_().f_46443_) return;

        if (!sentSleep && contextCooldown <= 0) {
            if (event.getEntity() instanceof ServerPlayer player) {
                // There is no random roll here, so the first qualifying sleep attempt triggers it.
                triggerContextMessage(player.m_20194_(),
                        RNG.nextBoolean() ? "There is no escape in sleep." : "I will meet you there.");
                // The flag is set even when triggerContextMessage returns early before the join.
                // An early trigger therefore uses up this reaction with no message.
                sentSleep = true;
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().f_46443_) return;
        if (event.player instanceof ServerPlayer player) {
            // Deep Y check (underground)
            if (!sentDeep && contextCooldown <= 0) {
                // At 1 in 2400 per tick, that is one message on average after 2400 ticks, about 2
                // minutes.
                if (player.m_20186_() < 0 && RNG.nextInt(2400) == 0) { // 1 in 2400 chance per tick while below Y 0
                    triggerContextMessage(player.m_20194_(),
                            RNG.nextBoolean() ? "It's dark down here." : "They sleep below you.");
                    sentDeep = true;
                }
            }

            // Afk check
            UUID id = player.m_20148_();
            Vec3 current = player.m_20182_();
            // On a player's first tick last equals current, so counting starts immediately.
            Vec3 last = lastPos.computeIfAbsent(id, k -> current);

            if (current.m_82557_(last) < 0.25) { // Barely moved since the last recorded position
                int ticks = afkTicks.getOrDefault(id, 0) + 1;
                afkTicks.put(id, ticks);

                // 3600 ticks at 20 ticks per second is 180 seconds.
                if (ticks > 3600 && !sentAFK && contextCooldown <= 0) { // After 3 mins of standing still
                    String coordStr = String.format("[%d, %d, %d]", player.m_146903_(), player.m_146904_(), player.m_146907_());
                    triggerContextMessage(player.m_20194_(),
                            "Stop hiding at " + coordStr + ". I know exactly where you are.");
                    sentAFK = true;
                }
            } else {
                // The anchor only moves when the threshold is passed. Slow drift therefore keeps
                // being measured from the same point until it adds up.
                lastPos.put(id, current);
                afkTicks.put(id, 0);
            }
        }
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        // With no players online this returns before any timer runs. The join delay, cooldown and
        // filler timer all freeze while the server is empty.
        if (server == null || server.m_6846_().m_11314_().isEmpty()) return;

        // 1. Handle Spawning/Joining sequence (delay only counts down while players are online)
        if (!falsenessHasJoined) {
            joinDelayTimer--;
            if (joinDelayTimer <= 0) {
                // Set before the null check, so the join is counted even if the entity was never
                // built.
                falsenessHasJoined = true;
                if (falsenessEntity != null) {
                    // Send custom Join Message
                    server.m_6846_().m_240416_(
                            Component.m_237113_("לא נשמה joined the game").m_130940_(ChatFormatting.YELLOW), false);

                    // Broadcast its actual player info packet so it appears in tab-list
                    ClientboundPlayerInfoUpdatePacket packet = new ClientboundPlayerInfoUpdatePacket(
                            EnumSet.of(ClientboundPlayerInfoUpdatePacket.Action.ADD_PLAYER, ClientboundPlayerInfoUpdatePacket.Action.UPDATE_LISTED),
                            List.of(falsenessEntity)
                    );
                    // The same packet instance goes to every online player.
                    for (ServerPlayer player : server.m_6846_().m_11314_()) {
                        player.f_8906_.m_9829_(packet);
                    }
                }
            }
        }

        // 2. Decrement reaction dialogue cool-down
        if (contextCooldown > 0) contextCooldown--;

        // 3. Timer for generic random filler chat messages
        if (falsenessHasJoined) {
            chatTimer--;
            if (chatTimer <= 0) {
                // Ranges over 8000 to 19999 ticks, 400 to about 1000 seconds.
                chatTimer = 8000 + RNG.nextInt(12000); // Next filler message in roughly 7-17 minutes
                // If a reaction cooldown is running, the filler message is skipped but the timer
                // is still rescheduled.
                if (contextCooldown <= 0) {
                    String message = getRandomFillerMessage();
                    triggerContextMessage(server, message);
                }
            }
        }
    }

    private static void triggerContextMessage(MinecraftServer server, String text) {
        // Messages before the join are dropped without touching the cooldown or the timer.
        if (server == null || !falsenessHasJoined) return;
        server.m_6846_().m_240416_(
                Component.m_237113_("<לא נשמה> " + text).m_130940_(ChatFormatting.DARK_RED), false);
        // 4800 ticks at 20 ticks per second is 240 seconds.
        contextCooldown = 4800; // 4 minutes cool-down after any message sent
        chatTimer = 8000 + RNG.nextInt(12000); // Reset background chat timer to avoid overlap
    }

    private static String getRandomFillerMessage() {
        // nextInt(6) yields 0 to 5, and default covers 5, so each line has a 1 in 6 chance.
        return switch (RNG.nextInt(6)) {
            case 0 -> "I'm watching you.";
            case 1 -> "Why are you still here?";
            case 2 -> "This world is fake.";
            case 3 -> "Wake up.";
            case 4 -> "You can't hide in this server.";
            default -> "Look behind you.";
        };
    }
}
