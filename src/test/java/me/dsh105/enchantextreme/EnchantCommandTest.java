/*
 * Runs the /eex command end to end on a server loaded with the plug-in and checks both the printed
 * messages and what the player ends up holding or carrying. Each test types lines either as the
 * console or, with a "name:" prefix, as the joined player. Every printed line starts with its
 * receiver's name in brackets, which is how a test tells apart what the console and the player
 * were sent. Failing inputs are checked to produce their own message and to give no item.
 */
package me.dsh105.enchantextreme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Test;

public class EnchantCommandTest extends ServerTestCase {

    /**
     * JUnit runs this before every test, so each test has a fresh server with one joined player
     * and an empty inventory. Because type() clears the output buffer first, nothing printed
     * during this setup reaches the test's answer.
     */
    @Before
    public void joinSteve() throws Exception {
        start();
        type("join Steve");
    }

    @Test
    public void aboutScreen() throws Exception {
        // The same command is typed twice: the first line runs as the player and the second,
        // having no prefix, runs as the console. Both receive the about text.
        assertTrue(type("Steve: eex").contains("[Steve] §2EnchantExtreme allows all possible enchantments"));
        assertTrue(type("eex").contains("[CONSOLE] §2EnchantExtreme allows all possible enchantments"));
    }

    @Test
    public void helpIsColouredForAPlayerAndPlainForTheConsole() throws Exception {
        assertTrue(type("Steve: eex help").contains("[Steve] §2§lEnchantExtreme Help Menu"));
        // The player's help is sent with the bold and colour codes, but the console's copy is
        // checked without them.
        assertTrue(type("eex help").contains("[CONSOLE] EnchantExtreme Help Menu"));
    }

    @Test
    public void enchantmentList() throws Exception {
        assertTrue(type("Steve: eex list").contains("[Steve] §6Arrow Damage§2 (§admgarrow§2)"));
    }

    @Test
    public void aliasList() throws Exception {
        assertTrue(type("Steve: eex alias").contains("[Steve] §aWater Worker: §2watermine, waterworker, aquaaffinity, ww"));
    }

    @Test
    public void newEnchantedItem() throws Exception {
        // 276 is DIAMOND_SWORD and "sharpness" resolves to DAMAGE_ALL. The reply should therefore
        // name the item with spaces in place of underscores.
        String answer = type("Steve: eex 276 sharpness 5");

        assertTrue(answer.contains("An enchanted §aDIAMOND SWORD§2 has been added to your inventory!"));
        // The reply lists ID, type and level. DAMAGE_ALL has ID 16 and is printed as "DAMAGE ALL",
        // followed by the level 5 that was typed.
        assertTrue(answer.contains("Enchantment[ID, Type, Level]: §a[16, DAMAGE ALL, 5]"));
        // The inventory was empty, so the new item lands in slot 0.
        ItemStack item = inventory("Steve", 0);
        assertEquals(Material.DIAMOND_SWORD, item.getType());
        assertEquals(Integer.valueOf(5), item.getEnchantments().get(Enchantment.DAMAGE_ALL));
    }

    @Test
    public void enchantHeldItem() throws Exception {
        // type() runs both lines in order: "hold" first puts a diamond sword in the hand, then
        // "hand" enchants that held stack itself.
        type("hold Steve 276", "Steve: eex hand knockback 3");

        assertEquals(Integer.valueOf(3), hand("Steve").getEnchantments().get(Enchantment.KNOCKBACK));
    }

    @Test
    public void giveFromTheConsole() throws Exception {
        // A give from the console is reported twice, once to the console naming the receiver and
        // once to the receiver. 261 is BOW and "infinity" is ARROW_INFINITE.
        String answer = type("eex give Steve 261 infinity 1");

        assertTrue(answer.contains("[CONSOLE] §6[EEX] §r§2An enchanted §aBOW§2 has been added to §aSteve§2's inventory!"));
        assertTrue(answer.contains("[Steve] §6[EEX] §r§2An enchanted §aBOW§2 has been added to your inventory!"));
        assertEquals(Integer.valueOf(1), inventory("Steve", 0).getEnchantments().get(Enchantment.ARROW_INFINITE));
    }

    @Test
    public void itemWithADataValue() throws Exception {
        // "35:14" splits at the colon into ID 35 (WOOL) and data 14, and the data ends up as the
        // stack's durability. "protection" has ID 0.
        String answer = type("Steve: eex 35:14 protection 4");

        assertTrue(answer.contains("Enchantment[ID, Type, Level]: §a[0, PROTECTION ENVIRONMENTAL, 4]"));
        ItemStack item = inventory("Steve", 0);
        assertEquals(Material.WOOL, item.getType());
        assertEquals(14, item.getDurability());
        assertEquals(Integer.valueOf(4), item.getEnchantments().get(Enchantment.PROTECTION_ENVIRONMENTAL));
    }

    @Test
    public void giveAnItemWithADataValue() throws Exception {
        String answer = type("eex give Steve 35:14 protection 4");

        assertTrue(answer.contains("[CONSOLE] §6[EEX] §r§2Enchantment[ID, Type, Level]: §a[0, PROTECTION ENVIRONMENTAL, 4]"));
        assertEquals(14, inventory("Steve", 0).getDurability());
        assertEquals(Integer.valueOf(4), inventory("Steve", 0).getEnchantments().get(Enchantment.PROTECTION_ENVIRONMENTAL));
    }

    @Test
    public void enchantmentNamesAreReadInAnyCase() throws Exception {
        type("Steve: eex 276 SHARPNESS 2");

        assertEquals(Integer.valueOf(2), inventory("Steve", 0).getEnchantments().get(Enchantment.DAMAGE_ALL));
    }

    @Test
    public void checksAnswerWithTheirMessage() throws Exception {
        // An unknown enchantment name is echoed in upper case, so "foo" comes back as "FOO".
        assertTrue(type("Steve: eex 276 foo 1").contains("§aFOO§2 is an invalid enchantment."));
        assertTrue(type("Steve: eex hand sharp x").contains("§ax§2 must be an Integer."));
        assertTrue(type("Steve: eex abc sharp 1").contains("§aabc§2 must be an Integer."));
        assertTrue(type("eex give Steve abc sharp 1").contains("§aabc§2 must be an Integer."));
        // Both a non-numeric data part ("35:x") and an empty one ("35:") are rejected, and the
        // whole argument is echoed back.
        assertTrue(type("Steve: eex 35:x sharp 1").contains("§a35:x§2 must be an Integer."));
        assertTrue(type("eex give Steve 35: sharp 1").contains("§a35:§2 must be an Integer."));
        assertTrue(type("eex give Bob 276 sharp 1").contains("§aBob§2 refers to an invalid player name."));
        // The console cannot use "eex list" and is asked to log in instead.
        assertTrue(type("eex list").contains("[CONSOLE] §6[EEX] §r§2Please log in to use this command."));
        // None of the rejected commands above put anything into the player's inventory.
        assertTrue(server.getPlayer("Steve").getInventory().getContents().isEmpty());
    }

    @Test
    public void missingArgumentsShowTheUsage() throws Exception {
        assertTrue(type("Steve: eex hand").contains("/eex hand <enchantment-name> <enchantment-level> <item-name>"));
        // An enchantment with no level gets its own message instead of the usage line.
        assertTrue(type("Steve: eex hand sharp").contains("Please provide an Enchantment Level."));
        assertTrue(type("Steve: eex 276 sharp").contains("/eex <item-ID> <enchantment-name> <enchantment-level> <item-name>"));
        // A give that stops after the item ID shows the give usage.
        assertTrue(type("eex give Steve 276").contains("/eex give <player-name> <item-id> <enchantment-name>"));
    }
}
