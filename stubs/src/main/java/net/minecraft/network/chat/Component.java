// Stand-in for Minecraft 1.20.1's Component.
package net.minecraft.network.chat;

public interface Component {
    String getString();

    MutableComponent m_6881_();

    static MutableComponent m_237119_() {
        return m_237113_("");
    }

    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text, null);
    }

    static MutableComponent m_237110_(String key, Object... args) {
        return new MutableComponent(key, args);
    }
}
