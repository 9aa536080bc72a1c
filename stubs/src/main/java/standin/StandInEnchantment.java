// Stand-in host: the server's built-in enchantments so that SkyCrime runs here; not the real Spigot server.
package standin;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.enchantments.EnchantmentTarget;
import org.bukkit.inventory.ItemStack;

public class StandInEnchantment extends Enchantment {
    private final String name;
    private final int maxLevel;
    private final EnchantmentTarget target;

    public StandInEnchantment(int id, String name, int maxLevel, EnchantmentTarget target) {
        super(id);
        this.name = name;
        this.maxLevel = maxLevel;
        this.target = target;
    }

    public String getName() {
        return name;
    }

    public int getMaxLevel() {
        return maxLevel;
    }

    public int getStartLevel() {
        return 1;
    }

    public EnchantmentTarget getItemTarget() {
        return target;
    }

    /**
     * Reports no conflict for any pair, whereas the server's enchantments do conflict, for example
     * sharpness with smite.
     */
    public boolean conflictsWith(Enchantment other) {
        return false;
    }

    public boolean canEnchantItem(ItemStack item) {
        return target.includes(item.getType());
    }

    @Override
    public String toString() {
        return name;
    }
}
