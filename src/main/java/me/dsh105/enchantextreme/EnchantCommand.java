/*
 * Handles one plugin command whose first argument picks a mode: no arguments prints an about text,
 * help, list and alias print fixed text, give puts an enchanted item into a named online player's
 * inventory, hand enchants the held item, and with two or more arguments any other first word is
 * read as an item id to give to the sender. onCommand runs every request through one long if/else
 * chain. Each giving path first checks the enchantment key in EnchantmentList.enchantments, the
 * integer arguments and the level cap, and only then parses them. It then resolves the enchantment
 * with getEnchantment, builds the stack with an enchantItem overload, and optionally renames it
 * through combineSplit, EnchantExtreme.getFormattedName and NamedItemStack.setItemName. The only
 * shared state is the plugin reference, which supplies the maxLevel config value and the logger,
 * and the chat prefix.
 */
package me.dsh105.enchantextreme;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * Command executor registered by the plugin; it keeps no per-request state, so one instance serves
 * every sender.
 */
public class EnchantCommand implements CommandExecutor {

    /**
     * Plugin handle used only to read the maxLevel setting from its config and to reach its logger
     * in getEnchantment.
     */
    private EnchantExtreme plugin;

	/**
	 * Stores the plugin so config and logger lookups see the plugin's live configuration at call
	 * time rather than a copy taken here.
	 */
	public EnchantCommand(EnchantExtreme plugin) {
		this.plugin = plugin;
	}
         
       /**
        * Gold tag followed by a colour reset, so text appended after it starts in the default
        * colour unless it sets its own.
        */
       public String prefix = ChatColor.GOLD + "[EEX] " + ChatColor.RESET;

        /**
         * Branch order matters: zero arguments and console help are handled first, then give,
         * which sits before the player-only gate so the console can give items too. Every later
         * branch casts the sender to Player. Returns true for all handled cases and false only for
         * an unknown single word.
         */
        public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {                             
                               if (args.length == 0) {
                                 sender.sendMessage(ChatColor.DARK_GREEN + "-------------------------------");
                                 sender.sendMessage(ChatColor.DARK_GREEN  + "" + ChatColor.BOLD + "EnchantExtreme Plugin By ExampleDev");
                                 sender.sendMessage(ChatColor.DARK_GREEN + "" + ChatColor.ITALIC + "About The Plugin");
                                 sender.sendMessage(ChatColor.DARK_GREEN + "EnchantExtreme allows all possible enchantments in Minecraft to be placed on any item.");
                                 sender.sendMessage(ChatColor.DARK_GREEN + "Instructions on how to include these in the command can be found by entering " + ChatColor.GREEN + "/eex list");
                                 sender.sendMessage(ChatColor.DARK_GREEN + "For a full list of commands, use " + ChatColor.GREEN + "/eex help");
                                 sender.sendMessage(ChatColor.DARK_GREEN + "-------------------------------");
                                 
                                     
                               } else if (args.length == 1 && !(sender instanceof Player) && args[0].equalsIgnoreCase("help")) {
                                    // Only the console reaches this uncoloured help. A player
                                    // typing help skips it because of the instanceof test and gets
                                    // the coloured menu further down.
                                    sender.sendMessage("-------------------------------");
                                    sender.sendMessage("EnchantExtreme Help Menu");
                                    sender.sendMessage("/eex <item-id> <enchantment-name> <enchantment-level> - Adds a new enchanted item (<item-id>) to your inventory.");
                                    sender.sendMessage("/eex <item-id> <enchantment-name> <enchantment-level> <item-name> - Adds a new enchanted item (<item-id>) to your inventory with a name (<item-id).");
                                    sender.sendMessage("/eex hand <enchantment-name> <enchantment-level> - Adds an enchantment to the item in your hand.");
                                    sender.sendMessage("/eex hand <enchantment-name> <enchantment-level> <item-name> - Adds an enchantment and name to the item in your hand.");
                                    sender.sendMessage("/setname <name> - Set the name of the item in your hand.");
                                    sender.sendMessage("/itemid - Returns the Item ID of the item in hand.");
                                    sender.sendMessage("-------------------------------");
            
                                    
                           /* ****** EEX GIVE COMMAND ****** */
                                } else if (args.length >= 1 && args[0].equalsIgnoreCase("give")) {
                                                
                                    // No item name given.
                                    if (args.length == 5) { 
                                        
		    		// Test if the enchantment entered is a valid enchantment.
		    		if (!EnchantmentList.enchantments.containsKey(args[3].toLowerCase())) {
		    			// Give with exactly five arguments: give, player, item, enchantment,
		    			// level, with no name. Checks run in order enchantment, item id, level
		    			// format, level cap, and the first failure sends one message and stops, so
		    			// parseInt further down never sees a bad number.
		    			sender.sendMessage(prefix + ChatColor.GREEN + args[3].toUpperCase() + ChatColor.DARK_GREEN + " is an invalid enchantment.");
		    		// ItemID Argument Checker
                        } else if (!isItemId(args[2])) {
                                               // isItemId accepts both a plain id like 276 and an
                                               // id:data pair like 35:14.
                                               sender.sendMessage(prefix + ChatColor.GREEN + args[2] + ChatColor.DARK_GREEN + " must be an Integer.");
                               // Level Integer Checker
                        } else if (!isInt(args[4])) {
                                               sender.sendMessage(prefix + ChatColor.GREEN + args[4] + ChatColor.DARK_GREEN + " must be an Integer.");
                                       } else if (!isLevelAllowed(Integer.parseInt(args[4]))) {
                                              // The maximum shown here is read straight from the
                                              // config, not through the fallback that
                                              // isLevelAllowed applies when maxLevel is unset.
                                              sender.sendMessage(prefix + ChatColor.GREEN + args[4] + ChatColor.DARK_GREEN + " is greater than the maximum allowed level (" + ChatColor.GREEN + plugin.getConfig().getInt("maxLevel") + ChatColor.DARK_GREEN + ").");
                                              return true;
                                       } else {
                                       
                                    
                               // User entered an arg for the
                               // data value   
                               if (args[2].contains(":")) {
                                      // Example: 35:14 splits into id 35 and data 14. A value like
                                      // 35:14:2 also passes isItemId, and only its first two parts
                                      // are used.
                                      String itemArgs[] = args[2].split(":");
                                      // The target is looked up by the name in the second
                                      // argument; a null result skips all item creation and
                                      // reports an invalid player name to the sender instead.
                                      Player playa = Bukkit.getPlayer(args[1]);
                                                  if (playa != null) {
                                                  PlayerInventory pInv = playa.getInventory();
                                                  int idInt = Integer.parseInt(itemArgs[0]);
                                                  int dataInt = Integer.parseInt(itemArgs[1]); 
                                                  // The target player, not the sender, is passed here,
                                                  // so any lookup error from getEnchantment is logged
                                                  // with and sent to the receiving player.
                                                  Enchantment theEnch = getEnchantment(args[3], playa);
                                                  int levelInt = Integer.parseInt(args[4]);
			                      // The four-argument overload sets the data value on the new
			                      // stack before the enchantment is added.
			                      ItemStack itemStack = enchantItem(idInt, dataInt, theEnch, levelInt);
        		     		      pInv.addItem(itemStack);
                      		              // The item type name has its underscores turned into
                      		              // spaces for display, so DIAMOND_SWORD shows as DIAMOND
                      		              // SWORD.
                      		              sender.sendMessage(prefix + ChatColor.DARK_GREEN + "An enchanted " + ChatColor.GREEN + itemStack.getType().toString().replace("_", " ") + ChatColor.DARK_GREEN + " has been added to " + ChatColor.GREEN + playa.getName() + ChatColor.DARK_GREEN + "'s inventory!");
				              // Both the sender and the receiver get this line. The replace calls
				              // put the level before each closing bracket, swap the word
				              // Enchantment for a labelled header in green, and turn underscores
				              // into spaces. For a string like Enchantment[16, DAMAGE_ALL] at
				              // level 5 the result reads Enchantment[ID, Type, Level]: [16, DAMAGE
				              // ALL, 5].
				              sender.sendMessage(prefix + ChatColor.DARK_GREEN + theEnch.toString().replace("]", ", " + levelInt + "]").replace("Enchantment", "Enchantment[ID, Type, Level]: " + ChatColor.GREEN).replace("_", " "));
                                              playa.sendMessage(prefix + ChatColor.DARK_GREEN + "An enchanted " + ChatColor.GREEN + itemStack.getType().toString().replace("_", " ") + ChatColor.DARK_GREEN + " has been added to your inventory! " + ChatColor.ITALIC + "Use it wisely.");
                                              playa.sendMessage(prefix + ChatColor.DARK_GREEN + theEnch.toString().replace("]", ", " + levelInt + "]").replace("Enchantment", "Enchantment[ID, Type, Level]: " + ChatColor.GREEN).replace("_", " "));                                       
                             
                                } else {
                                        sender.sendMessage(prefix + ChatColor.GREEN + args[1] + ChatColor.DARK_GREEN + " refers to an invalid player name.");
                                }                         
                            } else {                      
                                          // Without a colon the whole item argument is the id, and
                                          // the three-argument enchantItem overload leaves the
                                          // data value at its default.
                                          Player playa = Bukkit.getPlayer(args[1]);
                                                  if (playa != null) {
                                                  PlayerInventory pInv = playa.getInventory();
                                                  int idInt = Integer.parseInt(args[2]);
                                                  Enchantment theEnch = getEnchantment(args[3], playa);
                                                  int levelInt = Integer.parseInt(args[4]);
			                      ItemStack itemStack = enchantItem(idInt, theEnch, levelInt);
        		     		      pInv.addItem(itemStack);
                      		              sender.sendMessage(prefix + ChatColor.DARK_GREEN + "An enchanted " + ChatColor.GREEN + itemStack.getType().toString().replace("_", " ") + ChatColor.DARK_GREEN + " has been added to " + ChatColor.GREEN + playa.getName() + ChatColor.DARK_GREEN + "'s inventory!");
				              sender.sendMessage(prefix + ChatColor.DARK_GREEN + theEnch.toString().replace("]", ", " + levelInt + "]").replace("Enchantment", "Enchantment[ID, Type, Level]: " + ChatColor.GREEN).replace("_", " "));
                                              playa.sendMessage(prefix + ChatColor.DARK_GREEN + "An enchanted " + ChatColor.GREEN + itemStack.getType().toString().replace("_", " ") + ChatColor.DARK_GREEN + " has been added to your inventory! " + ChatColor.ITALIC + "Use it wisely.");
                                              playa.sendMessage(prefix + ChatColor.DARK_GREEN + theEnch.toString().replace("]", ", " + levelInt + "]").replace("Enchantment", "Enchantment[ID, Type, Level]: " + ChatColor.GREEN).replace("_", " ")); 
                             
                                } else {
                                        sender.sendMessage(prefix + ChatColor.GREEN + args[1] + ChatColor.DARK_GREEN + " refers to an invalid player name."); 
                                }                            
                             }   
                         }
                        } else if (args.length >= 6) {
                          
                         // Test if the enchantment entered is a valid enchantment.
		    		if (!EnchantmentList.enchantments.containsKey(args[3].toLowerCase())) {
		    			// Give with six or more arguments: the fifth argument onward becomes the
		    			// item name. The validation chain is the same as in the five-argument
		    			// case.
		    			sender.sendMessage(prefix + ChatColor.GREEN + args[3].toUpperCase() + ChatColor.DARK_GREEN + " is an invalid enchantment.");
		    		// ItemID Argument Checker
                        } else if (!isItemId(args[2])) {
                                               sender.sendMessage(prefix + ChatColor.GREEN + args[2] + ChatColor.DARK_GREEN + " must be an Integer.");
                               // Level Integer Checker
                        } else if (!isInt(args[4])) {
                                               sender.sendMessage(prefix + ChatColor.GREEN + args[4] + ChatColor.DARK_GREEN + " must be an Integer.");
                                        } else if (!isLevelAllowed(Integer.parseInt(args[4]))) {
                                              sender.sendMessage(prefix + ChatColor.GREEN + args[4] + ChatColor.DARK_GREEN + " is greater than the maximum allowed level (" + ChatColor.GREEN + plugin.getConfig().getInt("maxLevel") + ChatColor.DARK_GREEN + ").");
                                              return true;
                                        } else {
                            
                                 if (args[2].contains(":")) {
		    			String itemArgs[] = args[2].split(":");
                                        Player playa = Bukkit.getPlayer(args[1]);
                                                 if (playa != null) {                                                   
		    			PlayerInventory pInv = playa.getInventory();
		    			int idInt = Integer.parseInt(itemArgs[0]);
		    			int dataInt = Integer.parseInt(itemArgs[1]);
		    			Enchantment theEnch = getEnchantment(args[3], playa);
		    			int levelInt = Integer.parseInt(args[4]);
		    			ItemStack itemStack = enchantItem(idInt, dataInt, theEnch, levelInt); 					
		    				// combineSplit joins every argument from index 5 with spaces. For give
		    				// bob 276 sharp 5 Big Blade the name is Big Blade. At least six
		    				// arguments guarantee the index exists.
		    				String namePre = combineSplit(5, args, " ");	
    		    					String name = EnchantExtreme.getFormattedName(namePre);
    		    					    	// The enchanted stack is copied before naming; the
    		    					    	// copy is what goes into the inventory. The original
    		    					    	// itemStack is still used for the type name in the
    		    					    	// messages, and the copy has the same type.
    		    					    	ItemStack rename = NamedItemStack.setItemName(new ItemStack(itemStack), name);
	                              	    pInv.addItem(rename);
                                           
                      		            sender.sendMessage(prefix + ChatColor.DARK_GREEN + "An enchanted " + ChatColor.GREEN + itemStack.getType().toString().replace("_", " ") + ChatColor.DARK_GREEN + " has been added to " + ChatColor.GREEN + playa.getName() + ChatColor.DARK_GREEN + "'s inventory!");
				            sender.sendMessage(prefix + ChatColor.DARK_GREEN + theEnch.toString().replace("]", ", " + levelInt + "]").replace("Enchantment", "Enchantment[ID, Type, Level]: " + ChatColor.GREEN).replace("_", " "));
                                            // The name is formatted again from namePre for
                                            // display, so the text shown matches the formatted
                                            // name applied to the item.
                                            sender.sendMessage(prefix + ChatColor.DARK_GREEN + "Name: "
                                                  + ChatColor.RESET + ChatColor.AQUA + ChatColor.ITALIC + EnchantExtreme.getFormattedName(namePre));
                                            playa.sendMessage(prefix + ChatColor.DARK_GREEN + "An enchanted " + ChatColor.GREEN + itemStack.getType().toString().replace("_", " ") + ChatColor.DARK_GREEN + " has been added to your inventory! " + ChatColor.ITALIC + "Use it wisely.");
                                            playa.sendMessage(prefix + ChatColor.DARK_GREEN + theEnch.toString().replace("]", ", " + levelInt + "]").replace("Enchantment", "Enchantment[ID, Type, Level]: " + ChatColor.GREEN).replace("_", " ")); 
					    playa.sendMessage(prefix + ChatColor.DARK_GREEN + "Name: "
                                                  + ChatColor.RESET + ChatColor.AQUA + ChatColor.ITALIC + EnchantExtreme.getFormattedName(namePre));                                      
		    		 
                            
                            } else {
                                    sender.sendMessage(prefix + ChatColor.GREEN + args[1] + ChatColor.DARK_GREEN + " refers to an invalid player name.");
                            }
                        } else {
                                         // Same named give without a data value; the whole item
                                         // argument is parsed as the id.
                                         Player playa = Bukkit.getPlayer(args[1]);
                                                 if (playa != null) {                                                   
		    			PlayerInventory pInv = playa.getInventory();
		    			int idInt = Integer.parseInt(args[2]);
		    			Enchantment theEnch = getEnchantment(args[3], playa);
		    			int levelInt = Integer.parseInt(args[4]);
		    			ItemStack itemStack = enchantItem(idInt, theEnch, levelInt);		    			
    		    					String namePre = combineSplit(5, args, " ");	
    		    				    String name = EnchantExtreme.getFormattedName(namePre);
    		    					ItemStack rename = NamedItemStack.setItemName(new ItemStack(itemStack), name);
	                              	pInv.addItem(rename);
                                           
                      		            sender.sendMessage(prefix + ChatColor.DARK_GREEN + "An enchanted " + ChatColor.GREEN + itemStack.getType().toString().replace("_", " ") + ChatColor.DARK_GREEN + " has been added to " + ChatColor.GREEN + playa.getName() + ChatColor.DARK_GREEN + "'s inventory!");
				            sender.sendMessage(prefix + ChatColor.DARK_GREEN + theEnch.toString().replace("]", ", " + levelInt + "]").replace("Enchantment", "Enchantment[ID, Type, Level]: " + ChatColor.GREEN).replace("_", " "));
                                            sender.sendMessage(prefix + ChatColor.DARK_GREEN + "Name: "
                                                  + ChatColor.RESET + ChatColor.AQUA + ChatColor.ITALIC + EnchantExtreme.getFormattedName(namePre));
                                            playa.sendMessage(prefix + ChatColor.DARK_GREEN + "An enchanted " + ChatColor.GREEN + itemStack.getType().toString().replace("_", " ") + ChatColor.DARK_GREEN + " has been added to your inventory! " + ChatColor.ITALIC + "Use it wisely.");
                                            playa.sendMessage(prefix + ChatColor.DARK_GREEN + theEnch.toString().replace("]", ", " + levelInt + "]").replace("Enchantment", "Enchantment[ID, Type, Level]: " + ChatColor.GREEN).replace("_", " ")); 
					    playa.sendMessage(prefix + ChatColor.DARK_GREEN + "Name: "
                                                  + ChatColor.RESET + ChatColor.AQUA + ChatColor.ITALIC + EnchantExtreme.getFormattedName(namePre));                                      
		    		 
                            
                            } else {
                                    sender.sendMessage(prefix + ChatColor.GREEN + args[1] + ChatColor.DARK_GREEN + " refers to an invalid player name.");
                            }
                        } 
		   	}
                        } else {
                               // Reached for give with one to four arguments, which fits neither
                               // form, so only the usage text is shown.
                               sender.sendMessage(prefix + ChatColor.DARK_GREEN + "Give an enchanted and named item to another player!");
                               sender.sendMessage(prefix + ChatColor.DARK_GREEN + "/eex give <player-name> <item-id> <enchantment-name> <enchantment-level> <item-name>");                      
                               
                        }          
                                } else {

// IF THE SENDER IS NOT A PLAYER, BLOCK THE COMMANDS BELOW FROM OPERATING.
  			if (!(sender instanceof Player)) {
                            // Every branch below needs a Player, so console senders stop here
                            // after one message and the cast below cannot fail.
                            sender.sendMessage(prefix + ChatColor.DARK_GREEN + "Please log in to use this command.");
                                                    return true;
                             }

         // Safe cast because non-players have already returned.
         Player p = (Player) sender;

	     // Single-word subcommands for players: hand, help, list and alias print text only. An
	     // unknown word makes onCommand return false.
	     if (args.length == 1) {
                    // Prints usage for a bare hand. It does not return, so control moves on to the
                    // chain below, which leaves hand alone through its final negated test and
                    // reaches the closing return true.
                    if (args[0].equalsIgnoreCase("hand")) {
                            sender.sendMessage(prefix + ChatColor.DARK_GREEN + "Enchant and name the item in your hand!");
                            sender.sendMessage(prefix + ChatColor.DARK_GREEN + "/eex hand <enchantment-name> <enchantment-level> <item-name>");
                    }
                    // Player version of the help menu, with colours; the console version above is
                    // uncoloured.
                    if (args[0].equalsIgnoreCase("help")) {
                                    sender.sendMessage(ChatColor.DARK_GREEN + "-------------------------------");
                                    sender.sendMessage(ChatColor.DARK_GREEN + "" + ChatColor.BOLD + "EnchantExtreme Help Menu");
                                    sender.sendMessage(ChatColor.GREEN + "/eex <item-id> <enchantment-name> <enchantment-level> <item-name> " + ChatColor.DARK_GREEN + "- Adds a new enchanted item ("
                                    + ChatColor.GREEN + "<item-id>" + ChatColor.DARK_GREEN + ") to your inventory.");
                    sender.sendMessage(ChatColor.GREEN + "/eex <item-id> <enchantment-name> <enchantment-level> " + ChatColor.DARK_GREEN + "- Adds a new enchanted item ("
                                     + ChatColor.GREEN + "<item-id>" + ChatColor.DARK_GREEN + ") to your inventory with a name (" + ChatColor.GREEN + "<item-id" + ChatColor.DARK_GREEN + ").");
                    sender.sendMessage(ChatColor.GREEN + "/eex hand <enchantment-name> <enchantment-level> <item-name> " + ChatColor.DARK_GREEN + "- Adds an enchantment to the item in your hand.");
                    sender.sendMessage(ChatColor.GREEN + "/eex hand <enchantment-name> <enchantment-level> " + ChatColor.DARK_GREEN + "- Adds an enchantment and name to the item in your hand.");
                    sender.sendMessage(ChatColor.GREEN + "/setname <name>" + ChatColor.DARK_GREEN + " - Set the name of the item in your hand.");                        
                    sender.sendMessage(ChatColor.GREEN + "/itemid" + ChatColor.DARK_GREEN + " - Returns the Item ID of the item in hand.");
                    sender.sendMessage(ChatColor.DARK_GREEN + "-------------------------------");
                            
                          
                   } else 
                    if (args[0].equalsIgnoreCase("list")) { 
                            // Lists each enchantment with its main command argument. These strings
                            // are fixed text and are not generated from EnchantmentList.
                            sender.sendMessage(ChatColor.DARK_GREEN + "-------------------------------");
                            sender.sendMessage(ChatColor.DARK_GREEN + "" + ChatColor.BOLD + "EnchantExtreme");
                            sender.sendMessage(ChatColor.DARK_GREEN + "" + ChatColor.ITALIC + "Enchantment List");
                            sender.sendMessage(ChatColor.GOLD + "" + ChatColor.ITALIC + "Format: Name" + ChatColor.DARK_GREEN + "(" + ChatColor.GREEN + "CommandArg" + ChatColor.DARK_GREEN + ") - Description.");
                            sender.sendMessage(ChatColor.GOLD + "Arrow Damage" + ChatColor.DARK_GREEN + " (" + ChatColor.GREEN + "dmgarrow" + ChatColor.DARK_GREEN + ") - Provides extra damage when shooting arrows from bows.");
                            sender.sendMessage(ChatColor.GOLD + "Arrow Fire" + ChatColor.DARK_GREEN + " (" + ChatColor.GREEN + "firearrow" + ChatColor.DARK_GREEN + ") - Sets entities on fire when hit by arrows shot from a bow.");
                            sender.sendMessage(ChatColor.GOLD + "Arrow Infinite" + ChatColor.DARK_GREEN + " (" + ChatColor.GREEN + "infinity" + ChatColor.DARK_GREEN + ") - Provides infinite arrows when shooting a bow.");
                            sender.sendMessage(ChatColor.GOLD + "Arrow Knockback" + ChatColor.DARK_GREEN + "(" + ChatColor.GREEN + "knockarrow" + ChatColor.DARK_GREEN + ") - Provides a knockback when an entity is hit by an arrow from a bow.");
                            sender.sendMessage(ChatColor.GOLD + "Damage All" + ChatColor.DARK_GREEN + " (" + ChatColor.GREEN + "alldmg" + ChatColor.DARK_GREEN + ") - Increases damage against all targets.");
                            sender.sendMessage(ChatColor.GOLD + "Damage Arthropods" + ChatColor.DARK_GREEN + " (" + ChatColor.GREEN + "arthropod" + ChatColor.DARK_GREEN + ") - Increases damage against arthropod targets.");
                            sender.sendMessage(ChatColor.GOLD + "Damage Undead" + ChatColor.DARK_GREEN + " (" + ChatColor.GREEN + "undead" + ChatColor.DARK_GREEN + ") - Increases damage against undead targets.");
                            sender.sendMessage(ChatColor.GOLD + "Dig Speed" + ChatColor.DARK_GREEN + " (" + ChatColor.GREEN + "efficiency" + ChatColor.DARK_GREEN + ") - Increases mine/dig rate.");
                            sender.sendMessage(ChatColor.GOLD + "Durability" + ChatColor.DARK_GREEN + " (" + ChatColor.GREEN + "durability" + ChatColor.DARK_GREEN + ") - Decreases the rate at which a tool loses durability.");
                            sender.sendMessage(ChatColor.GOLD + "Fire Aspect" + ChatColor.DARK_GREEN + " (" + ChatColor.GREEN + "fire" + ChatColor.DARK_GREEN + ") - When attacking a target, has a chance to set them on fire.");
                            sender.sendMessage(ChatColor.GOLD + "Knockback" + ChatColor.DARK_GREEN + " (" + ChatColor.GREEN + "knockback" + ChatColor.DARK_GREEN + ") - All damage to other targets will knock them back when hit.");
                            sender.sendMessage(ChatColor.GOLD + "Loot Bonus [Blocks]" + ChatColor.DARK_GREEN + " (" + ChatColor.GREEN + "blockloot" + ChatColor.DARK_GREEN + ") - Provides a chance of gaining extra loot when destroying blocks.");
                            sender.sendMessage(ChatColor.GOLD + "Loot Bonus [Mobs]" + ChatColor.DARK_GREEN + " (" + ChatColor.GREEN + "mobloot" + ChatColor.DARK_GREEN + ") - Provides a chance of gaining extra loot when killing monsters.");
                            sender.sendMessage(ChatColor.GOLD + "Oxygen" + ChatColor.DARK_GREEN + " (" + ChatColor.GREEN + "oxygen" + ChatColor.DARK_GREEN + ") - Decreases the rate of air loss whilst underwater.");
                            sender.sendMessage(ChatColor.GOLD + "Protection Environment" + ChatColor.DARK_GREEN + " (" + ChatColor.GREEN + "protection" + ChatColor.DARK_GREEN + ") - Provides protection against environmental damage.");
                            sender.sendMessage(ChatColor.GOLD + "Protection Explosion" + ChatColor.DARK_GREEN + " (" + ChatColor.GREEN + "blastprotection" + ChatColor.DARK_GREEN + ") - Provides protection against explosive damage.");
                            sender.sendMessage(ChatColor.GOLD + "Protection Fall" + ChatColor.DARK_GREEN + " (" + ChatColor.GREEN + "featherfall" + ChatColor.DARK_GREEN + ") - Provides protection against fall damage.");
                            sender.sendMessage(ChatColor.GOLD + "Protection Fire" + ChatColor.DARK_GREEN + " (" + ChatColor.GREEN + "fireprotect" + ChatColor.DARK_GREEN + ") - Provides protection against fire damage.");
                            sender.sendMessage(ChatColor.GOLD + "Protection Projectile" + ChatColor.DARK_GREEN + " (" + ChatColor.GREEN + "pprotect" + ChatColor.DARK_GREEN + ") - Description.");
                            sender.sendMessage(ChatColor.GOLD + "Silk Touch" + ChatColor.DARK_GREEN + " (" + ChatColor.GREEN + "silktouch" + ChatColor.DARK_GREEN + ") - Allows blocks to drop themselves instead of fragments.");
                            sender.sendMessage(ChatColor.GOLD + "Thorns" + ChatColor.DARK_GREEN + " (" + ChatColor.GREEN + "thorns" + ChatColor.DARK_GREEN + ") - Chance of dealing damage to mobs or players attacking the wearer.");
                            sender.sendMessage(ChatColor.GOLD + "Water Worker" + ChatColor.DARK_GREEN + " (" + ChatColor.GREEN + "watermine" + ChatColor.DARK_GREEN + ") - Increases the speed at which a player may mine underwater.");
                            sender.sendMessage(ChatColor.DARK_GREEN + "-------------------------------");
                            sender.sendMessage(ChatColor.GOLD + "For a full list of aliases, type " + ChatColor.GREEN + "/eex alias");
                            sender.sendMessage(ChatColor.GOLD + "/eex <item-ID> <enchantment-name> <enchantment-level> <item-name>");
                            sender.sendMessage(ChatColor.GOLD + "/eex hand <enchantment-name> <enchantment-level> <item-name>");            
                            
                            // Returns true early, which is the same result as falling through to
                            // the end of onCommand.
                            return true;
                     } else
                       // ALIAS
                            if (args[0].equalsIgnoreCase("alias")) { 
                            // Fixed alias text; the aliases the command actually accepts are
                            // whatever keys EnchantmentList.enchantments holds.
                            sender.sendMessage(ChatColor.DARK_GREEN + "-------------------------------");
                            sender.sendMessage(ChatColor.DARK_GREEN + "" + ChatColor.BOLD + "EnchantExtreme Enchantment Alias List");
                            sender.sendMessage(ChatColor.GREEN + "Arrow Damage: " + ChatColor.DARK_GREEN + "dmgarrow, arrowdmg, arrowpower, ad");
                            sender.sendMessage(ChatColor.GREEN + "Arrow Fire: " + ChatColor.DARK_GREEN + "firearrow, arrowfire, af");
                            sender.sendMessage(ChatColor.GREEN + "Arrow Infinite: " + ChatColor.DARK_GREEN + "infinity, infarrows, unlimited, ai");
                            sender.sendMessage(ChatColor.GREEN + "Arrow Knockback: " + ChatColor.DARK_GREEN + "knockarrow, arrowkb, arrowpunch, ak");
                            sender.sendMessage(ChatColor.GREEN + "Damage All: " + ChatColor.DARK_GREEN + "alldmg, dmgall, sharpness, sharp, dall");
                            sender.sendMessage(ChatColor.GREEN + "Damage Arthropods: " + ChatColor.DARK_GREEN + "arthropod, ardmg, dar");
                            sender.sendMessage(ChatColor.GREEN + "Damage Undead: " + ChatColor.DARK_GREEN + "undead, undmg, dun");
                            sender.sendMessage(ChatColor.GREEN + "Dig Speed: " + ChatColor.DARK_GREEN + "efficiency, digspeed, minespeed, ds");
                            sender.sendMessage(ChatColor.GREEN + "Durability: " + ChatColor.DARK_GREEN + "durability, unbreaking, dura, ");
                            sender.sendMessage(ChatColor.GREEN + "Fire Aspect: " + ChatColor.DARK_GREEN + "fire, fireaspect, fa");
                            sender.sendMessage(ChatColor.GREEN + "Knockback: " + ChatColor.DARK_GREEN + "knockback, kb");
                            sender.sendMessage(ChatColor.GREEN + "Loot Bonus [Blocks]: " + ChatColor.DARK_GREEN + "blockloot, fortune, lbb");
                            sender.sendMessage(ChatColor.GREEN + "Loot Bonues [Mobs]: " + ChatColor.DARK_GREEN + "mobloot, looting, lbm");
                            sender.sendMessage(ChatColor.GREEN + "Oxygen: " + ChatColor.DARK_GREEN + "oxygen, breath, respiration, o");
                            sender.sendMessage(ChatColor.GREEN + "Protection Environment: " + ChatColor.DARK_GREEN + "protection, prot, p");
                            sender.sendMessage(ChatColor.GREEN + "Protection Explosion: " + ChatColor.DARK_GREEN + "blastprotection, blast, pe");
                            sender.sendMessage(ChatColor.GREEN + "Protection Fall: " + ChatColor.DARK_GREEN + "featherfall, fallprotection, fall, pfa");
                            sender.sendMessage(ChatColor.GREEN + "Protection Fire: " + ChatColor.DARK_GREEN + "fireprotect, fireprot, pf");
                            sender.sendMessage(ChatColor.GREEN + "Protection Projectile: " + ChatColor.DARK_GREEN + "pprotect, projectileprotection, pp");
                            sender.sendMessage(ChatColor.GREEN + "Silk Touch: " + ChatColor.DARK_GREEN + "silktouch, st");
                            sender.sendMessage(ChatColor.GREEN + "Thorns: " + ChatColor.DARK_GREEN + "thorns, th");
                            sender.sendMessage(ChatColor.GREEN + "Water Worker: " + ChatColor.DARK_GREEN + "watermine, waterworker, aquaaffinity, ww");                       
                       
                            
                       } else if (!args[0].equalsIgnoreCase("hand")) {
                            // Returning false makes Bukkit show the usage text declared for the
                            // command in the plugin description. This happens only for single
                            // words other than hand, help, list and alias.
                            return false;
                       }
                         } else
                             if (args.length >= 1 && args[0].equalsIgnoreCase("hand")) {
                                    // Hand mode with four or more arguments: hand, enchantment,
                                    // level, then a name made of every remaining word.
                                    if (args.length >= 4) {
                                        
				  // The enchantment name is lowercased before the key lookup. The level is checked
				  // as an integer before its cap, because isLevelAllowed takes an already-parsed
				  // int.
				  if (!EnchantmentList.enchantments.containsKey(args[1].toLowerCase())) {
					sender.sendMessage(prefix + ChatColor.GREEN + args[1].toUpperCase() + ChatColor.DARK_GREEN + " is an invalid enchantment.");
				  } else if (!isInt(args[2])) {
	                          sender.sendMessage(prefix + ChatColor.GREEN + args[2] + ChatColor.DARK_GREEN + " must be an Integer.");
				  } else if (!isLevelAllowed(Integer.parseInt(args[2]))) {
                                   sender.sendMessage(prefix + ChatColor.GREEN + args[2] + ChatColor.DARK_GREEN + " is greater than the maximum allowed level ("
                                          + ChatColor.GREEN + plugin.getConfig().getInt("maxLevel") + ChatColor.DARK_GREEN + ").");
                                   // Returns true early, which matches falling through to the end.
                                   return true;
                                        } else {          
      		    			// The held stack itself is enchanted, not a copy; addUnsafeEnchantment
      		    			// skips Bukkit's checks on item type and maximum level, so any
      		    			// enchantment at any allowed level can be applied.
      		    			ItemStack itemStack = p.getItemInHand();
      		    			Enchantment theEnch = getEnchantment(args[1], p);
      		    			int levelInt = Integer.parseInt(args[2]);
                   				itemStack.addUnsafeEnchantment(theEnch, levelInt);						    			
      		    					// Example: for hand sharp 5 Big Blade, joining from index 3
      		    					// gives Big Blade.
      		    					String namePre = combineSplit(3, args, " ");	
      		    					String name = EnchantExtreme.getFormattedName(namePre);
      		    					// The stack returned by setItemName is what gets placed back
      		    					// into the hand, so the renamed result replaces the held item.
      		    					ItemStack rename = NamedItemStack.setItemName(itemStack, name);
                                                p.setItemInHand(rename);
  	    	 				        sender.sendMessage(prefix + ChatColor.DARK_GREEN + "Your " + ChatColor.GREEN + itemStack.getType().toString().replace("_", " ") + ChatColor.DARK_GREEN + " has been enchanted! " + ChatColor.ITALIC + "Use it wisely.");
    				                sender.sendMessage(prefix + ChatColor.DARK_GREEN + theEnch.toString().replace("]", ", " + levelInt + "]").replace("Enchantment", "Enchantment[ID, Type, Level]: " + ChatColor.GREEN).replace("_", " "));
				                sender.sendMessage(prefix + ChatColor.DARK_GREEN + "Name: " + ChatColor.RESET + ChatColor.AQUA + ChatColor.ITALIC + EnchantExtreme.getFormattedName(namePre));
                                               
                              }
                                   } else 
                                        if (args.length == 2) {
                                        // Two arguments mean hand plus an enchantment with no
                                        // level, so only a prompt is sent.
                                        sender.sendMessage(prefix + ChatColor.DARK_GREEN + "Please provide an Enchantment Level. Item names are optional.");
    	                            sender.sendMessage(prefix + ChatColor.DARK_GREEN + "/eex hand <enchantment-name> <enchantment-level> <item-name>");
                                        } else
                                         if (args.length == 3) {
                                          // Three arguments: enchant the held item without a name,
                                          // with the same validation chain as the named form.
                                          if (!EnchantmentList.enchantments.containsKey(args[1].toLowerCase())) {
					sender.sendMessage(prefix + ChatColor.GREEN + args[1].toUpperCase() + ChatColor.DARK_GREEN + " is an invalid enchantment.");
				  } else if (!isInt(args[2])) {
	                          sender.sendMessage(prefix + ChatColor.GREEN + args[2] + ChatColor.DARK_GREEN + " must be an Integer.");
				  } else if (!isLevelAllowed(Integer.parseInt(args[2]))) {
                                   sender.sendMessage(prefix + ChatColor.GREEN + args[2] + ChatColor.DARK_GREEN + " is greater than the maximum allowed level ("
                                          + ChatColor.GREEN + plugin.getConfig().getInt("maxLevel") + ChatColor.DARK_GREEN + ").");
				  } else {
      		    			// The held stack is modified in place and not passed to setItemInHand,
      		    			// unlike the named form above.
      		    			ItemStack itemStack = p.getItemInHand();
      		    			Enchantment theEnch = getEnchantment(args[1], p);
      		    			int levelInt = Integer.parseInt(args[2]);
                   				itemStack.addUnsafeEnchantment(theEnch, levelInt);						    			
  	    	 				sender.sendMessage(prefix + ChatColor.DARK_GREEN + "Your " + ChatColor.GREEN + itemStack.getType().toString().replace("_", " ") + ChatColor.DARK_GREEN + " has been enchanted! " + ChatColor.ITALIC + "Use it wisely.");
    				        sender.sendMessage(prefix + ChatColor.DARK_GREEN + theEnch.toString().replace("]", ", " + levelInt + "]").replace("Enchantment", "Enchantment[ID, Type, Level]: " + ChatColor.GREEN).replace("_", " "));              
                         }
                                    
                    
                     }                 
              } // END OF THE ENCHANT IN HAND COMMAND
	      else if (args.length >= 1) {
                  
                            // Any other first word with four or more arguments is treated as an
                            // item id to give to the sender with a name. isInt is used here rather
                            // than isItemId, so an id:data value is rejected in this form.
                            if (args.length >= 4) {
                                 if (!EnchantmentList.enchantments.containsKey(args[1].toLowerCase())) {
				sender.sendMessage(prefix + ChatColor.GREEN + args[1].toUpperCase() + ChatColor.DARK_GREEN + " is an invalid enchantment.");
			  } else if (!isInt(args[2])) {
	                          sender.sendMessage(prefix + ChatColor.GREEN + args[2] + ChatColor.DARK_GREEN + " must be an Integer.");
			  } else if (!isInt(args[0])) {
			  		 sender.sendMessage(prefix + ChatColor.GREEN + args[0] + ChatColor.DARK_GREEN + " must be an Integer.");			 				
	      				} else if (!isLevelAllowed(Integer.parseInt(args[2]))) {
                                       sender.sendMessage(prefix + ChatColor.GREEN + args[2] + ChatColor.DARK_GREEN + " is greater than the maximum allowed level ("
                                                                   + ChatColor.GREEN + plugin.getConfig().getInt("maxLevel") + ChatColor.DARK_GREEN + ").");
                              return true;
                                        } else {          
      		    			PlayerInventory pInv = p.getInventory();
      		    			// The id is parsed only after isInt has approved it; the data value
      		    			// stays at its default through the three-argument overload.
      		    			int idInt = Integer.parseInt(args[0]);
                   	                ItemStack itemStack;
      		    			Enchantment theEnch = getEnchantment(args[1], p);
      		    			int levelInt = Integer.parseInt(args[2]);
			                itemStack = enchantItem(idInt, theEnch, levelInt);
		              
				               // The name starts at index 3, after the id, enchantment and level;
				               // four arguments guarantee at least one word.
				               String namePre = combineSplit(3, args, " ");	
	        		           String name = EnchantExtreme.getFormattedName(namePre);                               
	                           // The copy gets the name and goes to the inventory, while itemStack
	                           // is still used only for the displayed type.
	                           ItemStack rename = NamedItemStack.setItemName(new ItemStack(itemStack), name);
                      	       pInv.addItem(rename);
  	    	 			sender.sendMessage(prefix + ChatColor.DARK_GREEN + "An enchanted " + ChatColor.GREEN + itemStack.getType().toString().replace("_", " ") + ChatColor.DARK_GREEN + " has been added to your inventory! " + ChatColor.ITALIC + "Use it wisely.");
    				        sender.sendMessage(prefix + ChatColor.DARK_GREEN + theEnch.toString().replace("]", ", " + levelInt + "]").replace("Enchantment", "Enchantment[ID, Type, Level]: " + ChatColor.GREEN).replace("_", " "));
				        sender.sendMessage(prefix + ChatColor.DARK_GREEN + "Name: " + ChatColor.RESET + ChatColor.AQUA + ChatColor.ITALIC + EnchantExtreme.getFormattedName(namePre));
                                    			
			
                               }
                               } else 
                                    if (args.length == 2) {
                                        // An id plus an enchantment with no level only prompts for
                                        // the missing level.
                                        sender.sendMessage(prefix + ChatColor.DARK_GREEN + "Please provide an Enchantment Level. Item names are optional.");
    	                                sender.sendMessage(prefix + ChatColor.DARK_GREEN + "/eex <item-ID> <enchantment-name> <enchantment-level> <item-name>");
                                    } else
                                        if (args.length == 3) {
                                          // Three arguments: id, enchantment, level with no name.
                                          // Unlike the four-argument form, this one accepts
                                          // id:data because it checks with isItemId.
                                          if (!EnchantmentList.enchantments.containsKey(args[1].toLowerCase())) {
					sender.sendMessage(prefix + ChatColor.GREEN + args[1].toUpperCase() + ChatColor.DARK_GREEN + " is an invalid enchantment.");
				  } else if (!isInt(args[2])) {
	                          sender.sendMessage(prefix + ChatColor.GREEN + args[2] + ChatColor.DARK_GREEN + " must be an Integer.");
			  } else if (!isItemId(args[0])) {
		                 sender.sendMessage(prefix + ChatColor.GREEN + args[0] + ChatColor.DARK_GREEN + " must be an Integer.");
	      			} else if (isLevelAllowed(Integer.parseInt(args[2]))) {
                                        ItemStack itemStack;
                                 // Example: 35:14 gives id 35 and data 14 for the four-argument
                                 // enchantItem overload.
                                 if (args[0].contains(":")) {
		    			String itemArgs[] = args[0].split(":");
		    			PlayerInventory pInv = p.getInventory();
		    			int idInt = Integer.parseInt(itemArgs[0]);
		    			int dataInt = Integer.parseInt(itemArgs[1]);
		    			Enchantment theEnch = getEnchantment(args[1], p);
		    			int levelInt = Integer.parseInt(args[2]);
		    			itemStack = enchantItem(idInt, dataInt, theEnch, levelInt); 
	         	    	                pInv.addItem(itemStack);
  	    	 			        // These two lines are sent without the chat prefix, unlike the
  	    	 			        // plain id branch below.
  	    	 			        sender.sendMessage(ChatColor.DARK_GREEN + "An enchanted " + ChatColor.GREEN + itemStack.getType().toString().replace("_", " ") + ChatColor.DARK_GREEN + " has been added to your inventory! " + ChatColor.ITALIC + "Use it wisely.");
    				                sender.sendMessage(ChatColor.DARK_GREEN + theEnch.toString().replace("]", ", " + levelInt + "]").replace("Enchantment", "Enchantment[ID, Type, Level]: " + ChatColor.GREEN).replace("_", " "));
		    		 
                            
                            } else {
		    			// Plain id without data; the whole first argument is parsed as the id.
		    			PlayerInventory pInv = p.getInventory();
		    			int idInt = Integer.parseInt(args[0]);
		    			Enchantment theEnch = getEnchantment(args[1], p);
		    			int levelInt = Integer.parseInt(args[2]);
			                itemStack = enchantItem(idInt, theEnch, levelInt);
		              
                       	                pInv.addItem(itemStack);
  	    	 			sender.sendMessage(prefix + ChatColor.DARK_GREEN + "An enchanted " + ChatColor.GREEN + itemStack.getType().toString().replace("_", " ") + ChatColor.DARK_GREEN + " has been added to your inventory! " + ChatColor.ITALIC + "Use it wisely.");
    				        sender.sendMessage(prefix + ChatColor.DARK_GREEN + theEnch.toString().replace("]", ", " + levelInt + "]").replace("Enchantment", "Enchantment[ID, Type, Level]: " + ChatColor.GREEN).replace("_", " "));
                            }
                        
  	} else {
                                       // Reached when isLevelAllowed rejects the level. This chain
                                       // inverts the test used elsewhere, so the cap message sits
                                       // in the final else.
                                       sender.sendMessage(prefix + ChatColor.GREEN + args[2] + ChatColor.DARK_GREEN + " is greater than the maximum allowed level ("
                                                                   + ChatColor.GREEN + plugin.getConfig().getInt("maxLevel") + ChatColor.DARK_GREEN + ").");
  	}
       }
   }
                                }
       // All handled requests, including every validation failure, return true, so Bukkit never
       // adds its usage text on top of these messages.
       return true; 
    }
   
  /**
   * Tests a string by trying Integer.parseInt on it and catching the failure. -5 passes, while
   * 12a, an empty string and 3000000000 (beyond int range) all fail.
   */
  public boolean isInt(String s) {
          try {
          Integer.parseInt(s);
    } catch (NumberFormatException e) {
return false;
}
return true;
}

    // An item ID, or <item-id>:<data>, with both parts integers.
    public boolean isItemId(String s) {
        // The limit of -1 keeps trailing empty parts, so 276: splits into 276 and an empty string,
        // and the empty part fails isInt. Only the first two parts are tested, so 35:14:2 passes.
        String[] parts = s.split(":", -1);
        return isInt(parts[0]) && (parts.length == 1 || isInt(parts[1]));
    }
   
  // Level Int Checker
   public boolean isLevelAllowed(int level) {
           // Reads the configured cap. When the maxLevel key is absent, get returns null and the
           // cap becomes 200. Only the upper bound is checked: with the default, 200 passes, 201
           // fails, and zero or negative levels pass.
           int levelInt  = plugin.getConfig().getInt("maxLevel");
           		if (plugin.getConfig().get("maxLevel") ==  null) {
				levelInt = 200;
			}
	        	if (level > levelInt) {
			return false;
			}
                return true;
	}        

/**
 * Joins string[startIndex] through the last element, appending the separator after each one, then
 * deletes one character at the final separator's start. With the single-space separator every
 * caller uses, "Big Blade " becomes "Big Blade". startIndex must be below string.length, or the
 * empty builder makes deleteCharAt throw.
 */
public String combineSplit(int startIndex, String[] string, String seperator) {
		StringBuilder bldr = new StringBuilder();		
			for (int i = startIndex; i < string.length; i++) {
				bldr.append(string[i]);
				bldr.append(seperator);
			}
		bldr.deleteCharAt(bldr.length() - seperator.length()); 
		return bldr.toString();
	}
	
	/**
	 * Resolves a command argument through EnchantmentList.getEnchantmentsAlph. On a null result it
	 * logs a severe error naming the player and also messages that player, then still returns null
	 * to the caller.
	 */
	private Enchantment getEnchantment(String str, Player p) {
		Enchantment ench = EnchantmentList.getEnchantmentsAlph(str); 
			if (ench == null) {
				plugin.getLogger().severe(ChatColor.RED + "SEVERE" + ChatColor.DARK_RED  + " Error: " + ChatColor.RED + str + ChatColor.DARK_RED + " is not a valid enchantment name. Player: " + ChatColor.RED + p.getName() + ChatColor.DARK_RED + ".");
				p.sendMessage(prefix + ChatColor.RED + "SEVERE" + ChatColor.DARK_RED  + " Error: " + ChatColor.RED + str + ChatColor.DARK_RED + " is not a valid enchantment name.");				
			} return ench;	
	}	
	
	/**
	 * Creates a single item by numeric id and adds the enchantment without Bukkit's safety checks.
	 * A null enchantment leaves the stack unenchanted instead of throwing here.
	 */
	public ItemStack enchantItem(int id, Enchantment e, int level) {
		ItemStack item = new ItemStack(id, 1);
		if (e != null) { 
			item.addUnsafeEnchantment(e, level); 
		}	
		return item;			
	}
 
	/**
	 * Same as the overload above but also sets the data value, cast to short; a data value above
	 * the short range wraps, so 70000 becomes 4464.
	 */
	public ItemStack enchantItem(int id, int data, Enchantment e, int level) {
		ItemStack item = new ItemStack(id, 1, (short) data);
		if (e != null) { 
			item.addUnsafeEnchantment(e, level); 
		}	
		return item;	
	}
        
}
