// Stand-in for the host (Minecraft 1.20.1 and Forge 47): not the real class, only what SolneFen and the host's part use.
package net.minecraftforge.common.util;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

/** A value made on first use; empty when there is no supplier or it was invalidated. */
public class LazyOptional<T> {
    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);

    private final Supplier<? extends T> supplier;
    private T value;

    private LazyOptional(Supplier<? extends T> supplier) { this.supplier = supplier; }

    public static <T> LazyOptional<T> of(Supplier<T> supplier) { return supplier == null ? empty() : new LazyOptional<>(supplier); }

    @SuppressWarnings("unchecked")
    public static <T> LazyOptional<T> empty() { return (LazyOptional<T>) EMPTY; }

    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() { return (LazyOptional<X>) this; }

    private T get() {
        if (supplier == null) return null;
        if (value == null) value = supplier.get();
        return value;
    }

    public boolean isPresent() { return get() != null; }

    public void ifPresent(Consumer<? super T> consumer) {
        T v = get();
        if (v != null) consumer.accept(v);
    }

    public <U> LazyOptional<U> map(Function<? super T, ? extends U> mapper) {
        T v = get();
        if (v == null) return empty();
        U u = mapper.apply(v);
        return of(() -> u);
    }

    public T orElse(T other) {
        T v = get();
        return v != null ? v : other;
    }
}
