package org.bukkit.inventory;

/** Stand-in for the Bukkit API: a menu of slots under a title. */
public class Inventory {
    private final String title;
    private final ItemStack[] items;
    public Inventory(String title, int size) { this.title = title; items = new ItemStack[size]; }
    public String getName() { return title; }
    public int getSize() { return items.length; }
    public ItemStack getItem(int slot) { return items[slot]; }
    public void setItem(int slot, ItemStack item) { items[slot] = item; }
    /** Puts the item in the first empty slot; a full menu keeps it out. */
    public void addItem(ItemStack item) {
        for (int i = 0; i < items.length; i++) if (items[i] == null) { items[i] = item; return; }
    }
}
