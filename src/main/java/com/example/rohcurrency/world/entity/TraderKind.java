/*
 * Each constant holds a price list as text, in "item price" pairs separated by a comma and a
 * space, with items looked up under the minecraft namespace. On first use the text is parsed into
 * an ordered item-to-price map, so constructing the enum needs no registry. roll turns a seed into
 * a fixed list of offers by shuffling the map's entries. priceOf gives sellers a price by
 * searching the kinds in declaration order.
 */
package com.example.rohcurrency.world.entity;

import com.example.rohcurrency.world.menu.EtherTraderMenu.Offer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/** The kinds of Ether Trader, each with its pool of offers: "item price" pairs, items under minecraft:. */
public enum TraderKind {
    BLACKSMITH("iron_ingot 12, gold_ingot 20, chain 8, bucket 30, shield 30, iron_sword 40, iron_axe 40, iron_pickaxe 44, "
            + "iron_shovel 20, iron_hoe 24, iron_helmet 60, iron_chestplate 96, iron_leggings 84, iron_boots 48, anvil 150"),
    CHEF("bread 4, apple 3, cookie 2, baked_potato 3, cooked_chicken 6, cooked_cod 6, cooked_salmon 7, cooked_beef 8, "
            + "cooked_porkchop 8, pumpkin_pie 10, mushroom_stew 10, rabbit_stew 14, honey_bottle 12, golden_carrot 24, cake 30"),
    ALCHEMIST("glass_bottle 2, sugar 2, redstone 4, glowstone_dust 6, spider_eye 6, gunpowder 8, nether_wart 10, "
            + "fermented_spider_eye 12, magma_cream 16, glistering_melon_slice 18, blaze_powder 24, rabbit_foot 30, "
            + "ender_pearl 35, phantom_membrane 40, ghast_tear 60"),
    HERBALIST("wheat_seeds 1, pumpkin_seeds 2, melon_seeds 2, beetroot_seeds 2, bamboo 2, bone_meal 2, sugar_cane 3, vine 3, "
            + "sweet_berries 3, oak_sapling 3, birch_sapling 3, spruce_sapling 3, cactus 4, lily_pad 5, moss_block 6");

    /**
     * Every pool text holds 15 entries, so 12 of the 15 are offered. A pool with fewer than 12
     * entries would make subList throw.
     */
    private static final int OFFER_COUNT = 12;

    private final String poolText;
    private Map<Item, Integer> pool;

    TraderKind(String poolText) {
        this.poolText = poolText;
    }

    /** The pool, read lazily so the items are looked up once the registries are filled. */
    private Map<Item, Integer> pool() {
        if (this.pool == null) {
            Map<Item, Integer> prices = new LinkedHashMap<>();
            // Entries must be separated by exactly a comma and a space, and each price must be a
            // plain integer. Anything else gives a wrong item id or a NumberFormatException.
            for (String entry : this.poolText.split(", ")) {
                String[] parts = entry.split(" ");
                prices.put(ForgeRegistries.ITEMS.getValue(new ResourceLocation("minecraft", parts[0])), Integer.parseInt(parts[1]));
            }
            this.pool = prices;
        }
        return this.pool;
    }

    /** The pool shuffled with the seed, first 12 kept. */
    public List<Offer> roll(long seed) {
        // The LinkedHashMap's fixed insertion order is what makes the same seed shuffle into the
        // same offers.
        List<Map.Entry<Item, Integer>> entries = new ArrayList<>(pool().entrySet());
        Collections.shuffle(entries, new Random(seed));
        List<Offer> offers = new ArrayList<>();
        for (Map.Entry<Item, Integer> e : entries.subList(0, OFFER_COUNT)) {
            // Each offer is a stack of one item; the buy packet sets the count to the quantity
            // bought.
            offers.add(new Offer(new ItemStack(e.getKey()), e.getValue()));
        }
        return offers;
    }

    /** The price of the item in the pool that offers it, or 0 when no kind offers it. */
    public static int priceOf(Item item) {
        // An item in two pools would take the first kind's price. The pools shown here share no
        // item.
        for (TraderKind kind : values()) {
            Integer price = kind.pool().get(item);
            if (price != null) return price;
        }
        return 0;
    }
}
