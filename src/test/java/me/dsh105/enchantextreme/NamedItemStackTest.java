/*
 * Checks how items get names and lore: the optional trailing words of /eex, and the setname,
 * setlore and itemid commands, each run on a fresh server with one joined player. In the checks,
 * "&" colour codes typed by the player come back as "§" codes on the stored name or lore.
 */
package me.dsh105.enchantextreme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Test;

public class NamedItemStackTest extends ServerTestCase {

    @Before
    public void joinSteve() throws Exception {
        start();
        type("join Steve");
    }

    @Test
    public void namedNewItemKeepsItsEnchantment() throws Exception {
        // Every word after the level forms the display name, and "&b" is stored as "§b".
        type("Steve: eex 276 sharpness 5 &bEx Calibur");

        ItemStack item = inventory("Steve", 0);
        assertEquals("§bEx Calibur", item.getItemMeta().getDisplayName());
        assertEquals(Integer.valueOf(5), item.getEnchantments().get(Enchantment.DAMAGE_ALL));
    }

    @Test
    public void namedHeldItemIsEnchantedAndNamedWithoutACopy() throws Exception {
        // A name given with "hand" is applied to the held stack in place. The empty inventory
        // shows that no renamed copy was added.
        type("hold Steve 276", "Steve: eex hand fire 2 &cHot");

        assertEquals(Integer.valueOf(2), hand("Steve").getEnchantments().get(Enchantment.FIRE_ASPECT));
        assertEquals("§cHot", hand("Steve").getItemMeta().getDisplayName());
        assertTrue(server.getPlayer("Steve").getInventory().getContents().isEmpty());
    }

    @Test
    public void giveANamedItem() throws Exception {
        // A name of several words, including an apostrophe, is kept whole and without codes. Only
        // the console's echo adds "§r§b§o" in front of it.
        String answer = type("eex give Steve 276 sharpness 5 Steve's blade");

        assertTrue(answer.contains("[CONSOLE] §6[EEX] §r§2Name: §r§b§oSteve's blade"));
        ItemStack item = inventory("Steve", 0);
        assertEquals("Steve's blade", item.getItemMeta().getDisplayName());
        assertEquals(Integer.valueOf(5), item.getEnchantments().get(Enchantment.DAMAGE_ALL));
    }

    @Test
    public void itemId() throws Exception {
        // itemid reports the numeric ID of the held item: a held diamond sword gives 276.
        assertTrue(type("hold Steve 276", "Steve: itemid").contains("The Item ID of §aDIAMOND SWORD§2 is §a276"));
        assertTrue(type("itemid").contains("[CONSOLE] §6[EEX] §2Please log in to use this command."));
    }

    @Test
    public void setName() throws Exception {
        type("hold Steve 276", "Steve: setname &aBlade");

        assertEquals("§aBlade", hand("Steve").getItemMeta().getDisplayName());
    }

    @Test
    public void setLore() throws Exception {
        type("hold Steve 276", "Steve: setlore &7Old steel");

        // The lore is stored as a list holding the one translated line.
        assertEquals(Arrays.asList("§7Old steel"), hand("Steve").getItemMeta().getLore());
    }

    @Test
    public void emptyHandAndMissingTextAreAnswered() throws Exception {
        assertTrue(type("Steve: setname Blade").contains("You aren't holding anything!"));
        assertTrue(type("Steve: setlore Old").contains("You aren't holding anything!"));
        // With no text, setname and also setlore both answer with a usage line that reads
        // "<name>".
        assertTrue(type("Steve: setname").contains("[Steve] §6[EEX] §a/setname <name>"));
        assertTrue(type("Steve: setlore").contains("[Steve] §6[EEX] §a/setlore <name>"));
        // From the console, setname asks for a login.
        assertTrue(type("setname Blade").contains("[CONSOLE] §6[EEX] §2Please log in to use this command."));
    }
}
