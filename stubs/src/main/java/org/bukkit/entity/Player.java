// Stand-in for the Bukkit API's Player: an online player with a name, an item in hand and an
// inventory; the messages it gets are printed by the stand-in server.
package org.bukkit.entity;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {

    private final Server server;
    private final String name;
    private final PlayerInventory inventory = new PlayerInventory();
    private ItemStack itemInHand = new ItemStack(0, 0);

    public Player(Server server, String name) {
        this.server = server;
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        server.print(name, message);
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    // The stack itself, so that a change to it changes the held item. An empty hand holds an AIR
    // stack of amount 0.
    public ItemStack getItemInHand() {
        return itemInHand;
    }

    public void setItemInHand(ItemStack item) {
        this.itemInHand = item;
    }
}
