// Stand-in for a Bukkit server, the host that loads plug-ins: it loads a plug-in from its plugin.yml,
// lets players join, and runs typed commands, printing each message with its receiver's name.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

    private final File pluginFolder;
    private final PrintStream out;
    private final PluginManager pluginManager = new PluginManager();
    private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
    private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
    private final Map<String, Player> players = new HashMap<String, Player>();
    private final CommandSender console = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            print(getName(), message);
        }

        @Override
        public String getName() {
            return "CONSOLE";
        }
    };

    public Server(File pluginFolder, PrintStream out) {
        this.pluginFolder = pluginFolder;
        this.out = out;
        pluginFolder.mkdirs();
        Bukkit.setServer(this);
    }

    // Loads the plug-in whose plugin.yml the class loader holds: its main class, its commands and its
    // data folder, then enables it.
    public JavaPlugin loadPlugin(ClassLoader loader) throws Exception {
        InputStream pluginYml = loader.getResourceAsStream("plugin.yml");
        if (pluginYml == null) {
            throw new IllegalArgumentException("no plugin.yml");
        }
        PluginDescriptionFile description = new PluginDescriptionFile(pluginYml);
        pluginYml.close();
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).newInstance();
        plugin.init(this, description, new File(pluginFolder, description.getName()));
        for (Map.Entry<String, Map<String, Object>> command : description.getCommands().entrySet()) {
            Object usage = command.getValue() == null ? null : command.getValue().get("usage");
            commands.put(command.getKey().toLowerCase(), new PluginCommand(command.getKey(), usage == null ? null : usage.toString(), plugin));
        }
        plugins.add(plugin);
        pluginManager.enablePlugin(plugin);
        return plugin;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public Player join(String name) {
        Player player = new Player(this, name);
        players.put(name.toLowerCase(), player);
        return player;
    }

    // The online player of that name, whatever its case, else null.
    public Player getPlayer(String name) {
        return players.get(name.toLowerCase());
    }

    public void print(String receiver, String message) {
        out.println("[" + receiver + "] " + message);
    }

    // Runs a command line as the sender; a command of a disabled plug-in no longer runs.
    public void dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.startsWith("/") ? commandLine.substring(1).split(" ") : commandLine.split(" ");
        PluginCommand command = getPluginCommand(words[0]);
        if (command == null || !command.getPlugin().isEnabled()) {
            sender.sendMessage("Unknown command. Type \"help\" for help.");
            return;
        }
        try {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (RuntimeException e) {
            sender.sendMessage("An internal error occurred while attempting to perform this command");
            Logger.getLogger("Server").log(Level.SEVERE, "Error while running " + commandLine, e);
        }
    }

    // One typed line: join <player>, hold <player> <item-id>[:<data>], inv <player>,
    // <player>: <command line>, or a command line for the console. Returns false for stop.
    public boolean handle(String line) {
        String typed = line.trim();
        String[] words = typed.split(" ");
        Player typedBy = words[0].endsWith(":") ? getPlayer(words[0].substring(0, words[0].length() - 1)) : null;
        if (words[0].equals("stop")) {
            stop();
            return false;
        }
        if (words[0].equals("join") && words.length == 2) {
            join(words[1]);
        } else if (words[0].equals("hold") && words.length == 3) {
            String[] item = words[2].split(":");
            short data = item.length > 1 ? Short.parseShort(item[1]) : 0;
            getPlayer(words[1]).setItemInHand(new ItemStack(Integer.parseInt(item[0]), 1, data));
        } else if (words[0].equals("inv") && words.length == 2) {
            Player player = getPlayer(words[1]);
            out.println(player.getName() + " holds " + player.getItemInHand());
            for (ItemStack stack : player.getInventory().getContents()) {
                out.println(player.getName() + " has " + stack);
            }
        } else if (typedBy != null) {
            dispatch(typedBy, typed.substring(words[0].length()).trim());
        } else {
            dispatch(console, typed);
        }
        return true;
    }

    public void stop() {
        for (JavaPlugin plugin : plugins) {
            pluginManager.disablePlugin(plugin);
        }
    }

    // java -jar bukkit-standin.jar <plugin.jar>...: loads each plug-in jar, then reads typed lines
    // until stop or the end of input. Data folders are made under plugins/.
    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] [%3$s] %5$s%6$s%n");
        Server server = new Server(new File("plugins"), System.out);
        for (String jar : args) {
            URL url = new File(jar).toURI().toURL();
            server.loadPlugin(new URLClassLoader(new URL[] {url}, Server.class.getClassLoader()));
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line = in.readLine();
        while (line != null && server.handle(line)) {
            line = in.readLine();
        }
        if (line == null) {
            server.stop();
        }
    }
}
