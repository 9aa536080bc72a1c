/*
 * For senders with skycrime.pvp, turns PvP on ("an") or off ("aus") in every loaded world. The
 * change is broadcast to all players between the shared header and footer lines.
 */
package de.AlnoVex.SkyCrime.Befehle;

import de.AlnoVex.SkyCrime.SkyCrime;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Befehl_PvP implements CommandExecutor
{
@Override
public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
{
if(sender.hasPermission("skycrime.pvp"))
{ 
// No argument prints the usage line. More than one argument, or a word other than an or aus,
// changes nothing.
if (args.length == 0) 
	sender.sendMessage(SkyCrime.prefix + "Benutze: /pvp <an|aus>");
if (args.length == 1)
{
if (args[0].equalsIgnoreCase("an"))
{
// Each world keeps its own PvP flag, so every loaded world is set one by one.
for(World w : Bukkit.getWorlds())
{
w.setPVP(true);
}
Bukkit.broadcastMessage(SkyCrime.oben);
Bukkit.broadcastMessage("");
Bukkit.broadcastMessage("");
Bukkit.broadcastMessage(SkyCrime.prefix + "§c§lDer PvP-Bereich wurde §baktiviert§c§l!");
Bukkit.broadcastMessage("");
Bukkit.broadcastMessage("");
Bukkit.broadcastMessage(SkyCrime.unten);
}
if (args[0].equalsIgnoreCase("aus"))
{
for(World w : Bukkit.getWorlds())
{
w.setPVP(false);
}
Bukkit.broadcastMessage(SkyCrime.oben);
Bukkit.broadcastMessage("");
Bukkit.broadcastMessage("");
Bukkit.broadcastMessage(SkyCrime.prefix + "§c§lDer PvP-Bereich wurde §bdeaktiviert§c§l!");
Bukkit.broadcastMessage("");
Bukkit.broadcastMessage("");
Bukkit.broadcastMessage(SkyCrime.unten);
return false;
}}}
else
sender.sendMessage(SkyCrime.prefix + "§cKeine Rechte");
return false; 
}}
