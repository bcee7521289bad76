// Stand-in for Forge 47's IForgeRegistry (a class here).
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public class IForgeRegistry<V> {
    private final Map<ResourceLocation, V> values = new HashMap<>();
    private final Function<ResourceLocation, V> builtIn;

    IForgeRegistry(Function<ResourceLocation, V> builtIn) {
        this.builtIn = builtIn;
    }

    public void register(ResourceLocation key, V value) {
        values.put(key, value);
    }

    public V getValue(ResourceLocation key) {
        // Builds any minecraft-namespace value; the game finds only registered ones.
        return builtIn != null && key.namespace().equals("minecraft") ? values.computeIfAbsent(key, builtIn) : values.get(key);
    }
}
