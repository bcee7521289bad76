// Stand-in for Forge 47's IEventBus (a class here, where Forge has an interface).
package net.minecraftforge.eventbus.api;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class IEventBus {
    private final List<Consumer<Event>> listeners = new ArrayList<>();

    public <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Class<T> eventType, Consumer<T> listener) {
        listeners.add(event -> {
            if (eventType.isInstance(event)) listener.accept(eventType.cast(event));
        });
    }

    public boolean post(Event event) {
        for (Consumer<Event> listener : List.copyOf(listeners)) listener.accept(event);
        // Always false; Forge returns whether the event was cancelled.
        return false;
    }
}
