package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginLoader;

/** Stand-in for the Bukkit API: a plugin's base; the server inits it on load. */
public class JavaPlugin implements Plugin {
    private PluginDescriptionFile description;
    private File dataFolder;
    private PluginLoader loader;
    private boolean enabled;
    public final void init(PluginDescriptionFile d, File folder, PluginLoader l) { description = d; dataFolder = folder; loader = l; }
    public PluginDescriptionFile getDescription() { return description; }
    public File getDataFolder() { return dataFolder; }
    public PluginLoader getPluginLoader() { return loader; }
    public boolean isEnabled() { return enabled; }
    public final void setEnabled(boolean on) { if (!on) onDisable(); enabled = on; if (on) onEnable(); }
    public void onEnable() {}
    public void onDisable() {}
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
    public InputStream getResource(String name) { return getClass().getClassLoader().getResourceAsStream(name); }
    public void saveResource(String name, boolean replace) {
        File out = new File(dataFolder, name);
        // Here an existing file is kept silently, whereas Bukkit also logs a warning.
        if (out.exists() && !replace) return;
        out.getParentFile().mkdirs();
        // A resource that is not bundled fails with a NullPointerException here, whereas Bukkit
        // throws IllegalArgumentException.
        try (InputStream in = getResource(name)) { Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING); } catch (IOException e) { throw new UncheckedIOException(e); }
    }
}
