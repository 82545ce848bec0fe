// Stand-in for the host (Minecraft 1.20.1 and Forge 47): not the real class, only what SolneFen and the host's part use.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public abstract class Player extends LivingEntity {
    private static final EntityType<Player> TYPE = EntityType.Builder.<Player>m_20704_(null, MobCategory.MISC).m_20699_(0.6f, 1.8f).m_20712_("player");

    private final GameProfile profile;
    protected GameType gameMode = GameType.SURVIVAL;
    /** What the player is told: chat lines and action-bar lines. */
    public final List<Component> chat = new ArrayList<>();
    public final List<Component> actionBar = new ArrayList<>();

    protected Player(Level level, GameProfile profile) {
        super(TYPE, level);
        this.profile = profile;
        m_20084_(profile.getId());
    }

    public GameProfile m_36316_() { return profile; }

    public Component m_7755_() { return Component.m_237113_(profile.getName()); }

    @Override
    public float m_20192_() { return 1.62f; }

    public boolean m_7500_() { return gameMode == GameType.CREATIVE; }

    public boolean m_5833_() { return gameMode == GameType.SPECTATOR; }

    public void m_5661_(Component message, boolean actionBarLine) {
        (actionBarLine ? actionBar : chat).add(message);
    }

    public void m_6145_(boolean resetSleepCounter, boolean updateLevel) { m_5796_(); }

    /** Forge fires the player tick events around the player's own tick. */
    @Override
    public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.m_8119_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }
}
