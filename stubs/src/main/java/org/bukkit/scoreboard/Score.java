// Stand-in for org.bukkit.scoreboard.Score so that SkyCrime builds and runs here; not the real Bukkit class.
package org.bukkit.scoreboard;

public interface Score {
    void setScore(int score);
}
