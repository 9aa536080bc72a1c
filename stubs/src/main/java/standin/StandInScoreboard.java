// Stand-in host: a scoreboard with its teams, objectives and scores so that SkyCrime runs here; not the real Spigot server.
package standin;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class StandInScoreboard implements Scoreboard {
    public final Map<String, StandInObjective> objectives = new LinkedHashMap<String, StandInObjective>();
    public final Map<String, StandInTeam> teams = new LinkedHashMap<String, StandInTeam>();

    /**
     * The criteria argument is ignored, and an already registered name is silently replaced, where
     * Bukkit throws IllegalArgumentException.
     */
    public Objective registerNewObjective(String name, String criteria) {
        StandInObjective objective = new StandInObjective(name);
        objectives.put(name, objective);
        return objective;
    }

    public Objective getObjective(DisplaySlot slot) {
        for (StandInObjective objective : objectives.values()) {
            if (objective.slot == slot) {
                return objective;
            }
        }
        return null;
    }

    public Set<Objective> getObjectives() {
        return new LinkedHashSet<Objective>(objectives.values());
    }

    /**
     * A duplicate team name replaces the old team here, where Bukkit throws
     * IllegalArgumentException.
     */
    public Team registerNewTeam(String name) {
        StandInTeam team = new StandInTeam(name);
        teams.put(name, team);
        return team;
    }

    public Team getTeam(String name) {
        return teams.get(name);
    }

    public Set<Team> getTeams() {
        return new LinkedHashSet<Team>(teams.values());
    }

    public Set<String> getEntries() {
        Set<String> entries = new LinkedHashSet<String>();
        for (StandInObjective objective : objectives.values()) {
            entries.addAll(objective.scores.keySet());
        }
        return entries;
    }

    public class StandInObjective implements Objective {
        public final String name;
        public String displayName;
        public DisplaySlot slot;
        public final Map<String, Integer> scores = new LinkedHashMap<String, Integer>();

        StandInObjective(String name) {
            this.name = name;
            this.displayName = name;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public void setDisplaySlot(DisplaySlot slot) {
            for (StandInObjective other : objectives.values()) {
                if (other.slot == slot) {
                    other.slot = null;
                }
            }
            this.slot = slot;
        }

        public Score getScore(final String entry) {
            return new Score() {
                public void setScore(int score) {
                    scores.put(entry, score);
                }
            };
        }

        /**
         * The objective keeps working after this, while Bukkit throws IllegalStateException on any
         * later use.
         */
        public void unregister() {
            objectives.remove(name);
        }
    }

    public class StandInTeam implements Team {
        public final String name;
        public String prefix = "";
        public final Set<String> entries = new LinkedHashSet<String>();

        StandInTeam(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setPrefix(String prefix) {
            this.prefix = prefix;
        }

        public void addEntry(String entry) {
            for (StandInTeam team : teams.values()) {
                team.entries.remove(entry);
            }
            entries.add(entry);
        }

        public boolean removeEntry(String entry) {
            return entries.remove(entry);
        }

        public boolean hasEntry(String entry) {
            return entries.contains(entry);
        }

        public void unregister() {
            teams.remove(name);
        }
    }
}
