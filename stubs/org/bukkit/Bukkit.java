package org.bukkit;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

/** Stand-in for the Bukkit API (not served here): the running server, set by whoever starts it. */
public final class Bukkit {
    private static Server server;
    public static Server getServer() { return server; }
    public static void setServer(Server s) { server = s; }
    public static Inventory createInventory(InventoryHolder holder, int size, String title) { if (size > 54) throw new IllegalArgumentException(); return new Inventory(title, size); }
}
