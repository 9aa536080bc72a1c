// Stand-in for org.bukkit.inventory.meta.ItemMeta so that SkyCrime builds and runs here; not the real Bukkit class.
package org.bukkit.inventory.meta;

import java.util.List;
import org.bukkit.enchantments.Enchantment;

public interface ItemMeta {
    void setDisplayName(String name);

    void setLore(List<String> lore);

    boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction);
}
