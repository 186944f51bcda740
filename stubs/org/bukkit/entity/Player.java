package org.bukkit.entity;

import java.util.List;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

/** Stand-in for the Bukkit API: a player; each message and menu it sees is a line on standard output. */
public class Player implements CommandSender {
    private final String name;
    private final boolean op;
    private final List<String> permissions;
    private Inventory open;
    public Player(String name, boolean op, String... permissions) { this.name = name; this.op = op; this.permissions = List.of(permissions); }
    public boolean hasPermission(String permission) { return permissions.contains(permission); }
    public boolean isOp() { return op; }
    public void sendMessage(String message) { System.out.println(name + ": " + message); }
    public void openInventory(Inventory menu) {
        open = menu;
        String line = name + " sees \"" + menu.getName() + "\", " + menu.getSize() + " slots:";
        for (int i = 0; i < menu.getSize(); i++) if (menu.getItem(i) != null) line += " [" + i + " " + menu.getItem(i).getType() + " " + menu.getItem(i).getItemMeta().getDisplayName() + "]";
        System.out.println(line);
    }
    public void closeInventory() { open = null; System.out.println(name + "'s menu closed"); }
    /**
     * Gives null when no menu is open, unlike Bukkit, whose getOpenInventory always gives a view.
     */
    public Inventory getOpenInventory() { return open; }
}
