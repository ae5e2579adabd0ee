// Stand-in for Forge's EventBus: finds @SubscribeEvent methods on register and calls them on post,
// highest priority first, skipping a cancelled event for listeners that don't receive cancelled ones.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class EventBus {
    private final List<Listener> listeners = new ArrayList<>();

    /**
     * Registering one object twice lists its methods twice here; Forge ignores the repeat.
     */
    public void register(final Object target) {
        for (final Method method : target.getClass().getMethods()) {
            final SubscribeEvent subscription = method.getAnnotation(SubscribeEvent.class);
            // Forge throws for a misshaped @SubscribeEvent method; this stub skips it.
            if (subscription != null && method.getParameterCount() == 1
                    && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                listeners.add(new Listener(target, method, subscription));
            }
        }
        // Stable sort: listeners of one priority keep their registration order.
        listeners.sort(Comparator.comparing(listener -> listener.subscription.priority()));
    }

    /** Returns true when the event ends cancelled. */
    public boolean post(final Event event) {
        for (final Listener listener : new ArrayList<>(listeners)) {
            if (listener.method.getParameterTypes()[0].isInstance(event)
                    && (!event.isCanceled() || listener.subscription.receiveCanceled())) {
                listener.invoke(event);
            }
        }
        return event.isCanceled();
    }

    private static final class Listener {
        private final Object target;
        private final Method method;
        private final SubscribeEvent subscription;

        private Listener(final Object target, final Method method, final SubscribeEvent subscription) {
            this.target = target;
            this.method = method;
            this.subscription = subscription;
        }

        private void invoke(final Event event) {
            try {
                method.invoke(target, event);
            } catch (InvocationTargetException exception) {
                final Throwable cause = exception.getCause();
                throw cause instanceof RuntimeException ? (RuntimeException) cause
                        : new IllegalStateException(cause);
            } catch (IllegalAccessException exception) {
                throw new IllegalStateException(exception);
            }
        }
    }
}
