/*
 * Checks what loading the mod registers and that its network messages come through unchanged. The
 * first test looks up the items, the observer entity type and its default attribute, six sound
 * events, and the renderer layer and renderer, then sends one packet. The second test sends one of
 * each packet type and reads the fields back. The third renders the observer over 130 tick counts
 * and checks its scaling stays near 1 but does move. Each test works on players or entities it
 * creates itself in the world set up by load.
 */
package com.solnefen.mod;

import static com.solnefen.mod.TestWorld.*;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;
import com.solnefen.mod.client.entity.ObserverModel;
import com.solnefen.mod.client.entity.ObserverRenderer;
import com.solnefen.mod.entity.ModEntities;
import com.solnefen.mod.entity.ObserverEntity;
import com.solnefen.mod.item.AudioTapeItem;
import com.solnefen.mod.item.DeclassifiedDocumentItem;
import com.solnefen.mod.network.*;

import host.Host;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ModLoadsTest {
    @BeforeAll
    static void start() throws Exception { load(); }

    @Test
    void loadingRegistersItemsObserverSoundsPacketsAttributesAndRenderer() {
        Item document = ForgeRegistries.ITEMS.getValue(new ResourceLocation("solnefen:declassified_document"));
        Item tape = ForgeRegistries.ITEMS.getValue(new ResourceLocation("solnefen:audio_tape"));
        assertInstanceOf(DeclassifiedDocumentItem.class, document);
        assertInstanceOf(AudioTapeItem.class, tape);
        assertEquals(1, document.m_41459_());
        assertEquals(16, tape.m_41459_());

        // The registry entry must be the very object held by ModEntities.OBSERVER, and its default
        // for Attributes.f_22276_ must be 2048.0, matching the 2048 that ObserverTest reads back
        // from a spawned observer.
        EntityType<?> observer = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("solnefen:observer"));
        assertSame(ModEntities.OBSERVER.get(), observer);
        assertEquals(0.6f, observer.m_20678_());
        assertEquals(3.2f, observer.m_20679_());
        assertEquals(2048.0, DefaultAttributes.m_22297_(observer).m_22245_(Attributes.f_22276_));

        // Six sound ids, music.horror_ambient_1 through _6 in the solnefen namespace, and each
        // must report the id it was looked up by.
        for (int i = 1; i <= 6; i++) {
            ResourceLocation id = new ResourceLocation("solnefen", "music.horror_ambient_" + i);
            assertEquals(id, ForgeRegistries.SOUND_EVENTS.getValue(id).m_11660_());
        }
        // Loading must also have put the observer layer and a renderer for the observer type into
        // Host's tables.
        assertTrue(Host.LAYERS.containsKey(ObserverRenderer.LAYER_LOCATION));
        assertTrue(Host.RENDERERS.containsKey(observer));

        ServerPlayer player = join("Loaded", 0, 64, 0);
        // One proximity packet sent through PacketHandler must show up exactly once in what the
        // player was sent.
        PacketHandler.sendToPlayer(new ObserverProximityPacket(0f), player);
        assertEquals(1, sent(player, ObserverProximityPacket.class).size());
    }

    @Test
    void everyMessageComesOutOfTheWireAsItWentIn() {
        ServerPlayer player = join("Wire", 0, 64, 0);
        // 42.5f checks that the fraction survives, 1300 and 7 that the ints keep their values, and
        // true that the flag does.
        PacketHandler.sendToPlayer(new SanitySyncPacket(42.5f, 1300, true, 7), player);
        PacketHandler.sendToPlayer(new DreamStatePacket(true, 3), player);
        PacketHandler.sendToPlayer(new ObserverProximityPacket(0.75f), player);
        PacketHandler.sendToPlayer(new JumpscarePacket(), player);
        // A duration of 0 must come back as 0, so the zero case is covered too.
        PacketHandler.sendToPlayer(new StutterClientPacket(0), player);

        SanitySyncPacket sync = sent(player, SanitySyncPacket.class).get(0);
        assertEquals(42.5f, sync.sanity);
        assertEquals(1300, sync.silenceTicks);
        assertTrue(sync.inDream);
        assertEquals(7, sync.dreamSceneId);
        DreamStatePacket state = sent(player, DreamStatePacket.class).get(0);
        assertTrue(state.inDream);
        assertEquals(3, state.sceneId);
        assertEquals(0.75f, sent(player, ObserverProximityPacket.class).get(0).proximity);
        assertEquals(1, sent(player, JumpscarePacket.class).size());
        assertEquals(0, sent(player, StutterClientPacket.class).get(0).durationTicks);
    }

    @Test
    void observerRendererBakesItsLayerAndBreathes() {
        ObserverEntity observer = spawn(ModEntities.OBSERVER.get(), overworld, 0, 64, 0);
        ObserverRenderer renderer = (ObserverRenderer) Host.renderer(ModEntities.OBSERVER.get());
        // The texture id must match, and that texture must also exist on the test classpath.
        assertEquals(new ResourceLocation("solnefen", "textures/entity/observer.png"), renderer.m_5478_(observer));
        assertNotNull(getClass().getResource("/assets/solnefen/textures/entity/observer.png"));

        ObserverModel model = renderer.m_7200_();
        // Starts at 1 and keeps the widest X scale seen over the 130 renders.
        float widest = 1f;
        // For each tick count from 0 to 129, a fresh PoseStack must pass m_85851_() after
        // rendering. The Y scale must stay 1, and X and Z must be equal and within 0.0151 of 1.
        for (int tick = 0; tick < 130; tick++) {
            observer.f_19797_ = tick;
            PoseStack pose = new PoseStack();
            renderer.m_7392_(observer, 0f, 0f, pose);
            assertTrue(pose.m_85851_());
            assertEquals(1f, model.rendered.scaleY);
            assertEquals(model.rendered.scaleX, model.rendered.scaleZ);
            assertTrue(Math.abs(model.rendered.scaleX - 1f) <= 0.0151f);
            widest = Math.max(widest, model.rendered.scaleX);
        }
        // The scale must have peaked above 1.014, so it really changes rather than staying at 1.
        assertTrue(widest > 1.014f);
    }
}
