// Stand-in for the host (Minecraft 1.20.1 and Forge 47): not the real class, only what SolneFen and the host's part use.
package net.minecraftforge.eventbus.api;

/** Forge's events are events of the bus that dispatches them (net.neoforged:bus). */
public abstract class Event extends net.neoforged.bus.api.Event {
}
