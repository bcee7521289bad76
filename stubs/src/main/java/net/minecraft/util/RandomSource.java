// Stand-in for Minecraft 1.20.1's RandomSource.
package net.minecraft.util;

import java.util.Random;

public class RandomSource extends Random {
    public int m_188502_() {
        return nextInt();
    }

    public int m_188503_(int bound) {
        return nextInt(bound);
    }
}
