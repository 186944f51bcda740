package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/** Stand-in for the Bukkit API: a player's click on one slot of the menu it has open. */
public class InventoryClickEvent {
    private final Player who;
    private final Inventory inventory;
    private final ItemStack item;
    private boolean cancelled;
    public InventoryClickEvent(Player who, int slot) { this.who = who; inventory = who.getOpenInventory(); item = inventory.getItem(slot); }
    public Player getWhoClicked() { return who; }
    public Inventory getInventory() { return inventory; }
    public ItemStack getCurrentItem() { return item; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
    public boolean isCancelled() { return cancelled; }
}
