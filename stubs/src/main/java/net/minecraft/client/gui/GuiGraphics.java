// Stand-in for Minecraft 1.20.1's GuiGraphics: paints into a BufferedImage.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.ItemStack;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class GuiGraphics {
    private static final java.awt.Font PLAIN = new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 10);
    private static final java.awt.Font BOLD = PLAIN.deriveFont(java.awt.Font.BOLD);

    private final Graphics2D graphics;
    private final PoseStack pose = new PoseStack();

    public GuiGraphics(BufferedImage image, float scale) {
        graphics = image.createGraphics();
        pose.m_85841_(scale, scale, 1);
    }

    public PoseStack m_280168_() {
        return pose;
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        m_280024_(x1, y1, x2, y2, color, color);
    }

    public void m_280024_(int x1, int y1, int x2, int y2, int top, int bottom) {
        graphics.setTransform(pose.transform());
        graphics.setPaint(top == bottom ? new Color(top, true)
                : new GradientPaint(0, y1, new Color(top, true), 0, y2, new Color(bottom, true)));
        graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    /**
     * The shadow flag is ignored here; the game draws a drop shadow when it is true.
     */
    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        return drawText(text.getString(), text instanceof MutableComponent m && m.isBold(), x, y, color);
    }

    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        return drawText(text, false, x, y, color);
    }

    private int drawText(String text, boolean bold, int x, int y, int color) {
        graphics.setTransform(pose.transform());
        graphics.setFont(bold ? BOLD : PLAIN);
        graphics.setColor(new Color(color, (color & 0xFF000000) != 0));
        graphics.drawString(text, x, y + 8);
        return x + 6 * text.length();
    }

    /** An item is a plain square in a colour of its id, with the id's first letter. */
    public void m_280480_(ItemStack stack, int x, int y) {
        if (stack.m_41619_()) return;
        String id = stack.m_41720_().toString();
        m_280509_(x + 1, y + 1, x + 15, y + 15, 0xFF000000 | id.hashCode() & 0x7F7F7F);
        drawText(id.substring(id.indexOf(':') + 1, id.indexOf(':') + 2).toUpperCase(), true, x + 5, y + 3, 0xFFFFFFFF);
    }

    public void m_280370_(Font font, ItemStack stack, int x, int y) {
        // Only the count is drawn; the game also draws the durability bar and the cooldown
        // overlay.
        if (stack.m_41613_() > 1) {
            String count = String.valueOf(stack.m_41613_());
            drawText(count, false, x + 17 - font.m_92895_(count), y + 9, 0xFFFFFFFF);
        }
    }

    public void m_280153_(Font font, ItemStack stack, int x, int y) {
        // Shows only the hover name, not the game's full tooltip lines.
        m_280557_(font, stack.m_41786_(), x, y);
    }

    public void m_280557_(Font font, Component text, int x, int y) {
        int width = font.m_92852_(text);
        // Placed at a fixed offset and not kept inside the screen as the game does.
        m_280509_(x + 9, y - 15, x + 17 + width, y - 2, 0xF0100010);
        drawText(text.getString(), false, x + 13, y - 13, 0xFFFFFFFF);
    }
}
