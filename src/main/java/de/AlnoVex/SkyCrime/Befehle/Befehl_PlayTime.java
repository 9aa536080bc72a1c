/*
 * Reports play time, either the sender's own or that of a named online player. The value is read
 * from the PLAY_ONE_TICK statistic, converted to seconds, and formatted by getTime. Only players
 * may use it, and more than one argument shows the usage line.
 */
package de.AlnoVex.SkyCrime.Befehle;

import de.AlnoVex.SkyCrime.SkyCrime;

import org.bukkit.Bukkit;
import org.bukkit.Statistic;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Befehl_PlayTime implements CommandExecutor  {
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args)
	{
		if (!(sender instanceof Player)) {
			sender.sendMessage(SkyCrime.prefix + "Bist kein Spieler");
			return true;
		}
		Player p = (Player)sender;
		if(cmd.getName().equalsIgnoreCase("playtime"))
		{
			if(args.length == 0)
			{
				// The statistic counts ticks, and dividing by 20 converts at 20 ticks per second.
				// For example, 72000 ticks becomes 3600 seconds, shown as "1h".
				p.sendMessage(SkyCrime.prefix + "Deine Spielzeit beträgt: " + SkyCrime.ACCENT
						+ getTime(p.getStatistic(Statistic.PLAY_ONE_TICK) / 20));
			}
            else if (args.length == 1)
			{
				Player target = Bukkit.getPlayer(args[0]);
				if (target == null)
				{
					p.sendMessage(SkyCrime.prefix + "Dieser Spieler ist nicht online!");
				}
				else
				p.sendMessage(SkyCrime.prefix + "§cSpielzeit von §e" + target.getName() + "§c: "
						+ SkyCrime.ACCENT + getTime(target.getStatistic(Statistic.PLAY_ONE_TICK) / 20));
			}
			else 
				p.sendMessage(SkyCrime.prefix + "Nutze /playtime <Spieler>");
		}
		return true;
	}
	/**
	 * Splits seconds into days, hours, minutes and seconds, leaving out any part that is zero.
	 * Example: 90061 gives minutes 1501 and secondsLeft 1; then days 1 and leftOver 61, which
	 * splits into 1h and 1m, giving "1d 1h 1m 1s". Under 60 seconds only "Ns" is returned.
	 */
	public static String getTime(int seconds)
	{
		if (seconds < 60) {
			return seconds + "s";
		}
		int minutes = seconds / 60;
		int minuteSeconds = minutes * 60;
		int secondsLeft = seconds - minuteSeconds;
		if (minutes < 60) {
			if (secondsLeft > 0) {
				return minutes + "m " + secondsLeft + "s";
			}
			return minutes + "m";
		}
		// 1440 minutes is one day. Example: 3725 seconds gives minutes 62 and secondsLeft 5, then
		// hours 1 and leftOver 2, so the result is "1h 2m 5s".
		if (minutes < 1440) {
			String time = "";
			int hours = minutes / 60;
			time = hours + "h";
			int inMins = hours * 60;
			int leftOver = minutes - inMins;
			if (leftOver >= 1) {
				time = time + " " + leftOver + "m";
			}
			if (secondsLeft > 0) {
				time = time + " " + secondsLeft + "s";
			}
			return time;
		}
		String time = "";
		int days = minutes / 1440;
		time = days + "d";
		int inMins = days * 1440;
		int leftOver = minutes - inMins;
		if (leftOver >= 1) {
			if (leftOver < 60) {
				time = time + " " + leftOver + "m";
			}
			else {
				int hours = leftOver / 60;
				time = time + " " + hours + "h";
				int hoursInMins = hours * 60;
				int minsLeft = leftOver - hoursInMins;
				if (minsLeft >= 1) {
					time = time + " " + minsLeft + "m";
				}
			}
		}
		if (secondsLeft > 0) {
			time = time + " " + secondsLeft + "s";
		}
		return time;
	}
}
