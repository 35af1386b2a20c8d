// Stand-in for the plug-in statistics class Metrics, whose statistics server can't be reached here:
// it is created and started as the real one is, and sends nothing.
package me.dsh105.enchantextreme;

import java.io.IOException;

import org.bukkit.plugin.java.JavaPlugin;

public class Metrics {

    public Metrics(JavaPlugin plugin) throws IOException {
    }

    public void start() {
    }
}
