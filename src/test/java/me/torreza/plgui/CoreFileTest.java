/*
 * Tests the PluginGUI plugin (CoreFile) end to end on the example server. start() boots Greeter,
 * PluginManager and Shop plus PluginGUI over a temporary plugins folder, and the tests then send
 * commands and menu clicks as players and check open menus, plugin states, printed messages and
 * excludedPlugins.yml. start() also routes standard output into out, so it must run before any
 * message check and before click, which needs pm. Each start() builds a new server over the same
 * folder, so files written between two starts carry over.
 */
package me.torreza.plgui;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import org.bukkit.ExampleServer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CoreFileTest {
    @TempDir File dir;
    PluginManager pm;
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    /**
     * An operator with no listed permissions, unlike the guest and user created below.
     */
    final Player steve = new Player("Steve", true);

    CoreFile start() throws Exception {
        System.setOut(new PrintStream(out, true));
        // Load order, and so menu order, is Greeter, PluginManager, Shop, then PluginGUI, which
        // ExampleServer loads from plugin.yml last.
        pm = ExampleServer.start(dir, "Greeter", "PluginManager", "Shop");
        return (CoreFile) pm.getPlugin("PluginGUI");
    }
    File config() { return new File(dir, "PluginGUI/excludedPlugins.yml"); }
    /**
     * Gives true when a handler cancelled the click; a click that is not cancelled empties the
     * slot instead.
     */
    boolean click(int slot) throws Exception { return ExampleServer.click(pm, steve, slot).isCancelled(); }
    /**
     * Reads a slot as type then display name, such as "PAPER Shop"; an empty slot throws a
     * NullPointerException.
     */
    String item(int slot) { ItemStack i = steve.getOpenInventory().getItem(slot); return i.getType() + " " + i.getItemMeta().getDisplayName(); }

    @Test void startTurnsOffLockedPluginsOnly() throws Exception {
        start();
        // The file is written between two starts, so the second start reads Shop as locked and
        // Greeter as not locked.
        Files.writeString(config().toPath(), "Shop: true\nGreeter: false\n");
        start();
        // In load order, only Shop is off: its true turns it off, while Greeter's false leaves it
        // on.
        assertEquals(List.of(true, true, false, true), Arrays.stream(pm.getPlugins()).map(Plugin::isEnabled).toList());
    }

    @Test void plguiOpensTheMenuForPermittedPlayersOnly() throws Exception {
        start();
        Player guest = new Player("Guest", false), user = new Player("User", false, "plgui.use");
        // The console sender is a bare lambda and not a Player, so it gets the players-only reply.
        pm.dispatchCommand(System.out::println, "/plgui");
        pm.dispatchCommand(guest, "/plgui");
        pm.dispatchCommand(user, "/plgui");
        assertTrue(out.toString().contains("Only players can use") && out.toString().contains("Guest: \u00a7cHey!"));
        assertNull(guest.getOpenInventory());
        assertEquals("Select A Plugin", user.getOpenInventory().getName());
        pm.dispatchCommand(steve, "/plgui");
        assertEquals(9, steve.getOpenInventory().getSize());
        // Four plugins fit in one 9-slot row; PluginManager shows as FIRE and the others as PAPER.
        assertEquals(List.of("PAPER Greeter", "FIRE PluginManager", "PAPER Shop", "PAPER PluginGUI"), List.of(item(0), item(1), item(2), item(3)));
        // 53 one-character plugin names plus PluginGUI make 54 plugins, which fill the 54-slot
        // maximum.
        pm = ExampleServer.start(dir, "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0".split(""));
        pm.dispatchCommand(steve, "/plgui");
        assertEquals(54, steve.getOpenInventory().getSize());
    }

    @Test void onlyAPaperOpensItsConfiguration() throws Exception {
        start();
        pm.dispatchCommand(steve, "/plgui");
        // Removes Shop's name so that the click on slot 2 hits a nameless paper.
        steve.getOpenInventory().getItem(2).getItemMeta().setDisplayName(null);
        // Clicks on the FIRE item, on the empty slot 5 and on the nameless paper must each be
        // cancelled; && stops at the first one that is not.
        assertTrue(click(1) && click(5) && click(2));
        assertEquals("FIRE PluginManager", item(1));
        click(0);
        assertEquals("Plugin Configuration", steve.getOpenInventory().getName());
        // Slot 13 shows the chosen plugin as a BOOK, and slot 16 holds the lock toggle.
        assertEquals("BOOK Greeter", item(13));
        assertEquals("STONE_BUTTON \u00a7cLocked (Unrestartable)", item(16));
        // Locking Greeter changes the button to the green unlock one once the menu is reopened.
        click(16);
        pm.dispatchCommand(steve, "/plgui");
        click(0);
        assertEquals("WOOD_BUTTON \u00a7aUnlock (Unrestartable)", item(16));
    }

    /** Presses a button of Greeter's configuration and gives whether Greeter is on. */
    boolean press(int slot, String message) throws Exception {
        pm.dispatchCommand(steve, "/plgui");
        click(0);
        assertTrue(click(slot));
        assertNull(steve.getOpenInventory());
        assertTrue(out.toString().contains("The Plugin " + message + " succesfully"));
        return pm.getPlugin("Greeter").isEnabled();
    }

    @Test void eachButtonActsOnThePlugin() throws Exception {
        start();
        // A file in Greeter's data folder lets the restart check below see that the folder was
        // removed.
        File data = new File(dir, "Greeter/data.yml");
        data.getParentFile().mkdirs();
        data.createNewFile();
        assertTrue(press(0, "Reloaded"));
        assertTrue(press(4, "Restarted"));
        assertFalse(data.getParentFile().exists());
        assertFalse(press(8, "Disabled"));
        assertTrue(press(17, "Loaded"));
        assertFalse(press(16, "Unloaded"));
        // Unloading locks Greeter; the map is saved in SnakeYAML's flow style as {Greeter: true}.
        assertEquals("{Greeter: true}\n", Files.readString(config().toPath()));
        start();
        // A locked plugin stays off after a new start.
        assertFalse(pm.getPlugin("Greeter").isEnabled());
        // The same slot now re-enables Greeter and sets its lock to false.
        assertTrue(press(16, "Re-Enabled"));
        assertEquals("{Greeter: false}\n", Files.readString(config().toPath()));
    }

    @Test void pluginManagerCannotBeConfigured() throws Exception {
        // Opens the configuration menu for PluginManager directly, bypassing the main menu.
        start().editPlugin(pm.getPlugin("PluginManager"), steve);
        assertTrue(click(0));
        assertTrue(out.toString().contains("You cant configure this Plugin!"));
        assertNull(steve.getOpenInventory());
        // The refusal leaves PluginManager enabled.
        assertTrue(pm.getPlugin("PluginManager").isEnabled());
    }

    @Test void saveDefaultConfigCopiesTheBundledFileOnce() throws Exception {
        CoreFile core = start();
        config().delete();
        core.saveDefaultConfig();
        // With the file gone, the bundled excludedPlugins.yml is copied byte for byte.
        assertArrayEquals(core.getResource("excludedPlugins.yml").readAllBytes(), Files.readAllBytes(config().toPath()));
        Files.writeString(config().toPath(), "Shop: true\n");
        core.saveDefaultConfig();
        // A second call keeps the edited file.
        assertEquals("Shop: true\n", Files.readString(config().toPath()));
    }
}
