/*
 * Client-to-server request, with no payload, to sell the contents of the open menu's sell slots.
 * The server walks menu slots 0 to SELL_SLOTS - 1, which the menu's slot order makes the sell
 * slots. It values each stack with sellValueOf, empties the ones worth something and credits their
 * sum in one balance update.
 */
package com.example.rohcurrency.net;

import com.example.rohcurrency.world.EtherData;
import com.example.rohcurrency.world.menu.EtherTraderMenu;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

import java.util.function.Supplier;

/** Sells what the trader pays for in the sell slots; other items stay. */
public record SellItemsC2SPacket() {
    public SellItemsC2SPacket(FriendlyByteBuf buf) {
        this();
    }

    public void encode(FriendlyByteBuf buf) {
    }

    public void handle(Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> {
            ServerPlayer player = context.get().getSender();
            if (player == null || !(player.f_36096_ instanceof EtherTraderMenu menu)) return;
            long total = 0;
            for (int i = 0; i < EtherTraderMenu.SELL_SLOTS; i++) {
                Slot slot = menu.m_38853_(i);
                long value = EtherTraderMenu.sellValueOf(slot.m_7993_());
                // Stacks worth 0, such as dirt, stay in place and go back to the player when the
                // menu closes.
                if (value > 0) {
                    total += value;
                    slot.m_5852_(ItemStack.f_41583_);
                }
            }
            // One set call at the end sends a single sync packet. For example, 20 bread priced 4
            // pays 20 x 2 = 40.
            if (total > 0) {
                EtherData.set(player, EtherData.get(player) + total);
            }
        });
    }
}
