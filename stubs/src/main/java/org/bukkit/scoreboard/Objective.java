// Stand-in for org.bukkit.scoreboard.Objective so that SkyCrime builds and runs here; not the real Bukkit class.
package org.bukkit.scoreboard;

public interface Objective {
    void setDisplayName(String displayName);

    void setDisplaySlot(DisplaySlot slot);

    Score getScore(String entry);

    void unregister();
}
