// Stand-in for org.bukkit.event.Cancellable so that SkyCrime builds and runs here; not the real Bukkit class.
package org.bukkit.event;

public interface Cancellable {
    boolean isCancelled();

    void setCancelled(boolean cancel);
}
