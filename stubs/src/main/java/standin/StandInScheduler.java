// Stand-in host: the server's scheduler, run by ticks that the host advances, so that SkyCrime runs here; not the real Spigot server.
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class StandInScheduler implements BukkitScheduler {
    private final Map<Integer, Task> tasks = new LinkedHashMap<Integer, Task>();
    private long currentTick;
    private int nextId = 1;

    public void tick() {
        currentTick++;
        for (Task t : new ArrayList<Task>(tasks.values())) {
            if (t.due > currentTick || tasks.get(t.id) != t) {
                continue;
            }
            if (t.period < 0) {
                tasks.remove(t.id);
            } else {
                t.due += t.period;
            }
            t.runnable.run();
        }
    }

    public void cancelTasks(Plugin plugin) {
        tasks.values().removeIf(t -> t.plugin == plugin);
    }

    private Task schedule(Plugin plugin, Runnable runnable, long delay, long period) {
        Task t = new Task(nextId++, plugin, runnable, currentTick + Math.max(delay, 0), period);
        tasks.put(t.id, t);
        return t;
    }

    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        return schedule(plugin, task, delay, -1).id;
    }

    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        return schedule(plugin, task, delay, Math.max(period, 1)).id;
    }

    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        return schedule(plugin, task, delay, -1);
    }

    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        return schedule(plugin, task, delay, Math.max(period, 1));
    }

    /**
     * Queued like a sync task and run on the tick thread, unlike Bukkit, which runs asynchronous
     * tasks on a separate thread pool.
     */
    public BukkitTask runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay, long period) {
        return schedule(plugin, task, delay, Math.max(period, 1));
    }

    private static final class Task implements BukkitTask {
        final int id;
        final Plugin plugin;
        final Runnable runnable;
        long due;
        final long period;

        Task(int id, Plugin plugin, Runnable runnable, long due, long period) {
            this.id = id;
            this.plugin = plugin;
            this.runnable = runnable;
            this.due = due;
            this.period = period;
        }
    }
}
