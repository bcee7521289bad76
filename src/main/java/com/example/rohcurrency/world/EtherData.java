/*
 * Keeps each player's balance as a long in the player's persistent data, under the key
 * rohcurrency:ether. Every write through set also sends the value to that player's client, which
 * keeps ClientEtherData in step.
 */
package com.example.rohcurrency.world;

import com.example.rohcurrency.RohCurrency;
import com.example.rohcurrency.net.ModNetwork;
import com.example.rohcurrency.net.SyncEtherS2CPacket;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.PacketDistributor;

/** The server's Ether balance of each player, kept in the player's persistent data. */
public final class EtherData {
    private static final String KEY = RohCurrency.MODID + ":ether";

    private EtherData() {}

    public static long get(Player player) {
        return player.getPersistentData().m_128454_(KEY);
    }

    public static void set(ServerPlayer player, long balance) {
        player.getPersistentData().m_128356_(KEY, balance);
        ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new SyncEtherS2CPacket(balance));
    }
}
