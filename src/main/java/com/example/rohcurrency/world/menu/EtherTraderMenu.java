/*
 * Both sides build this menu. The server builds it from the trader entity. The client builds it
 * from the extra data that writeExtraData puts in the open-screen packet, read back in the same
 * order: kind, entity id, offers. Slots are added in a fixed order: 7 sell slots, 27 main
 * inventory slots, then 9 hotbar slots. The sell packet and shift-click rely on indices 0 to 6
 * being the sell slots.
 */
package com.example.rohcurrency.world.menu;

import com.example.rohcurrency.RohCurrency;
import com.example.rohcurrency.world.entity.EtherTraderEntity;
import com.example.rohcurrency.world.entity.TraderKind;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import java.util.ArrayList;
import java.util.List;

/** The trader's menu: its kind and offers, 7 sell slots (menu slots 0-6), then the player's inventory. */
public class EtherTraderMenu extends AbstractContainerMenu {
    public record Offer(ItemStack stack, int price) {}

    public static final int SELL_SLOTS = 7;

    /**
     * Nothing saves this container. Its items exist only while the menu is open, and closing hands
     * them back.
     */
    private final Container sellContainer = new SimpleContainer(SELL_SLOTS);
    private final TraderKind kind;
    private final int traderEntityId;
    private List<Offer> offers;

    public EtherTraderMenu(int containerId, Inventory inventory, FriendlyByteBuf buf) {
        this(containerId, inventory, buf.m_130066_(TraderKind.class), buf.m_130242_(), readOffers(buf));
    }

    public EtherTraderMenu(int containerId, Inventory inventory, EtherTraderEntity trader) {
        this(containerId, inventory, trader.getKind(), trader.m_19879_(), trader.getOffers());
    }

    private EtherTraderMenu(int containerId, Inventory inventory, TraderKind kind, int traderEntityId, List<Offer> offers) {
        super(RohCurrency.ETHER_TRADER_MENU.get(), containerId);
        this.kind = kind;
        this.traderEntityId = traderEntityId;
        this.offers = offers;
        // Each slot sits 18 pixels right of the one before. For example, sell slot 3 is at x = 208
        // + 54 = 262, y = 175.
        for (int i = 0; i < SELL_SLOTS; i++) {
            this.m_38897_(new Slot(this.sellContainer, i, 208 + 18 * i, 175));
        }
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Inventory indices 9 to 35 form the main grid, starting with index 9 at row 0,
                // column 0. It sits at y 72 to 108, above the hotbar row at y 130.
                this.m_38897_(new Slot(inventory, 9 + row * 9 + col, 190 + 18 * col, 72 + 18 * row));
            }
        }
        for (int col = 0; col < 9; col++) {
            this.m_38897_(new Slot(inventory, col, 190 + 18 * col, 130));
        }
    }

    public static void writeExtraData(FriendlyByteBuf buf, EtherTraderEntity trader) {
        buf.m_130068_(trader.getKind());
        buf.m_130130_(trader.m_19879_());
        writeOffers(buf, trader.getOffers());
    }

    /**
     * The count goes first so readOffers knows how many pairs follow. Each offer writes its stack
     * and then its price, and readOffers must read them in the same order.
     */
    public static void writeOffers(FriendlyByteBuf buf, List<Offer> offers) {
        buf.m_130130_(offers.size());
        for (Offer offer : offers) {
            buf.m_130055_(offer.stack());
            buf.m_130130_(offer.price());
        }
    }

    public static List<Offer> readOffers(FriendlyByteBuf buf) {
        int count = buf.m_130242_();
        List<Offer> offers = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            offers.add(new Offer(buf.m_130267_(), buf.m_130242_()));
        }
        return offers;
    }

    public TraderKind getKind() {
        return this.kind;
    }

    public int getTraderEntityId() {
        return this.traderEntityId;
    }

    public List<Offer> getOffers() {
        return this.offers;
    }

    public void setOffers(List<Offer> offers) {
        this.offers = offers;
    }

    /** What the trader pays for the stack: count x half its pool price, 0 for items no kind offers. */
    public static long sellValueOf(ItemStack stack) {
        if (stack.m_41619_()) return 0L;
        // Integer division halves the price and rounds down, so a price-1 item such as wheat_seeds
        // sells for 0 and stays in its slot. For example, 2 cooked_salmon priced 7 give 2 x 3 = 6.
        return (long) stack.m_41613_() * (TraderKind.priceOf(stack.m_41720_()) / 2);
    }

    /** Shift-click: a sell slot's stack goes to the inventory, an inventory stack to the sell slots. */
    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot slot = this.f_38839_.get(index);
        if (!slot.m_6657_()) return ItemStack.f_41583_;
        ItemStack stack = slot.m_7993_();
        ItemStack original = stack.m_41777_();
        // The range from SELL_SLOTS to the end covers the inventory and hotbar; the range 0 to
        // SELL_SLOTS covers the sell slots.
        boolean moved = index < SELL_SLOTS
                ? this.m_38903_(stack, SELL_SLOTS, this.f_38839_.size(), true)
                : this.m_38903_(stack, 0, SELL_SLOTS, false);
        if (!moved) return ItemStack.f_41583_;
        if (stack.m_41619_()) {
            slot.m_5852_(ItemStack.f_41583_);
        } else {
            slot.m_6654_();
        }
        return original;
    }

    @Override
    public boolean m_6875_(Player player) {
        return true;
    }

    /** Gives what is left in the sell slots back to the player. */
    @Override
    public void m_6877_(Player player) {
        // The parent close runs first, then the sell container's items go back to the player.
        super.m_6877_(player);
        this.m_150411_(player, this.sellContainer);
    }
}
