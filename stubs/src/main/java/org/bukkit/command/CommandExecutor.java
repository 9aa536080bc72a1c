// Stand-in for org.bukkit.command.CommandExecutor so that SkyCrime builds and runs here; not the real Bukkit class.
package org.bukkit.command;

public interface CommandExecutor {
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
