// Stand-in for Forge 47's EventPriority (listeners run in order).
package net.minecraftforge.eventbus.api;

public enum EventPriority {
    NORMAL
}
