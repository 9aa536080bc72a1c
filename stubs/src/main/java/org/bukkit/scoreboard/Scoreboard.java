// Stand-in for org.bukkit.scoreboard.Scoreboard so that SkyCrime builds and runs here; not the real Bukkit class.
package org.bukkit.scoreboard;

import java.util.Set;

public interface Scoreboard {
    Objective registerNewObjective(String name, String criteria);

    Objective getObjective(DisplaySlot slot);

    Set<Objective> getObjectives();

    Team registerNewTeam(String name);

    Team getTeam(String name);

    Set<Team> getTeams();

    Set<String> getEntries();
}
