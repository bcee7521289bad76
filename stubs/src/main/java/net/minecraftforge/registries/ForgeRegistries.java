// Stand-in for Forge 47's ForgeRegistries.
package net.minecraftforge.registries;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;

public class ForgeRegistries {
    /**
     * Builds minecraft items on lookup, not at startup.
     */
    public static final IForgeRegistry<Item> ITEMS = new IForgeRegistry<>(Item::new);
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = new IForgeRegistry<>(null);
    public static final IForgeRegistry<MenuType<?>> MENU_TYPES = new IForgeRegistry<>(null);
}
