/*
 * Checks what the plug-in does at start and stop: the config.yml it writes into its data folder,
 * the messages it logs, how a configured maxLevel caps enchanting, and that a config that cannot
 * be written leaves the plug-in disabled. A handler is attached to the plug-in's logger around
 * each test and copies every log message into log, so the tests can assert on what was logged.
 */
package me.dsh105.enchantextreme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.enchantments.Enchantment;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class StartUpTest extends ServerTestCase {

    // Held here, so that the plug-in's logger keeps the handler.
    private final Logger logger = Logger.getLogger("EnchantExtreme");
    /**
     * JUnit builds a new instance for each test, so each test starts with an empty log.
     */
    private final StringBuilder log = new StringBuilder();
    private final Handler handler = new Handler() {
        @Override
        public void publish(LogRecord record) {
            // Only the raw message text is kept, one message per line, without its level or logger
            // name.
            log.append(record.getMessage()).append('\n');
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }
    };

    @Before
    public void listen() {
        // The handler is attached before start() runs, so it hears the start-up messages.
        logger.addHandler(handler);
    }

    @After
    public void stopListening() {
        // The logger is shared by the whole process, so a handler left attached would keep writing
        // into an earlier test's log.
        logger.removeHandler(handler);
    }

    private File config() {
        // The data folder is the plug-ins root plus the plug-in's name.
        return new File(plugins.getRoot(), "EnchantExtreme/config.yml");
    }

    @Test
    public void startWritesBundledConfigAndStopFadesAway() throws Exception {
        // No config exists yet, so start() writes the bundled one, which holds "maxLevel: 200".
        start();

        String config = new String(Files.readAllBytes(config().toPath()), StandardCharsets.UTF_8);
        assertTrue(config.contains("maxLevel: 200"));
        assertTrue(log.toString().contains("EnchantExtreme Version 1.0 is ready to begin enchanting!"));
        assertTrue(type("join Steve", "Steve: eex").contains("[Steve] §2§lEnchantExtreme Plugin By"));
        // stop disables the plug-in, and the farewell checked next is logged at that point.
        type("stop");
        assertTrue(log.toString().contains("EnchantExtreme fades away into the horizon..."));
    }

    @Test
    public void editedConfigIsKeptAndItsMaxLevelCapsEnchanting() throws Exception {
        // The data folder and a config with "maxLevel: 10" are created before start(), so the
        // plug-in finds them when it loads.
        config().getParentFile().mkdir();
        Files.write(config().toPath(), "maxLevel: 10\n".getBytes(StandardCharsets.UTF_8));
        start();

        // An existing config is left byte for byte as it was.
        assertEquals("maxLevel: 10\n", new String(Files.readAllBytes(config().toPath()), StandardCharsets.UTF_8));
        type("join Steve");
        // Level 11 is refused by each of the three enchanting paths (new item, held item and
        // give), and the cap of 10 is named in the reply.
        assertTrue(type("Steve: eex 276 sharpness 11").contains("§a11§2 is greater than the maximum allowed level (§a10§2)."));
        assertTrue(type("Steve: eex hand sharpness 11").contains("is greater than the maximum allowed level (§a10§2)."));
        assertTrue(type("eex give Steve 276 sharpness 11").contains("is greater than the maximum allowed level (§a10§2)."));
        assertTrue(server.getPlayer("Steve").getInventory().getContents().isEmpty());
        // A level equal to the cap is accepted, so the cap is inclusive.
        type("Steve: eex 276 sharpness 10");
        assertEquals(Integer.valueOf(10), inventory("Steve", 0).getEnchantments().get(Enchantment.DAMAGE_ALL));
    }

    @Test
    public void configThatCannotBeWrittenDisablesThePlugin() throws Exception {
        // A plain file takes the data folder's name, so config.yml cannot be written beneath it.
        new File(plugins.getRoot(), "EnchantExtreme").createNewFile();
        start();

        assertTrue(log.toString().contains("Could not write config file"));
        assertFalse(log.toString().contains("is ready to begin enchanting!"));
        String answer = type("join Steve", "Steve: eex");
        // The plug-in ends up disabled, so the server answers /eex as an unknown command.
        assertTrue(answer.contains("Unknown command"));
        assertFalse(answer.contains("EnchantExtreme Plugin By"));
    }
}
