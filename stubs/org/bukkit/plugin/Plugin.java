package org.bukkit.plugin;

import java.io.File;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

/** Stand-in for the Bukkit API: a plugin as the server sees it. */
public interface Plugin {
    PluginDescriptionFile getDescription();
    PluginLoader getPluginLoader();
    File getDataFolder();
    boolean isEnabled();
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
