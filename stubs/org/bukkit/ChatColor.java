package org.bukkit;

/** Stand-in for the Bukkit API: the chat colours in use; each prints as the game's colour code. */
public enum ChatColor {
    AQUA('b'), DARK_GREEN('2'), GOLD('6'), GRAY('7'), GREEN('a'), RED('c'), YELLOW('e');
    private final char code;
    ChatColor(char code) { this.code = code; }
    @Override public String toString() { return "\u00a7" + code; }
}
