package org.bukkit;

/** Stand-in for the Bukkit API: the item types in use. */
public enum Material { BOOK, FIRE, GHAST_TEAR, LAPIS_BLOCK, LEVER, PAPER, REDSTONE_BLOCK, STONE_BUTTON, TRIPWIRE_HOOK, WOOD_BUTTON }
