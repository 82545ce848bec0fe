// Stand-in for the host (Minecraft 1.20.1 and Forge 47): not the real class, only what SolneFen and the host's part use.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.ICancellableEvent;

/** Reads Forge's @SubscribeEvent methods and hands the dispatching on to net.neoforged:bus. */
public class EventBus implements IEventBus {
    private final net.neoforged.bus.api.IEventBus bus = BusBuilder.builder().build();

    @Override
    @SuppressWarnings("unchecked")
    public void register(Object target) {
        boolean statics = target instanceof Class;
        Class<?> type = statics ? (Class<?>) target : target.getClass();
        // Forge reads public methods, inherited ones included, and rejects a listener without
        // exactly one Event parameter; this stub reads every method declared on the class itself,
        // whatever its access, and checks no parameters.
        for (Method method : type.getDeclaredMethods()) {
            SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
            if (subscribe == null || Modifier.isStatic(method.getModifiers()) != statics) continue;
            method.setAccessible(true);
            Object owner = statics ? null : target;
            bus.addListener(EventPriority.valueOf(subscribe.priority().name()), subscribe.receiveCanceled(),
                    (Class<Event>) method.getParameterTypes()[0], event -> invoke(method, owner, event));
        }
    }

    private static void invoke(Method method, Object owner, Event event) {
        try {
            method.invoke(owner, event);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException r) throw r;
            throw new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public <T extends Event> void addListener(Consumer<T> listener) { bus.addListener(listener); }

    @Override
    public boolean post(Event event) {
        bus.post(event);
        return event instanceof ICancellableEvent c && c.isCanceled();
    }
}
