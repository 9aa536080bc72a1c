/*
 * Shows the staff list for the team or staff commands. For each of eight PermissionsEx groups, it
 * joins the members into one line, and isOnline colours each name green if that player is online
 * and gray otherwise. The permission manager is fetched on first use and kept in a field. Console
 * senders are refused.
 */
package de.AlnoVex.SkyCrime.Befehle;

import de.AlnoVex.SkyCrime.SkyCrime;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

import ru.tehkode.permissions.PermissionManager;
import ru.tehkode.permissions.PermissionUser;
import ru.tehkode.permissions.bukkit.PermissionsEx;

public class Befehl_Team implements CommandExecutor
{
  /**
   * The PermissionsEx manager is null until the first command runs, and is then reused for later
   * calls.
   */
  private PermissionManager pex;

  @Override
  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
  {
    if ((sender instanceof ConsoleCommandSender))
    {
      sender.sendMessage("§cDu bist kein Spieler!");
      return true;
    }
    Player p = (Player)sender;
    if ((cmd.getName().equalsIgnoreCase("team")) || (cmd.getName().equalsIgnoreCase("staff")))
    {
      String Owner = "";
      String Developer = "";
      String Admin = "";
      String HArchitekt = "";
      String Architekt = "";
      String SrMod = "";
      String Mod = "";
      String Sup = "";

      if (this.pex == null)
      {
        this.pex = PermissionsEx.getPermissionManager();
      }

      // Group names are looked up exactly as written. Each member is appended as a coloured name
      // followed by " §a§8| ", so every non-empty line ends with a separator.
      for (PermissionUser user : this.pex.getGroup("Developer").getUsers())
      {
        Developer = Developer + isOnline(user.getName()) + " " + "§a" + "§8| ";
      }
      for (PermissionUser user : this.pex.getGroup("Mod").getUsers())
      {
        Mod = Mod + isOnline(user.getName()) + " " + "§a" + "§8| ";
      }
      for (PermissionUser user : this.pex.getGroup("Sup").getUsers())
      {
        Sup = Sup + isOnline(user.getName()) + " " + "§a" + "§8| ";
      }
      for (PermissionUser user : this.pex.getGroup("SrMod").getUsers())
      {
        SrMod = SrMod + isOnline(user.getName()) + " " + "§a" + "§8| ";
      }
      for (PermissionUser user : this.pex.getGroup("Admin").getUsers())
      {
        Admin = Admin + isOnline(user.getName()) + " " + "§a" + "§8| ";
      }
      for (PermissionUser user : this.pex.getGroup("Owner").getUsers())
      {
        Owner = Owner + isOnline(user.getName()) + " " + "§a" + "§8| ";
      }
      for (PermissionUser user : this.pex.getGroup("Builder").getUsers())
      {
        Architekt = Architekt + isOnline(user.getName()) + " " + "§a" + "§8| ";
      }
      for (PermissionUser user : this.pex.getGroup("HBuilder").getUsers())
      {
        HArchitekt = HArchitekt + isOnline(user.getName()) + " " + "§a" + "§8| ";
      }
      // Lines are sent in a fixed rank order, independent of the order of the loops above. A group
      // with no members shows only its label.
      sender.sendMessage(SkyCrime.oben);
      sender.sendMessage("");
      sender.sendMessage("§4§lOwner §8» " + Owner);
      sender.sendMessage("§4§lAdmin §8» " + Admin);
      sender.sendMessage("§bDev §8» " + Developer);
      sender.sendMessage("§cSrMod §8» " + SrMod);
      sender.sendMessage("§cMod §8» " + Mod);
      sender.sendMessage("§aHBuilder §8» " + HArchitekt);
      sender.sendMessage("§aBuilder §8» " + Architekt);
      sender.sendMessage("§eSup §8» " + Sup);
      sender.sendMessage("");
      sender.sendMessage(SkyCrime.unten);
    }
    return true;
  }

  /**
   * Looks the name up by exact match. It returns the name prefixed with §a when that player is
   * online and with §7 otherwise; for example, an offline "xy" becomes "§7xy".
   */
  private String isOnline(String p)
  {
    if (Bukkit.getServer().getPlayerExact(p) == null)
    {
      p = "§7" + p;
    }
    else
    {
      p = "§a" + p;
    }
    return p;
  }
}
