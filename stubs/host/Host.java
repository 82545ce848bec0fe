// Stand-in for the host: the part that Forge's mod loader and the game do on their own (load the mod,
// start a single-player world, tick it). Not real Forge or Minecraft code.
package host;

import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;
import java.util.stream.Stream;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

public class Host {
    /** Layer definitions and renderers registered by the mod, kept as the client keeps them. */
    public static final Map<ModelLayerLocation, Supplier<LayerDefinition>> LAYERS = new HashMap<>();
    public static final Map<EntityType<?>, EntityRendererProvider<?>> RENDERERS = new HashMap<>();
    /** How many GUI overlays the game draws in turn on every frame (vignette, hotbar, crosshair, ...). */
    private static final int GUI_OVERLAYS = 7;

    /**
     * What Forge does for a mod: checks its mods.toml, constructs the @Mod class with its mod bus in
     * place, registers its @Mod.EventBusSubscriber classes for this dist on their buses, then fires
     * the mod-bus registry, attribute, setup and renderer events.
     */
    public static Object load(Class<?> modClass, Dist dist) throws Exception {
        FMLEnvironment.dist = dist;
        String modId = modClass.getAnnotation(Mod.class).value();
        Path root = codeSource(modClass);
        Path toml = root.resolve("META-INF/mods.toml");
        if (!Files.exists(toml) || !Files.readString(toml).contains("modId=\"" + modId + "\"")) {
            throw new IllegalStateException("No mods.toml declares mod " + modId);
        }
        IEventBus modBus = new EventBus();
        new FMLJavaModLoadingContext(modBus);
        Object mod = modClass.getConstructor().newInstance();
        for (Class<?> type : classesUnder(root, modClass.getClassLoader())) {
            Mod.EventBusSubscriber sub = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub == null || !List.of(sub.value()).contains(dist) || !(sub.modid().isEmpty() || sub.modid().equals(modId))) continue;
            if (dist == Dist.DEDICATED_SERVER) onlyServerClasses(type);
            (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
        }
        for (var registry : List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, ForgeRegistries.ENTITY_TYPES, ForgeRegistries.SOUND_EVENTS)) {
            modBus.post(new RegisterEvent(registry));
        }
        modBus.post(new EntityAttributeCreationEvent(DefaultAttributes.SUPPLIERS));
        modBus.post(new FMLCommonSetupEvent());
        if (dist == Dist.CLIENT) {
            modBus.post(new FMLClientSetupEvent());
            modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions(LAYERS));
            modBus.post(new EntityRenderersEvent.RegisterRenderers(RENDERERS));
        }
        return mod;
    }

    /** Makes the renderer for a type from the mod's registrations, baking only registered layers. */
    @SuppressWarnings("unchecked")
    public static <T extends Entity> EntityRenderer<T> renderer(EntityType<T> type) {
        Map<ModelLayerLocation, LayerDefinition> baked = new HashMap<>();
        LAYERS.forEach((location, layer) -> baked.put(location, layer.get()));
        EntityRendererProvider<T> provider = (EntityRendererProvider<T>) RENDERERS.get(type);
        return provider.m_174009_(new EntityRendererProvider.Context(baked));
    }

    /** The client, opening on the title screen. */
    public static Minecraft startClient() {
        Minecraft mc = new Minecraft();
        mc.m_91152_(new net.minecraft.client.gui.screens.TitleScreen());
        return mc;
    }

    /** A server with the overworld and a level for each dimension file that the mod ships. */
    public static MinecraftServer startServer(Class<?> modClass) throws Exception {
        MinecraftServer server = new MinecraftServer();
        Path data = codeSource(modClass).resolve("data");
        if (Files.isDirectory(data)) {
            try (Stream<Path> files = Files.walk(data)) {
                for (Path file : files.filter(f -> f.getParent().getFileName().toString().equals("dimension") && f.toString().endsWith(".json")).toList()) {
                    String namespace = data.relativize(file).getName(0).toString();
                    String name = file.getFileName().toString().replace(".json", "");
                    server.addLevel(ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(namespace, name)));
                }
            }
        }
        ServerLifecycleHooks.setCurrentServer(server);
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(server));
        return server;
    }

    /** A player joins the overworld at its spawn; on a client the local player comes with it. */
    public static ServerPlayer join(MinecraftServer server, String name) {
        ServerLevel level = server.m_129783_();
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(name.getBytes()), name);
        ServerPlayer player = new ServerPlayer(server, level, profile);
        BlockPos spawn = level.m_220360_();
        player.m_6034_(spawn.m_123341_() + 0.5, spawn.m_123342_(), spawn.m_123343_() + 0.5);
        Minecraft mc = Minecraft.m_91087_();
        if (mc != null) {
            mc.f_91073_ = new ClientLevel(level.m_46472_());
            mc.f_91074_ = new LocalPlayer(mc.f_91073_, profile);
        }
        server.m_6846_().m_11261_(player);
        return player;
    }

    /** One server tick: queued tasks, then the tick events around every entity's tick. */
    public static void tickServer(MinecraftServer server) {
        server.m_18699_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        for (ServerLevel level : new ArrayList<>(server.m_129785_())) {
            for (Entity entity : level.getAllEntities()) {
                if (entity.m_9236_() == level && !entity.m_213877_()) entity.m_8119_();
            }
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
    }

    /** One client tick and one frame: the tick events around the screen's tick, then the GUI pass. */
    public static GuiGraphics tickClient(Minecraft mc) {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (mc.f_91080_ != null) mc.f_91080_.m_86600_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        GuiGraphics graphics = new GuiGraphics();
        if (mc.f_91073_ != null) renderGui(graphics);
        if (mc.f_91080_ != null) mc.f_91080_.m_88315_(graphics, 0, 0, 0f);
        return graphics;
    }

    /** A dedicated server ships no client classes: a subscriber whose listeners take one fails to load. */
    private static void onlyServerClasses(Class<?> type) {
        for (var method : type.getDeclaredMethods()) {
            for (Class<?> param : method.getParameterTypes()) {
                if (param.getName().startsWith("net.minecraft.client.") || param.getName().startsWith("net.minecraftforge.client.")) {
                    throw new IllegalStateException("Attempted to load class " + param.getName() + " for invalid dist DEDICATED_SERVER, from " + type.getName());
                }
            }
        }
    }

    /** One frame's GUI pass in a world: a RenderGuiOverlayEvent.Post after each overlay, then one RenderGuiEvent.Post. */
    public static void renderGui(GuiGraphics graphics) {
        for (int i = 0; i < GUI_OVERLAYS; i++) MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(graphics));
        MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Post(graphics));
    }

    private static Path codeSource(Class<?> type) throws URISyntaxException {
        return Path.of(type.getProtectionDomain().getCodeSource().getLocation().toURI());
    }

    private static List<Class<?>> classesUnder(Path root, ClassLoader loader) throws Exception {
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace(".class", "").replace(file.getFileSystem().getSeparator(), ".");
                if (name.startsWith("net.") || name.startsWith("com.mojang") || name.startsWith("host.") || name.startsWith("example.")) continue;
                classes.add(Class.forName(name, false, loader));
            }
        }
        return classes;
    }
}
