// Stand-in for Minecraft 1.20.1's RandomSource, backed by java.util.Random.
package net.minecraft.util;

import java.util.Random;

public class RandomSource {
    private final Random random = new Random();

    public int m_188502_() {
        return random.nextInt();
    }

    public int m_188503_(int bound) {
        return random.nextInt(bound);
    }
}
