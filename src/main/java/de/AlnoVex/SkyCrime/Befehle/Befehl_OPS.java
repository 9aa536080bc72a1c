/*
 * Sends an op sender every operator name on its own line, with the operator count in the heading;
 * any other sender gets the shared no-rights text.
 */
package de.AlnoVex.SkyCrime.Befehle;

import de.AlnoVex.SkyCrime.SkyCrime;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Befehl_OPS implements CommandExecutor {

@Override
public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
{
if(sender.isOp())
{
String msg ="§3";
for(OfflinePlayer o : Bukkit.getServer().getOperators())
msg+=o.getName()+"\n§3";
// Cuts the last two characters, which are the colour code after the final name. With no operators,
// msg is just "§3" and becomes empty.
msg=msg.substring(0,msg.length()-2);
sender.sendMessage("§c§lDiese User haben OP: §7[§3"+Bukkit.getOperators().size()+"§7]"+"\n§3"+msg);
return true;
}
else {
sender.sendMessage(SkyCrime.keinerechte);
return true;
}
}}
