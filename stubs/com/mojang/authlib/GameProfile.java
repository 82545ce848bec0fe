// Stand-in for the host (Minecraft 1.20.1 and Forge 47): not the real class, only what SolneFen and the host's part use.
package com.mojang.authlib;

import java.util.UUID;

public class GameProfile {
    private final UUID id;
    private final String name;

    public GameProfile(UUID id, String name) {
        this.id = id;
        this.name = name;
    }

    public UUID getId() { return id; }

    public String getName() { return name; }
}
