/*
 * Runs one long scenario for the fake player named by NAME. A real player joins, and server ticks
 * run until the join line appears. Sleep, block-break and damage events are then posted, and each
 * reaction must arrive once, in dark red, while a cooldown swallows any reaction posted too soon
 * after the last. Later stages check the taunt to a player who stays put, the filler line after
 * long quiet, and that a second server started through Host gets its own join and tab-list entry.
 * Each stage relies on the ticks used by the stages before it, so the steps cannot be reordered
 * freely.
 */
package com.solnefen.mod;

import static com.solnefen.mod.TestWorld.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.EnumSet;
import java.util.List;

import host.Host;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.protocol.game.ClientboundPlayerInfoUpdatePacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class FalsenessTest {
    /**
     * Expected in the yellow join line, as the bracketed prefix of every reaction and as the
     * tab-list entry's name.
     */
    private static final String NAME = "לא נשמה";

    @BeforeAll
    static void start() throws Exception { load(); }

    /**
     * Returns the empty string when no chat has arrived, so the comparison fails on the text
     * rather than on an index.
     */
    private static String lastLine(ServerPlayer player) {
        return player.chat.isEmpty() ? "" : player.chat.get(player.chat.size() - 1).getString();
    }

    /**
     * Passes when the newest chat line equals "<NAME> " followed by any one of the allowed lines,
     * because a reaction may be any line from its set. It also requires DARK_RED on that
     * component. Assumes the chat is not empty.
     */
    private static void assertReaction(ServerPlayer player, List<String> lines) {
        Component last = player.chat.get(player.chat.size() - 1);
        assertTrue(lines.stream().anyMatch(l -> last.getString().equals("<" + NAME + "> " + l)), last.getString());
        assertEquals(ChatFormatting.DARK_RED, ((MutableComponent) last).formatting);
    }

    /**
     * Looks only at the first ClientboundPlayerInfoUpdatePacket sent to the player. It must carry
     * exactly ADD_PLAYER and UPDATE_LISTED, and the name read from its first entry must be NAME.
     */
    private static void assertTabList(ServerPlayer player) {
        ClientboundPlayerInfoUpdatePacket packet = sent(player, ClientboundPlayerInfoUpdatePacket.class).get(0);
        assertEquals(EnumSet.of(ClientboundPlayerInfoUpdatePacket.Action.ADD_PLAYER, ClientboundPlayerInfoUpdatePacket.Action.UPDATE_LISTED), packet.actions);
        assertEquals(NAME, packet.entries.get(0).m_36316_().getName());
    }

    @Test
    void falsenessJoinsThenReactsOnceEachWithACooldownAndFillsTheSilence() throws Exception {
        ServerPlayer player = join("Host", 0, 64, 0);
        // After 1199 ticks there is no join yet, and the loop stops at 2399 in total, so the join
        // line must arrive on some tick from 1200 to 2399.
        serverTicks(1199);
        assertTrue(player.chat.isEmpty());
        int waited = 1199;
        while (player.chat.isEmpty() && waited < 2399) {
            serverTicks(1);
            waited++;
        }
        Component joined = player.chat.get(0);
        assertEquals(NAME + " joined the game", joined.getString());
        assertEquals(ChatFormatting.YELLOW, ((MutableComponent) joined).formatting);
        assertTabList(player);
        // A player who joins after the fake one must still be sent its tab-list entry.
        assertTabList(join("Latecomer", 0, 64, 0));

        // Sleep is the first reaction, so no cooldown is running yet.
        post(new PlayerSleepInBedEvent(player));
        assertReaction(player, List.of("There is no escape in sleep.", "I will meet you there."));

        Block ore = new Block();
        ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft:deepslate_diamond_ore"), ore);
        int lines = player.chat.size();
        // 100 breaks posted right after the sleep reaction must add no line, so the cooldown
        // covers every kind of reaction.
        for (int i = 0; i < 100; i++) post(new BlockEvent.BreakEvent(ore.m_49966_(), player));
        assertEquals(lines, player.chat.size(), "reacted during the cooldown");

        // After 4800 ticks the cooldown is over, and the loop allows up to 200 breaks for the ore
        // reaction to appear.
        serverTicks(4800);
        for (int i = 0; i < 200 && player.chat.size() == lines; i++) {
            post(new BlockEvent.BreakEvent(ore.m_49966_(), player));
        }
        assertReaction(player, List.of("Greed won't save you.", "Digging your own grave?"));

        serverTicks(4800);
        lines = player.chat.size();
        // With health set from 20f, a hit of 13 leaves 7 and a hit of 20 leaves 0, and neither may
        // react. A hit of 14 leaves 6 and must react.
        player.m_21153_(20f);
        post(new LivingDamageEvent(player, new DamageSource(null), 13f));
        post(new LivingDamageEvent(player, new DamageSource(null), 20f));
        assertEquals(lines, player.chat.size(), "reacted to a hit leaving 7 or 0 health");
        post(new LivingDamageEvent(player, new DamageSource(null), 14f));
        assertReaction(player, List.of("Does it hurt?", "You bleed like the rest."));

        serverTicks(4800);
        // Only the mover is ticked, and it steps one block along x every 100 ticks for 4000 ticks.
        // No "Stop hiding" line may appear in the first player's chat during that time.
        ServerPlayer mover = join("Mover", 100, 64, 0);
        for (int tick = 1; tick <= 4000; tick++) {
            if (tick % 100 == 0) mover.m_6034_(mover.m_20185_() + 1, 64, 0);
            mover.m_8119_();
        }
        assertTrue(player.chat.stream().noneMatch(l -> l.getString().contains("Stop hiding")), "a moving player was told to stop hiding");
        // The first player, still at 0, 64, 0, is then ticked 3601 times and must get the taunt
        // naming that block position.
        for (int tick = 0; tick <= 3600; tick++) player.m_8119_();
        assertEquals("<" + NAME + "> Stop hiding at [0, 64, 0]. I know exactly where you are.", lastLine(player));

        lines = player.chat.size();
        // For 7999 ticks after the taunt there is no filler line, and within 12000 more ticks one
        // of the six filler lines must arrive.
        serverTicks(7999);
        assertEquals(lines, player.chat.size(), "filler line before 8000 ticks");
        serverTicks(12000);
        assertReaction(player, List.of("I'm watching you.", "Why are you still here?", "This world is fake.",
                "Wake up.", "You can't hide in this server.", "Look behind you."));

        // A second server must produce its own fake join within 2399 ticks, and the entry sent
        // there must report the new server from m_20194_().
        MinecraftServer another = Host.startServer(SolneFen.class);
        ServerPlayer again = Host.join(another, "Again");
        serverTicks(2399);
        assertEquals(NAME + " joined the game", lastLine(again), "no join in another world");
        assertSame(another, sent(again, ClientboundPlayerInfoUpdatePacket.class).get(0).entries.get(0).m_20194_());
    }
}
