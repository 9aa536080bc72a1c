// Stand-in for org.bukkit.event.Event so that SkyCrime builds and runs here; not the real Bukkit class.
package org.bukkit.event;

public abstract class Event {
}
