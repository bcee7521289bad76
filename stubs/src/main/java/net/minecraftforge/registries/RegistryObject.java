// Stand-in for Forge 47's RegistryObject.
package net.minecraftforge.registries;

import java.util.function.Supplier;

public final class RegistryObject<T> implements Supplier<T> {
    private T value;

    @SuppressWarnings("unchecked")
    void fill(Object value) {
        this.value = (T) value;
    }

    @Override
    public T get() {
        // Throws IllegalStateException; Forge throws NullPointerException.
        if (value == null) throw new IllegalStateException("Registry object not present yet");
        return value;
    }
}
