// Stand-in for org.bukkit.command.CommandSender so that SkyCrime builds and runs here; not the real Bukkit class.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    boolean hasPermission(String name);

    boolean isOp();
}
