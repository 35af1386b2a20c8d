package me.dsh105.enchantextreme;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;

import org.bukkit.Server;
import org.bukkit.inventory.ItemStack;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

// Runs the plug-in on the stand-in server, loaded from plugin.yml, with a plugins folder of its own.
public abstract class ServerTestCase {

    @Rule
    public TemporaryFolder plugins = new TemporaryFolder();

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    protected Server server;

    protected void start() throws Exception {
        server = new Server(plugins.getRoot(), new PrintStream(out, true, "UTF-8"));
        server.loadPlugin(getClass().getClassLoader());
    }

    // Types the lines as at the server's console and returns what they print.
    protected String type(String... lines) throws UnsupportedEncodingException {
        out.reset();
        for (String line : lines) {
            server.handle(line);
        }
        return out.toString("UTF-8");
    }

    protected ItemStack inventory(String player, int index) {
        return server.getPlayer(player).getInventory().getContents().get(index);
    }

    protected ItemStack hand(String player) {
        return server.getPlayer(player).getItemInHand();
    }
}
