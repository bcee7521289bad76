/*
 * Drives the mod end to end through a host whose run method takes text commands such as use, give,
 * click, scroll and key. open builds the host for a trader kind, sets the balance, uses the trader
 * and keeps the client's open menu. count and ether assert that server and client agree before
 * returning the value, so each check also covers syncing.
 */
package com.example.rohcurrency;

import com.example.rohcurrency.client.ClientEtherData;
import com.example.rohcurrency.client.screen.EtherTraderScreen;
import com.example.rohcurrency.net.BuyOfferC2SPacket;
import com.example.rohcurrency.net.ModNetwork;
import com.example.rohcurrency.net.SellItemsC2SPacket;
import com.example.rohcurrency.world.EtherData;
import com.example.rohcurrency.world.entity.EtherTraderEntity;
import com.example.rohcurrency.world.entity.TraderKind;
import com.example.rohcurrency.world.menu.EtherTraderMenu;
import com.example.rohcurrency.world.menu.EtherTraderMenu.Offer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import standin.ExampleHost;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** Through the stand-in host, whose 480 x 270 GUI puts the screen's top left at (57, 23). */
class EtherTraderTest {
    private ExampleHost h;
    private EtherTraderMenu menu;

    private void open(String kind, long ether, String... commands) throws Exception {
        h = new ExampleHost(kind);
        EtherData.set(h.player, ether);
        h.run("use");
        menu = (EtherTraderMenu) h.minecraft.f_91074_.f_36096_;
        for (String command : commands) h.run(command);
    }

    private static List<String> ids(List<Offer> offers) {
        // Offers are compared as "stack price" strings because ItemStack does not define equals.
        return offers.stream().map(o -> o.stack() + " " + o.price()).toList();
    }

    private static int count(Player player, Object item) {
        int n = 0;
        // Slots 0 to 35 are the hotbar and main inventory. Matching by toString lets callers pass
        // either an Item or an id such as minecraft:dirt.
        for (int i = 0; i < 36; i++) {
            ItemStack stack = player.m_150109_().m_8020_(i);
            if (!stack.m_41619_() && stack.m_41720_().toString().equals(item.toString())) n += stack.m_41613_();
        }
        return n;
    }

    /** The count in the server's inventory, which the client's must equal. */
    private int count(Object item) {
        assertEquals(count(h.player, item), count(h.minecraft.f_91074_, item));
        return count(h.player, item);
    }

    private long ether() {
        assertEquals(EtherData.get(h.player), ClientEtherData.get());
        return ClientEtherData.get();
    }

    private Object offerItem(int index) {
        return menu.getOffers().get(index).stack().m_41720_();
    }

    @Test
    void openShowsTheTradersKindAndOffers() throws Exception {
        open("ALCHEMIST", 0);
        EtherTraderEntity trader = (EtherTraderEntity) h.trader;
        assertInstanceOf(EtherTraderScreen.class, h.minecraft.f_91080_);
        assertEquals(TraderKind.ALCHEMIST, menu.getKind());
        assertEquals(trader.m_19879_(), menu.getTraderEntityId());
        // 12 is TraderKind's offer count. Each price matches priceOf because no item is in two
        // pools.
        assertEquals(12, menu.getOffers().size());
        assertEquals(ids(trader.getOffers()), ids(menu.getOffers()));
        for (Offer offer : menu.getOffers()) assertEquals(offer.price(), TraderKind.priceOf(offer.stack().m_41720_()));
    }

    @Test
    void wheelScrollsTheList() throws Exception {
        // After one scroll step, the row click that picks offer 0 in the other tests buys offer 1
        // instead.
        open(null, 10_000, "scroll 100 150 -1", "click 121 80", "click 184 174");
        assertEquals(1, count(offerItem(1)));
    }

    @Test
    void buyTakesPriceTimesQuantityAndGivesTheItems() throws Exception {
        open("CHEF", 0);
        // The balance covers exactly two units, so the test checks both the charge and the zero
        // left over.
        EtherData.set(h.player, 2L * menu.getOffers().get(0).price());
        // The middle click raises the quantity to 2, as the two items bought show.
        for (String at : List.of("121 80", "330 142", "184 174")) h.run("click " + at);
        assertEquals(0, ether());
        assertEquals(2, count(offerItem(0)));
    }

    @Test
    void sellPaysForTheSellSlotsOnceConfirmed() throws Exception {
        // Nothing is paid before the confirming click. After it, 20 bread at half of 4 each gives
        // 40.
        open("CHEF", 0, "give minecraft:bread 20", "click 255 161", "click 273 206", "click 379 228");
        assertEquals(0, ether());
        h.run("click 184 174");
        assertEquals(40, ether());
        assertTrue(menu.m_38853_(0).m_7993_().m_41619_());
        assertTrue(h.player.f_36096_.m_38853_(0).m_7993_().m_41619_());
    }

    @Test
    void restockShowsTheTradersNewOffers() throws Exception {
        open("HERBALIST", 10_000);
        List<String> before = ids(menu.getOffers());
        h.run("click 219 60");
        assertEquals(ids(((EtherTraderEntity) h.trader).getOffers()), ids(menu.getOffers()));
        // This fails only if the new seed happens to shuffle into the same 12 offers.
        assertNotEquals(before, ids(menu.getOffers()));
        h.run("click 121 80");
        h.run("click 184 174");
        assertEquals(1, count(offerItem(0)));
    }

    @Test
    void scaledGuiTakesClicksWhereItDrawsThem() throws Exception {
        // 125% fitted to 270 px scales by 1.25 x 270 / 280 about (239.5, 135): hotbar (255, 161), sell slot (273, 206),
        // row 5 (88, 175) and Buy (148, 174) are drawn at (258, 166), (280, 221), (57, 183) and (129, 182).
        open(null, 10_000, "give minecraft:bread 20", "click 389 38", "click 258 166", "click 280 221", "click 57 183", "click 129 182");
        assertEquals("20 minecraft:bread", menu.m_38853_(0).m_7993_().toString());
        assertEquals(1, count(offerItem(5)));
    }

    @Test
    void escClosesAndGivesTheSellSlotsBack() throws Exception {
        open(null, 0, "give minecraft:dirt 5", "click 255 161", "click 273 206");
        assertEquals(0, count("minecraft:dirt"));
        // Key 256 is GLFW's Escape. Closing must clear the screen and the server menu and hand the
        // 5 dirt back.
        h.run("key 256");
        assertNull(h.minecraft.f_91080_);
        assertNull(h.player.f_36096_);
        assertEquals(5, count("minecraft:dirt"));
    }

    @Test
    void serverRefusesBuysOutOfRangeOrUnpaid() throws Exception {
        open("BLACKSMITH", 100);
        // Each pair is refused for its own reason: quantity -1, index -1, index 12 (one past the
        // last offer), or 1000 units of a Blacksmith offer, which is priced at least 8, against a
        // balance of 100.
        for (int[] buy : new int[][] {{0, -1}, {-1, 1}, {12, 1}, {0, 1000}}) {
            ModNetwork.CHANNEL.sendToServer(new BuyOfferC2SPacket(buy[0], buy[1]));
        }
        assertEquals(100, ether());
        assertEquals(0, count(offerItem(0)));
    }

    @Test
    void shortBalanceShowsTheShortfallAndSendsNothing() throws Exception {
        open("BLACKSMITH", 0);
        // The server could pay; only the client's balance says no.
        h.player.getPersistentData().m_128356_("rohcurrency:ether", 1000);
        h.run("click 121 80");
        h.run("click 184 174");
        assertEquals(1000, EtherData.get(h.player));
        assertEquals(0, count(offerItem(0)));
    }

    @Test
    void shiftClickMovesBothWaysAndSellPaysHalfPriceOnlyForWhatTradersBuy() throws Exception {
        open(null, 0, "give minecraft:cooked_salmon 2", "give minecraft:dirt 2", "click 255 161 shift", "click 273 161 shift");
        assertEquals("2 minecraft:dirt", menu.m_38853_(1).m_7993_().toString());
        ModNetwork.CHANNEL.sendToServer(new SellItemsC2SPacket());
        // Only the salmon pays, 2 x (7 / 2) = 6. The dirt is priced 0 and stays in sell slot 1
        // until it is shift-clicked back.
        assertEquals(6, ether());
        assertEquals(0, count("minecraft:cooked_salmon"));
        h.run("click 291 206 shift");
        assertTrue(menu.m_38853_(1).m_7993_().m_41619_());
        assertEquals(2, count("minecraft:dirt"));
    }

    @Test
    void kindAndOffersSurviveSaveAndLoad() throws Exception {
        h = new ExampleHost("HERBALIST");
        EtherTraderEntity trader = (EtherTraderEntity) h.trader;
        trader.rerollOffers();
        // The new entity loads the first entity's saved tag, so the rerolled seed must survive the
        // round trip for both to roll the same offers.
        EtherTraderEntity copy = RohCurrency.ETHER_TRADER.get().m_20615_(h.level);
        copy.m_20258_(trader.m_20240_(new CompoundTag()));
        assertEquals(TraderKind.HERBALIST, copy.getKind());
        assertEquals(ids(trader.getOffers()), ids(copy.getOffers()));
    }
}
