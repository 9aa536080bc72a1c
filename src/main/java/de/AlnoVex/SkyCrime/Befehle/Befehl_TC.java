/*
 * Team chat: a player with skycrime.teamchat sends text to every online player who holds the same
 * permission, including the sender. onCommand hands everything to run from PvCommand and always
 * returns true.
 */
package de.AlnoVex.SkyCrime.Befehle;

import de.AlnoVex.SkyCrime.API.PvCommand;
import de.AlnoVex.SkyCrime.SkyCrime;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class Befehl_TC implements PvCommand
{

@Override
public boolean onCommand(CommandSender sender, Command cmd,String label, String[] args) 
{
run(sender,cmd,label,args);
return true;
}

@Override
public void run(CommandSender sender, Command cmd, String lable,String[] args)
{
if (sender instanceof ConsoleCommandSender) 
{
sender.sendMessage("Bist kein Spieler");  
return;
}
Player p = (Player)sender;
if(p.hasPermission("skycrime.teamchat"))
{
// The usage hint is shown only for the command names tc or teamchat with no arguments.
if ((args.length == 0) && ((cmd.getName().equalsIgnoreCase("tc")) || ((cmd.getName().equalsIgnoreCase("teamchat")))))
{
p.sendMessage(SkyCrime.prefix + "/" + lable.toLowerCase() + " <Nachricht>");
  return;
}
String message = "";
// Each argument is prefixed with a space, so the message starts with a space that separates it
// from the » marker.
for (int i = 0; i < args.length; i++) 
message = message + " " + args[i];
if (p.hasPermission("skycrime.teamchat"))
{
// Replaces & with the § sign, so &-codes in the text act as colour codes. For example, "&ahi" is
// shown in green.
message = message.replace('&', '§');
for (Player all : Bukkit.getServer().getOnlinePlayers()) 
{
if (all.hasPermission("skycrime.teamchat")) 
all.sendMessage("§cTeamChat §8| §3" + p.getName() + " §8»§a§l" + message);
}
}
else
{
p.sendMessage(SkyCrime.keinerechte);  
return;
        }
      }      
      else
      {
       p.sendMessage(SkyCrime.keinerechte); 
      }       
}}
