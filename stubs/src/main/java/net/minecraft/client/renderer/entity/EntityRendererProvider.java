// Stand-in for Minecraft 1.20.1's EntityRendererProvider.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.resources.ResourceLocation;

public interface EntityRendererProvider<T> {
    MobRenderer<?, ?> create(Context context);

    class Context {
        public ModelPart m_174023_(ResourceLocation layer) {
            // Any layer gives an empty part; the game bakes the layer's model.
            return new ModelPart();
        }
    }
}
