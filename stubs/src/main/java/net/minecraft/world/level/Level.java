// Stand-in for Minecraft 1.20.1's Level: the entities of one world by id.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;

import java.util.HashMap;
import java.util.Map;

public class Level {
    public final boolean f_46443_;
    private final Map<Integer, Entity> entities = new HashMap<>();

    public Level(boolean clientSide) {
        this.f_46443_ = clientSide;
    }

    public Entity m_6815_(int id) {
        return entities.get(id);
    }

    public boolean m_7967_(Entity entity) {
        entities.put(entity.m_19879_(), entity);
        return true;
    }
}
