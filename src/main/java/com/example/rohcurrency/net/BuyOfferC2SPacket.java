/*
 * Client-to-server request to buy some number of one offer from the trader menu the sender has
 * open. The server reads the index and then the quantity, in the order they were written. It
 * checks them against its own copy of the offers and only then charges the stored balance and
 * hands over the items. EtherData.set also pushes the new balance to the client.
 */
package com.example.rohcurrency.net;

import com.example.rohcurrency.world.EtherData;
import com.example.rohcurrency.world.menu.EtherTraderMenu;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.network.NetworkEvent;

import java.util.List;
import java.util.function.Supplier;

/** Buys quantity of the open trader menu's offer at offerIndex, when the balance pays for it. */
public record BuyOfferC2SPacket(int offerIndex, int quantity) {
    public BuyOfferC2SPacket(FriendlyByteBuf buf) {
        this(buf.m_130242_(), buf.m_130242_());
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130130_(this.offerIndex);
        buf.m_130130_(this.quantity);
    }

    public void handle(Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> {
            ServerPlayer player = context.get().getSender();
            // The offers come from the server's open menu and not from the packet, so the client
            // names only an index and never a price.
            if (player == null || !(player.f_36096_ instanceof EtherTraderMenu menu)) return;
            List<EtherTraderMenu.Offer> offers = menu.getOffers();
            if (this.offerIndex < 0 || this.offerIndex >= offers.size() || this.quantity < 1) return;
            EtherTraderMenu.Offer offer = offers.get(this.offerIndex);
            // The price is widened to long before multiplying. For example, price 150 times
            // quantity 20,000,000 gives 3,000,000,000, which would wrap as an int.
            long cost = (long) offer.price() * this.quantity;
            long balance = EtherData.get(player);
            if (balance < cost) return;
            EtherData.set(player, balance - cost);
            ItemStack bought = offer.stack().m_41777_();
            bought.m_41764_(this.quantity);
            // Forge's giveItemToPlayer drops whatever does not fit in the inventory at the
            // player's position.
            ItemHandlerHelper.giveItemToPlayer(player, bought);
        });
    }
}
