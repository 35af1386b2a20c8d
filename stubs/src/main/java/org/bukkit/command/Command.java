// Stand-in for the Bukkit API's Command: a command's usage.
package org.bukkit.command;

public abstract class Command {

    private final String usage;

    protected Command(String name, String usage) {
        this.usage = usage == null ? "/" + name : usage;
    }

    public String getUsage() {
        return usage;
    }
}
