// Stand-in for the host (Minecraft 1.20.1 and Forge 47): not the real class, only what SolneFen and the host's part use.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new HashMap<>();

    public void m_128350_(String key, float value) { values.put(key, value); }
    public void m_128405_(String key, int value) { values.put(key, value); }
    /**
     * A Boolean here reads as 0 from the numeric getters, unlike Minecraft, whose byte tag reads 1
     * for true.
     */
    public void m_128379_(String key, boolean value) { values.put(key, value); }
    public void m_128347_(String key, double value) { values.put(key, value); }
    public void m_128365_(String key, Tag value) { values.put(key, value); }

    public boolean m_128441_(String key) { return values.containsKey(key); }

    public float m_128457_(String key) { return values.get(key) instanceof Number n ? n.floatValue() : 0f; }
    public int m_128451_(String key) { return values.get(key) instanceof Number n ? n.intValue() : 0; }
    public double m_128459_(String key) { return values.get(key) instanceof Number n ? n.doubleValue() : 0d; }
    public CompoundTag m_128469_(String key) { return values.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }
}
