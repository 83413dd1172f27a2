/*
 * Drives the SimpleDupe plug-in through the stub Bukkit classes and checks the held stack and the
 * last chat message. Each test starts from a fixed config file and an enabled plug-in, and the
 * file is deleted afterwards. Test players store each message into last instead of printing it,
 * and run clears last, executes one command and returns the held amount.
 */
package calsalio.net;

import static org.bukkit.Material.*;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.*;

public class SimpleDupeTest {
    private static final String USER = "SimpleDupe.user", ADMIN = "SimpleDupe.admin";
    private final File config = new File("plugins/SimpleDupe/config.yml");
    private SimpleDupe plugin = new SimpleDupe();
    private String last;

    @Before
    public void enable() throws Exception {
        // The prefix is quoted because a bare & would start a YAML anchor; messages then expect it
        // as §a. dupeAmount 32 turns the stack of 5 into 37.
        write("prefix: '&a'\nmsguse: ok %s\nmsgError1: empty\nmsgInterval: wait %d\nmsgPerm: perm\ndupeAmount: 32\nintervalUse: 9");
        plugin.onEnable();
    }

    @After
    public void clean() { config.delete(); }

    private void write(String yaml) throws Exception {
        config.getParentFile().mkdirs();
        Files.write(config.toPath(), yaml.getBytes("UTF-8"));
    }

    private Player player(Material type, String... permissions) {
        return new Player("Steve", new ItemStack(type, 5), permissions) {
            public void sendMessage(String message) { last = message; }
        };
    }

    private int run(Player player, String name, String... args) {
        // Cleared so that a command which sends nothing leaves null, as sdOffAndOn checks.
        last = null;
        plugin.getCommand(name).execute(player, name, args);
        return player.getItemInHand().getAmount();
    }

    @Test
    public void enableWritesDefaultConfig() {
        config.delete();
        // The folder can go only once the file is gone, so onEnable must create both and use its
        // defaults: 5 + 32 = 37.
        config.getParentFile().delete();
        plugin = new SimpleDupe();
        plugin.onEnable();
        assertEquals(37, run(player(DIAMOND, USER), "dupe"));
        assertEquals("[SD]Предмет DIAMOND успешно копирован.", last);
    }

    @Test
    public void dupeAddsUpTo64ThenWaits() throws Exception {
        Player player = player(STONE, USER);
        write("");
        plugin.onEnable();
        // 40 + 32 would be 72, so 64 is expected as the cap; though the file was emptied, the
        // message still expects the prefix and text written in enable.
        player.getItemInHand().setAmount(40);
        assertEquals(64, run(player, "dupe"));
        assertEquals("§aok STONE", last);
        assertEquals(64, run(player, "dupe"));
        // Within the 9-second interval the stack stays at 64, and the remaining time may read 9 or
        // 8.
        assertTrue(last.matches("§await [89]"));
    }

    @Test
    public void refusals() {
        run(player(AIR, USER), "dupe");
        assertEquals("§aempty", last);
        assertEquals(5, run(player(DIAMOND, ADMIN), "dupe"));
        assertEquals("§aperm", last);
        // A sender that is not a Player fails on any message, and the command is expected to
        // return false.
        assertFalse(plugin.getCommand("sd").execute(message -> fail(message), "sd", new String[] {"off"}));
        Player player = player(DIAMOND, USER);
        for (String arg : new String[] {"off", "on", "reload"}) {
            run(player, "sd", arg);
            assertEquals("§aperm", last);
        }
        // The refused off left dupe working: 5 + 32.
        assertEquals(37, run(player, "dupe"));
    }

    @Test
    public void sdOffAndOn() {
        Player player = player(DIAMOND, USER, ADMIN);
        run(player, "sd", "off");
        assertEquals("§cДюп выключен.", last);
        assertEquals(5, run(player, "dupe"));
        assertNull(last);
        run(player, "sd", "on");
        assertEquals("§cДюп включен.", last);
        assertEquals(37, run(player, "dupe"));
    }

    @Test
    public void sdReloadAppliesEditedConfig() throws Exception {
        write("prefix: '&b'\nmsguse: x %s\ndupeAmount: 1");
        Player player = player(DIAMOND, USER, ADMIN);
        run(player, "sd", "reload");
        // dupeAmount 1 gives 5 + 1 = 6, and prefix &b shows as §b.
        assertEquals(6, run(player, "dupe"));
        assertEquals("§bx DIAMOND", last);
        config.delete();
        run(player, "sd", "reload");
        assertTrue(config.exists());
    }
}
