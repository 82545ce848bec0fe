/*
 * Mod entry point that connects the registers and event handlers at load time. The constructor
 * gives the item, entity and sound registers to the mod event bus, adds the common-setup and
 * attribute listeners to it, and registers this instance on the Forge bus for the annotated
 * server-start handler. Common setup registers the network packets, and the nested client-only
 * class registers the observer's model layer and renderer.
 */
package com.solnefen.mod;

import com.mojang.logging.LogUtils;
import com.solnefen.mod.client.entity.ObserverModel;
import com.solnefen.mod.client.entity.ObserverRenderer;
import com.solnefen.mod.entity.ModEntities;
import com.solnefen.mod.entity.ObserverEntity;
import com.solnefen.mod.item.ModItems;
import com.solnefen.mod.network.PacketHandler;
import com.solnefen.mod.sound.ModSounds;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(SolneFen.MODID)
public class SolneFen {
    public static final String MODID = "solnefen";
    private static final Logger LOGGER = LogUtils.getLogger();

    public SolneFen() {
        // Registers and listeners must attach to this bus during construction, since the registry
        // and setup events they need fire later in loading.
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        
        ModItems.register(modEventBus); // Items
        ModEntities.register(modEventBus); // Entities
        ModSounds.SOUND_EVENTS.register(modEventBus); // Sounds
        
        // Neither handler carries @SubscribeEvent, so these calls are how they get events; each
        // listener's parameter type picks its event.
        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(this::registerEntityAttributes);

        // Picks up only annotated instance methods, here onServerStarting; the two listeners above
        // stay on the mod bus alone.
        MinecraftForge.EVENT_BUS.register(this);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        LOGGER.info("Project ECHO protocol initializing...");
        PacketHandler.register();
    }

    private void registerEntityAttributes(EntityAttributeCreationEvent event) {
        // The observer type needs its attributes registered here before any instance can
        // spawn, on a dedicated server as on a client.
        event.put(ModEntities.OBSERVER.get(), ObserverEntity.createAttributes().m_22265_());
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        LOGGER.info("ECHO Server side is starting.");
    }

    /**
     * Dist.CLIENT keeps this class from loading on a dedicated server, where the client renderer
     * classes it refers to are absent.
     */
    @Mod.EventBusSubscriber(modid = SolneFen.MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {

        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            LOGGER.info("Project ECHO client loading. Reality check failing...");
        }

        @SubscribeEvent
        public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
            event.registerLayerDefinition(ObserverRenderer.LAYER_LOCATION, ObserverModel::createBodyLayer);
        }

        @SubscribeEvent
        public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
            event.registerEntityRenderer(ModEntities.OBSERVER.get(), ObserverRenderer::new);
        }
    }
}
