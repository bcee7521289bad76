// Stand-in for Forge 47's PacketDistributor: the one player of the stand-in world.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

import java.util.function.Supplier;

public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>();

    public PacketTarget with(Supplier<T> target) {
        return new PacketTarget();
    }

    public static class PacketTarget {
    }
}
