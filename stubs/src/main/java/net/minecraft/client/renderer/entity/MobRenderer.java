// Stand-in for Minecraft 1.20.1's MobRenderer: the stand-in draws no entities.
package net.minecraft.client.renderer.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Mob;

public abstract class MobRenderer<T extends Mob, M> {
    protected MobRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
    }

    public abstract ResourceLocation m_5478_(T entity);
}
