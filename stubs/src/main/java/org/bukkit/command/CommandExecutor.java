// Stand-in for the Bukkit API's CommandExecutor: runs a command; false asks for its usage.
package org.bukkit.command;

public interface CommandExecutor {

    boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args);
}
