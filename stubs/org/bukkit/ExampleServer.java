package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;

/** Stand-in for the game server: the example server of the README. */
public class ExampleServer {
    /** Loads a plain plugin per name, then this plug-in, and enables them in that order. */
    public static PluginManager start(File pluginsFolder, String... others) throws ReflectiveOperationException {
        Bukkit.setServer(new Server(pluginsFolder));
        PluginManager pm = Bukkit.getServer().getPluginManager();
        for (String name : others) pm.loadPlugin(new PluginDescriptionFile(name));
        pm.loadPlugin(new PluginDescriptionFile(ExampleServer.class.getResourceAsStream("/plugin.yml")));
        for (Plugin p : pm.getPlugins()) pm.enablePlugin(p);
        return pm;
    }

    /** A click that no handler cancels takes the item out of the slot. */
    public static InventoryClickEvent click(PluginManager pm, Player p, int slot) throws ReflectiveOperationException {
        InventoryClickEvent e = new InventoryClickEvent(p, slot);
        pm.callEvent(e);
        if (!e.isCancelled()) e.getInventory().setItem(slot, null);
        return e;
    }

    public static void main(String[] args) throws Exception {
        PluginManager pm = start(new File("plugins"), args);
        Map<String, Player> players = new HashMap<>();
        CommandSender console = m -> System.out.println("Console: " + m);
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            String line = in.nextLine().trim();
            String[] w = line.split("\\s+");
            boolean byConsole = line.startsWith("/");
            String command = byConsole ? line : line.substring(line.indexOf(' ') + 1);
            try {
                if (w[0].equals("join")) {
                    boolean op = w.length > 2 && w[2].equals("op");
                    players.put(w[1], new Player(w[1], op, Arrays.copyOfRange(w, op ? 3 : 2, w.length)));
                } else if (w[0].equals("plugins")) {
                    for (Plugin p : pm.getPlugins()) System.out.println(p.getDescription().getName() + (p.isEnabled() ? " enabled" : " disabled"));
                } else if (command.startsWith("/")) {
                    if (!pm.dispatchCommand(byConsole ? console : players.get(w[0]), command)) System.out.println("Unknown command");
                } else if (w.length == 3 && w[1].equals("click")) {
                    click(pm, players.get(w[0]), Integer.parseInt(w[2]));
                }
            } catch (Exception e) { System.out.println(e); }
        }
    }
}
