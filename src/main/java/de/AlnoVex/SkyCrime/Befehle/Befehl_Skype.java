/*
 * Without arguments, sends a fixed owner contact list between the shared header and footer lines.
 * Any arguments produce no output, and the method always returns false.
 */
package de.AlnoVex.SkyCrime.Befehle;

import de.AlnoVex.SkyCrime.SkyCrime;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Befehl_Skype implements CommandExecutor
{
@Override
public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args)
{
if (args.length == 0) 
{
cs.sendMessage(SkyCrime.oben);
cs.sendMessage("§a");
cs.sendMessage("§4§lOwner §8Alex §a» §7alex.skype");
cs.sendMessage("§4§lOwner §8Sam §a» §7sam.skype");
cs.sendMessage("§a");
cs.sendMessage(SkyCrime.unten);
}
return false;
}}
