// Stand-in for Minecraft 1.20.1's Tooltip.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public record Tooltip(Component message) {
    public static Tooltip m_257550_(Component message) {
        return new Tooltip(message);
    }
}
