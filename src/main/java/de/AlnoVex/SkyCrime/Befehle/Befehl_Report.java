/*
 * Lets a player with skycrime.report report an online player with a reason. The report goes to
 * every online player holding skycrime.report.sehen. A static cooldown list of reporter names
 * blocks further reports until a delayed task removes the name again.
 */
package de.AlnoVex.SkyCrime.Befehle;

import de.AlnoVex.SkyCrime.SkyCrime;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Befehl_Report implements CommandExecutor {
/**
 * Holds the names of reporters still on cooldown. It is static, so one list is shared by all
 * calls. A name is added when a report is sent and removed by the scheduled task.
 */
public static ArrayList<String> cooldown = new ArrayList<String>();
@Override
public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
{
if(!(sender instanceof Player)){
sender.sendMessage("Nur Spieler");
return true;
}
Player p = (Player)sender;
if(cmd.getName().equalsIgnoreCase("report"))
{
if(!p.hasPermission("skycrime.report"))
{
p.sendMessage(SkyCrime.keinerechte);
return true;
}
if(cooldown.contains(p.getName()))
{
p.sendMessage(SkyCrime.prefix + "Du kannst den Spieler jetzt nicht reporten! Bitte warte 1 Minute!");
return true;
}
if(args.length < 2)
{
p.sendMessage(SkyCrime.prefix + "/report <Spieler> <Grund>");
return true;
}
Player target = p.getServer().getPlayer(args[0]);
if(target == null)
{
p.sendMessage(SkyCrime.prefix + "Dieser Spieler ist nicht online!");
return true;
}
String msg ="";
// Joins every argument after the target name, each followed by a space. For example, "fly speed"
// becomes "fly speed ".
for(int i = 1; i < args.length; i++)
{
msg+=args[i]+" ";
}
// The name is added before the broadcast. A second report from the same player within the delay is
// then stopped by the contains check above.
cooldown.add(p.getName());
for(Player players : Bukkit.getOnlinePlayers()){
if(players.hasPermission("skycrime.report.sehen"))
{
players.sendMessage(SkyCrime.oben);
players.sendMessage("");
players.sendMessage(SkyCrime.prefix + "MELDER §8» §3"+p.getName());
players.sendMessage(SkyCrime.prefix + "GEMELDETER-SPIELER §8» §e"+args[0]);
players.sendMessage(SkyCrime.prefix + "GEMELDETER-GRUND §8» §3"+msg);
players.sendMessage("");
players.sendMessage(SkyCrime.unten);
}}
	// Cooldown is lifted after 1200 ticks (one minute)
	Bukkit.getServer().getScheduler().runTaskLater(SkyCrime.instance, new Runnable() {
		@Override
		public void run() {
                       cooldown.remove(p.getName());
		}}, 1200);
			p.sendMessage(SkyCrime.prefix + "Dein §3REPORT §cgegen §3"+args[0]+" §cwurde erfolgreich §3erstellt!");
                        return true;
                        }
                        return true;
                        }}
