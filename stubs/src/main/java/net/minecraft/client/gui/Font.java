// Stand-in for Minecraft 1.20.1's Font: 6 px a character.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {
    public int m_92852_(Component text) {
        return m_92895_(text.getString());
    }

    public int m_92895_(String text) {
        return 6 * text.length();
    }

    public String m_92834_(String text, int width) {
        return text.substring(0, Math.min(text.length(), Math.max(0, width / 6)));
    }
}
