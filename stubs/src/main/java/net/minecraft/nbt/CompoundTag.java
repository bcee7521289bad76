// Stand-in for Minecraft 1.20.1's CompoundTag.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> tags = new HashMap<>();

    public void m_128359_(String key, String value) {
        tags.put(key, value);
    }

    public String m_128461_(String key) {
        return tags.get(key) instanceof String s ? s : "";
    }

    public void m_128405_(String key, int value) {
        tags.put(key, value);
    }

    public int m_128451_(String key) {
        return tags.get(key) instanceof Number n ? n.intValue() : 0;
    }

    public void m_128356_(String key, long value) {
        tags.put(key, value);
    }

    public long m_128454_(String key) {
        return tags.get(key) instanceof Number n ? n.longValue() : 0L;
    }

    public boolean m_128441_(String key) {
        return tags.containsKey(key);
    }
}
