package org.bukkit.inventory;

/** Stand-in for the Bukkit API: what a menu belongs to. */
public interface InventoryHolder {}
