// Stand-in for the Bukkit API's PluginCommand: a command that a plug-in declares in its plugin.yml.
// With no executor set it goes to the plug-in's own onCommand.
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

public class PluginCommand extends Command {

    private final JavaPlugin plugin;
    private CommandExecutor executor;

    public PluginCommand(String name, String usage, JavaPlugin plugin) {
        super(name, usage);
        this.plugin = plugin;
        this.executor = plugin;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor == null ? plugin : executor;
    }

    public JavaPlugin getPlugin() {
        return plugin;
    }

    // Where the executor returns false, the sender is shown the usage.
    public void execute(CommandSender sender, String commandLabel, String[] args) {
        if (!executor.onCommand(sender, this, commandLabel, args)) {
            sender.sendMessage(getUsage());
        }
    }
}
