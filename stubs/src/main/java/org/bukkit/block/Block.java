// Stand-in for org.bukkit.block.Block so that SkyCrime builds and runs here; not the real Bukkit class.
package org.bukkit.block;

import org.bukkit.Material;

public interface Block {
    Material getType();
}
