// Stand-in for the host (Minecraft 1.20.1 and Forge 47): not the real class, only what SolneFen and the host's part use.
package net.minecraft.core;

import java.util.function.Supplier;

public interface Holder<T> extends Supplier<T> {
    T m_203334_();

    default T get() { return m_203334_(); }

    class Reference<T> implements Holder<T> {
        private final T value;

        public Reference(T value) { this.value = value; }

        public T m_203334_() { return value; }
    }
}
