package org.bukkit;

import java.io.File;
import org.bukkit.plugin.PluginManager;

/** Stand-in for the game server: its plugins, with their data folders under a plugins folder. */
public class Server {
    private final PluginManager pluginManager;
    public Server(File pluginsFolder) { pluginManager = new PluginManager(pluginsFolder); }
    public PluginManager getPluginManager() { return pluginManager; }
}
