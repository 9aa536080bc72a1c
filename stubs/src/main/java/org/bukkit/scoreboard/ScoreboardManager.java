// Stand-in for org.bukkit.scoreboard.ScoreboardManager so that SkyCrime builds and runs here; not the real Bukkit class.
package org.bukkit.scoreboard;

public interface ScoreboardManager {
    Scoreboard getMainScoreboard();

    Scoreboard getNewScoreboard();
}
