package org.bukkit.plugin;

import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in for the Bukkit API: turns plugins on and off; a plugin already in that state is left alone. */
public class PluginLoader {
    private final PluginManager manager;
    PluginLoader(PluginManager manager) { this.manager = manager; }
    public void enablePlugin(Plugin p) { if (!p.isEnabled()) ((JavaPlugin) p).setEnabled(true); }
    public void disablePlugin(Plugin p) {
        if (p.isEnabled()) { ((JavaPlugin) p).setEnabled(false); manager.listeners.remove(p); }
    }
}
