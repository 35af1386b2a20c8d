/*
 * A Bukkit plugin that, when enabled, copies a default config.yml from the plugin jar into its
 * data folder if that file is missing, then hands the eex command to a separate executor and
 * starts Metrics. It handles three commands itself. The itemid command reports the held item's
 * type name and numeric id. The setname and setlore commands join their arguments into one string,
 * turn &-codes into chat colours through getFormattedName, and apply the result to the held stack
 * through NamedItemStack. All three commands turn away senders who are not players, since each one
 * needs a held item.
 */
package me.dsh105.enchantextreme;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class EnchantExtreme extends JavaPlugin {

    public static EnchantExtreme plugin;
    
    @Override
    public void onEnable() {

        PluginManager pm = this.getServer().getPluginManager();
        
        // The path is built with the platform's separator so that config.yml sits directly inside
        // the plugin's data folder.
        String fileName = getDataFolder() + System.getProperty("file.separator") + "config.yml";
        File file = new File(fileName);
        
        if (!file.exists()) {
            // If the default cannot be copied, the plugin is disabled and onEnable returns early,
            // so no executor is bound and Metrics never starts.
            if (!newConfig(file)) {
                pm.disablePlugin(this);
                return;
            }
        }
        
        PluginDescriptionFile pdFile = this.getDescription();
        this.getLogger().info("EnchantExtreme Version " + pdFile.getVersion() + " is ready to begin enchanting!");

        PluginCommand enchantCommand = this.getCommand("eex");
        // The eex command is answered by EnchantCommand, which receives this plugin instance, and
        // not by onCommand below.
        enchantCommand.setExecutor(new EnchantCommand(this));

        // #######################
        // ####Boost Metrics!!####
        // #######################

        try {
            // An IOException from creating or starting Metrics is swallowed, so a stats failure
            // never stops the plugin from enabling.
            Metrics metrics = new Metrics(this);
            metrics.start();
        } catch (IOException e) {
            // Failed to submit the stats :(
        }

    }
    
    /**
     * Copies the bundled config.yml line by line into the given file and rewrites each line ending
     * to the platform's line.separator. It returns true only when opening, copying and closing all
     * succeed.
     */
    public boolean newConfig(File file) {
        
        FileWriter fr = null;
        
        // The data folder must exist before FileWriter can create a file inside it.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdir();
        }
    
        try {
            // FileWriter creates the file or empties an existing one. On failure, the method logs
            // the error and returns false before the jar resource is opened.
            fr = new FileWriter(file);
        } catch (IOException e){
            this.getLogger().severe("Could not write config file: " + e.getMessage());
            return false;
        }
    
        BufferedReader input = new BufferedReader(new InputStreamReader(new BufferedInputStream(this.getResource("config.yml"))));
    
        BufferedWriter output = new BufferedWriter(fr);
    
        String line;
    
        try {
            line = input.readLine();
            while (line != null) {
                output.write(line + System.getProperty("line.separator"));
                line = input.readLine();
            }
            // This success message is logged only when verboseLogger is true in the config.
            if (this.getConfig().getBoolean("verboseLogger")) {
                this.getLogger().info("Default configuration file written successfully");
            }
        } catch (IOException e) {
            this.getLogger().severe("Error writing config: " + e.getMessage());
            return false;
        } finally {
            // Closing the buffered writer is what flushes the copied lines to disk. A failed copy
            // or a failed close returns false.
            try {
                output.close();
                input.close();
            } catch (IOException e) {
                this.getLogger().severe("Error writing config: " + e.getMessage());
                return false;
            }
        }
        return true;
        
    }

    @Override
    public void onDisable() {
        this.getLogger().info("EnchantExtreme fades away into the horizon...");
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {

        // The label is compared without regard to case. Each handled branch returns true even when
        // it only sends an error, and itemid with arguments sends nothing.
        if (commandLabel.equalsIgnoreCase("itemid")) {

            if (!(sender instanceof Player)) {

                sender.sendMessage(ChatColor.GOLD + "[EEX] " + ChatColor.DARK_GREEN + "Please log in to use this command.");

            } else if (args.length == 0) {

                Player player = (Player) sender;
                // The enum name has underscores swapped for spaces, so DIAMOND_SWORD becomes
                // "DIAMOND SWORD".
                String itemName = player.getItemInHand().getType().toString().replace("_", " ");
                int itemID = player.getItemInHand().getTypeId();
                
                sender.sendMessage(ChatColor.GOLD + "[EEX] " + ChatColor.DARK_GREEN + "The Item ID of " + ChatColor.GREEN + itemName + ChatColor.DARK_GREEN + " is " + ChatColor.GREEN + itemID);
                
            }
            
            return true;
            
        }
        
        if (commandLabel.equalsIgnoreCase("setname")) {

            if (!(sender instanceof Player)) {
                
                sender.sendMessage(ChatColor.GOLD + "[EEX] " + ChatColor.DARK_GREEN + "Please log in to use this command.");
                
            } else {

                // Rejecting an empty argument list here also keeps combineSplit from receiving an
                // empty array, where its final deleteCharAt would throw.
                if (args.length == 0) {

                    sender.sendMessage(ChatColor.GOLD + "[EEX] " + ChatColor.DARK_GREEN + "Please provide a name for your item.");
                    sender.sendMessage(ChatColor.GOLD + "[EEX] " + ChatColor.GREEN + "/setname <name>");
                    
                    return true;
                }

                Player player = (Player) sender;
                ItemStack item = player.getItemInHand();
                
                // A held stack with an amount of 0 counts as an empty hand.
                if (item.getAmount() == 0) {
                    
                    sender.sendMessage(ChatColor.GOLD + "[EEX] " + ChatColor.DARK_GREEN + "You aren't holding anything!");
                
                } else {

                    String itemType = item.getType().toString().replace("_", " ");
                    String itemName = combineSplit(0, args, " ");
                    String finalName = getFormattedName(itemName);
                    
                    NamedItemStack.setItemName(item, finalName);
                    // Only the first letter stays upper case, so "DIAMOND SWORD" becomes "Diamond
                    // sword". RESET comes before finalName so the name's own colour codes show
                    // instead of inheriting dark green.
                    sender.sendMessage(ChatColor.GOLD + "[EEX] " + ChatColor.DARK_GREEN + "Your " + ChatColor.GREEN + ("" + itemType.charAt(0)).toUpperCase() + itemType.substring(1).toLowerCase() + ChatColor.DARK_GREEN + " has been renamed to " + ChatColor.RESET + finalName);
                    
                }
                
            }
            
            return true;
            
        }
        
        if (commandLabel.equalsIgnoreCase("setlore")) {

            if (!(sender instanceof Player)) {
                
                sender.sendMessage(ChatColor.GOLD + "[EEX] " + ChatColor.DARK_GREEN + "Please log in to use this command.");
                
            } else {
                
                if (args.length == 0) {
                    
                    sender.sendMessage(ChatColor.GOLD + "[EEX] " + ChatColor.DARK_GREEN + "Please provide a name for your item.");
                    sender.sendMessage(ChatColor.GOLD + "[EEX] " + ChatColor.GREEN + "/setlore <name>");
                    
                    return true;
                    
                }

                Player player = (Player) sender;
                ItemStack item = player.getItemInHand();
                
                if (item.getAmount() == 0) {
                    
                    sender.sendMessage(ChatColor.GOLD + "[EEX] " + ChatColor.DARK_GREEN + "You aren't holding anything!");
                
                } else {

                    String itemType = item.getType().toString().replace("_", " ");
                    String itemLore = combineSplit(0, args, " ");
                    // Lore goes through the same join and colour pipeline as names.
                    String finalLore = getFormattedName(itemLore);
                    
                    NamedItemStack.setItemLore(item, finalLore);
                    sender.sendMessage(ChatColor.GOLD + "[EEX] " + ChatColor.RESET + finalLore + ChatColor.DARK_GREEN + " lore added to " + ChatColor.GREEN + ("" + itemType.charAt(0)).toUpperCase() + itemType.substring(1).toLowerCase() + ChatColor.DARK_GREEN + ".");
                    
                }
                
            }
            
            return true;
            
        }

        // Returning false for any other label lets Bukkit show that command's usage message.
        return false;
        
    }

    /**
     * Each listed &-code is replaced in turn with the matching ChatColor sequence, for example
     * "&cHot&r blade" becomes RED + "Hot" + RESET + " blade". Only lowercase letters are matched,
     * so "&A" stays as it is, and codes missing from the list stay as literal text. The
     * replacements never insert an ampersand, so later steps cannot match text that an earlier
     * step produced.
     */
    public static String getFormattedName(String fixName) {

        fixName = fixName.replace("&0", ChatColor.BLACK.toString());
        fixName = fixName.replace("&1", ChatColor.DARK_BLUE.toString());
        fixName = fixName.replace("&2", ChatColor.DARK_GREEN.toString());
        fixName = fixName.replace("&3", ChatColor.DARK_AQUA.toString());
        fixName = fixName.replace("&4", ChatColor.DARK_RED.toString());
        fixName = fixName.replace("&5", ChatColor.DARK_PURPLE.toString());
        fixName = fixName.replace("&6", ChatColor.GOLD.toString());
        fixName = fixName.replace("&7", ChatColor.GRAY.toString());
        fixName = fixName.replace("&8", ChatColor.DARK_GRAY.toString());
        fixName = fixName.replace("&9", ChatColor.BLUE.toString());
        fixName = fixName.replace("&a", ChatColor.GREEN.toString());
        fixName = fixName.replace("&b", ChatColor.AQUA.toString());
        fixName = fixName.replace("&c", ChatColor.RED.toString());
        fixName = fixName.replace("&d", ChatColor.LIGHT_PURPLE.toString());
        fixName = fixName.replace("&e", ChatColor.YELLOW.toString());
        fixName = fixName.replace("&f", ChatColor.WHITE.toString());
        fixName = fixName.replace("&m", ChatColor.STRIKETHROUGH.toString());
        fixName = fixName.replace("&n", ChatColor.UNDERLINE.toString());
        fixName = fixName.replace("&o", ChatColor.ITALIC.toString());
        fixName = fixName.replace("&r", ChatColor.RESET.toString());

        return fixName;

    }
    
    /**
     * Appends each element from startIndex onward, each followed by the separator, then deletes
     * the single character at length minus separator length. With a one-character separator, that
     * character is the trailing separator.
     */
    public String combineSplit(int startIndex, String[] string, String separator) {
        
        StringBuilder buildString = new StringBuilder();
        
        for (int i = startIndex; i < string.length; i++) {

            buildString.append(string[i]);
            buildString.append(separator);
            
        }
        
        // For {"Big", "Sword"} with " ", the builder holds "Big Sword " (10 characters), and
        // deleteCharAt(9) leaves "Big Sword". If startIndex is not below the array length, the
        // builder is empty and this call throws StringIndexOutOfBoundsException.
        buildString.deleteCharAt(buildString.length() - separator.length());
        
        return buildString.toString();
        
    }
    
}
