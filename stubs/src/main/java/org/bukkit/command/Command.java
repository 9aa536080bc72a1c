// Stand-in for org.bukkit.command.Command so that SkyCrime builds and runs here; not the real Bukkit class.
package org.bukkit.command;

public abstract class Command {
    private final String name;

    protected Command(String name) {
        this.name = name;
    }

    public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);

    public String getName() {
        return name;
    }

    public String getLabel() {
        return name;
    }
}
