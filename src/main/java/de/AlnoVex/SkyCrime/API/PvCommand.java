/*
 * Extends Bukkit's CommandExecutor with a run method that takes the same sender, command, label
 * and argument parameters as onCommand.
 */
package de.AlnoVex.SkyCrime.API;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public interface PvCommand extends CommandExecutor {
        
        public boolean onCommand(CommandSender sender, Command cmd, String Label, String[] args);
        public void run(CommandSender sender, Command cmd, String Label, String[] args);
        
}
