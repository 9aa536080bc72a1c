// Stand-in for org.bukkit.scoreboard.Team so that SkyCrime builds and runs here; not the real Bukkit class.
package org.bukkit.scoreboard;

public interface Team {
    String getName();

    void setPrefix(String prefix);

    void addEntry(String entry);

    boolean removeEntry(String entry);

    boolean hasEntry(String entry);

    void unregister();
}
