// Stand-in host: an item's meta data (name, lore, enchantments, skull owner) so that SkyCrime runs here; not the real Spigot server.
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Every meta here is a SkullMeta, whereas a server gives one only for skull items.
 */
public class StandInItemMeta implements SkullMeta {
    public String displayName;
    public List<String> lore;
    public final Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
    public String owner;

    public StandInItemMeta copy() {
        StandInItemMeta m = new StandInItemMeta();
        m.displayName = displayName;
        m.lore = lore == null ? null : new ArrayList<>(lore);
        m.enchants.putAll(enchants);
        m.owner = owner;
        return m;
    }

    public void setDisplayName(String name) {
        displayName = name;
    }

    public void setLore(List<String> lore) {
        this.lore = lore == null ? null : new ArrayList<>(lore);
    }

    public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
        if (ignoreLevelRestriction || level >= ench.getStartLevel() && level <= ench.getMaxLevel()) {
            Integer old = enchants.put(ench, level);
            return old == null || old != level;
        }
        return false;
    }

    /**
     * Any name is accepted, while Bukkit refuses owner names over 16 characters by returning
     * false.
     */
    public boolean setOwner(String owner) {
        this.owner = owner;
        return true;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof StandInItemMeta)) {
            return false;
        }
        StandInItemMeta m = (StandInItemMeta) o;
        return Objects.equals(displayName, m.displayName) && Objects.equals(lore, m.lore) && enchants.equals(m.enchants)
                && Objects.equals(owner, m.owner);
    }

    @Override
    public int hashCode() {
        return Objects.hash(displayName, lore, enchants, owner);
    }
}
