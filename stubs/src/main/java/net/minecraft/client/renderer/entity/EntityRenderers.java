// Stand-in for Minecraft 1.20.1's EntityRenderers.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.EntityType;

import java.util.HashMap;
import java.util.Map;

public class EntityRenderers {
    public static final Map<EntityType<?>, MobRenderer<?, ?>> RENDERERS = new HashMap<>();

    public static <T> void m_174036_(EntityType<?> type, EntityRendererProvider<T> provider) {
        // Builds the renderer at once; the game waits for a resource reload.
        RENDERERS.put(type, provider.create(new EntityRendererProvider.Context()));
    }
}
