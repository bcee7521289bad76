// Stand-in for Minecraft 1.20.1's Item: made from its id.
package net.minecraft.world.item;

import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceLocation;

import java.util.Arrays;
import java.util.stream.Collectors;

public class Item {
    private final ResourceLocation id;
    private final int maxStackSize;

    public Item(ResourceLocation id) {
        this.id = id;
        String path = id.path();
        // Guessed from the id's path; the game takes the limit from the item's properties.
        this.maxStackSize = path.matches(".*_(sword|axe|pickaxe|shovel|hoe|helmet|chestplate|leggings|boots|stew)|shield|cake") ? 1
                : path.matches("ender_pearl|bucket|honey_bottle|egg|snowball") ? 16 : 64;
        Language.put(m_5524_(), Arrays.stream(path.split("_"))
                .map(w -> Character.toUpperCase(w.charAt(0)) + w.substring(1)).collect(Collectors.joining(" ")));
    }

    public final int m_41459_() {
        return maxStackSize;
    }

    public String m_5524_() {
        return "item." + id.namespace() + "." + id.path();
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
