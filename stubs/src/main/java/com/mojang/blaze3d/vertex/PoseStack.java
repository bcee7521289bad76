// Stand-in for Minecraft 1.20.1's PoseStack: a stack of 2D affine transforms.
package com.mojang.blaze3d.vertex;

import java.awt.geom.AffineTransform;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

public class PoseStack {
    private final Deque<AffineTransform> poses = new ArrayDeque<>(List.of(new AffineTransform()));

    public void m_85836_() {
        poses.push(new AffineTransform(poses.peek()));
    }

    public void m_85849_() {
        poses.pop();
    }

    /**
     * This ignores z, unlike Minecraft's PoseStack, which also translates along z.
     */
    public void m_252880_(float x, float y, float z) {
        poses.peek().translate(x, y);
    }

    public void m_85841_(float x, float y, float z) {
        poses.peek().scale(x, y);
    }

    public AffineTransform transform() {
        return poses.peek();
    }
}
