// The example: does the host's part with the stand-in in stubs/ (not real Minecraft or Forge). It loads
// SolneFen with the loader, starts a single-player world with one player, runs N ticks (the first
// argument, 2400 by default) and prints what the player is told.
package example;

import com.solnefen.mod.SolneFen;
import com.solnefen.mod.capability.IEchoSanity;
import com.solnefen.mod.capability.SanityProvider;
import com.solnefen.mod.item.ModItems;

import java.util.List;

import host.Host;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LightLayer;
import net.minecraftforge.api.distmarker.Dist;

public class Example {
    public static void main(String[] args) throws Exception {
        int ticks = args.length > 0 ? Integer.parseInt(args[0]) : 2400;
        Host.load(SolneFen.class, Dist.CLIENT);

        // The game opens on the title screen; the intro plays until it hands back to it.
        Minecraft mc = Host.startClient();
        System.out.println("Screen: " + mc.f_91080_.getClass().getSimpleName());
        while (!(mc.f_91080_ instanceof TitleScreen)) Host.tickClient(mc);
        System.out.println("Screen: " + mc.f_91080_.getClass().getSimpleName());

        MinecraftServer server = Host.startServer(SolneFen.class);
        ServerPlayer player = Host.join(server, "Subject412");
        mc.m_91152_(null);
        // A dark night, so that sanity drains.
        server.m_129783_().dayTime = 18000;
        server.m_129783_().light.put(LightLayer.SKY, 0);

        int told = 0, toldOnClient = 0, bar = 0;
        boolean dreaming = false;
        for (int tick = 1; tick <= ticks; tick++) {
            if (tick == 40) {
                player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.AUDIO_TAPE.get(), 1));
                ModItems.AUDIO_TAPE.get().m_7203_(player.m_9236_(), player, InteractionHand.MAIN_HAND);
            }
            if (tick == 200) player.m_5802_(player.m_20183_());
            Host.tickServer(server);
            Host.tickClient(mc);
            told = print(tick, "chat", player.chat, told);
            bar = print(tick, "action bar", player.actionBar, bar);
            toldOnClient = print(tick, "client chat", mc.f_91074_.chat, toldOnClient);
            IEchoSanity shown = mc.f_91074_.getCapability(SanityProvider.PLAYER_SANITY).orElse(null);
            if (shown.isInDream() != dreaming) {
                dreaming = shown.isInDream();
                System.out.printf("[tick %d] %s%n", tick, dreaming ? "dreams: scene " + shown.getDreamSceneId() : "wakes up");
            }
        }
        IEchoSanity sanity = player.getCapability(SanityProvider.PLAYER_SANITY).orElse(null);
        System.out.printf("After %d ticks: sanity %.1f, silence %d, dreaming %b, in %s%n", ticks, sanity.getSanity(),
                sanity.getSilenceTicks(), sanity.isInDream(), player.m_9236_().m_46472_().m_135782_());
    }

    private static int print(int tick, String where, List<Component> lines, int from) {
        for (int i = from; i < lines.size(); i++) System.out.printf("[tick %d] %s: %s%n", tick, where, lines.get(i).getString());
        return lines.size();
    }
}
