// Stand-in for Minecraft 1.20.1's AttributeSupplier (no attribute is modelled).
package net.minecraft.world.entity.ai.attributes;

public class AttributeSupplier {
    public static class Builder {
        public AttributeSupplier m_22265_() {
            return new AttributeSupplier();
        }
    }
}
