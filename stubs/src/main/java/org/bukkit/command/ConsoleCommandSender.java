// Stand-in for org.bukkit.command.ConsoleCommandSender so that SkyCrime builds and runs here; not the real Bukkit class.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
