package org.bukkit.plugin;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in for the Bukkit API and the server: plugins in load order, their events and commands. */
public class PluginManager {
    private final Map<String, Plugin> plugins = new LinkedHashMap<>();
    final Map<Plugin, List<Listener>> listeners = new HashMap<>();
    private final PluginLoader loader = new PluginLoader(this);
    private final File folder;
    public PluginManager(File pluginsFolder) { folder = pluginsFolder; }
    public Plugin[] getPlugins() { return plugins.values().toArray(new Plugin[0]); }
    public Plugin getPlugin(String name) { return plugins.get(name); }
    public void enablePlugin(Plugin p) { p.getPluginLoader().enablePlugin(p); }
    public void disablePlugin(Plugin p) { p.getPluginLoader().disablePlugin(p); }
    /**
     * There is no check here that the plugin is enabled, whereas Bukkit throws
     * IllegalPluginAccessException for a disabled plugin.
     */
    public void registerEvents(Listener listener, Plugin p) { listeners.computeIfAbsent(p, k -> new ArrayList<>()).add(listener); }

    /** Creates the class that main: names, or a plain plugin. */
    public Plugin loadPlugin(PluginDescriptionFile d) throws ReflectiveOperationException {
        JavaPlugin p = d.getMain() == null ? new JavaPlugin() : (JavaPlugin) Class.forName(d.getMain()).getDeclaredConstructor().newInstance();
        p.init(d, new File(folder, d.getName()), loader);
        plugins.put(d.getName(), p);
        return p;
    }

    public void callEvent(Object event) throws ReflectiveOperationException {
        // Handlers run in HashMap order with no priority, whereas Bukkit orders them by
        // EventPriority.
        for (List<Listener> list : List.copyOf(listeners.values())) for (Listener l : list) for (Method m : l.getClass().getMethods())
            if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event)) m.invoke(l, event);
    }

    /** Runs "/command args" through the enabled plugin that declares the command; false where none does. */
    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] w = line.substring(1).split("\\s+");
        for (Plugin p : plugins.values()) if (p.isEnabled() && p.getDescription().getCommands().containsKey(w[0])) {
            p.onCommand(sender, new Command(w[0]), w[0], Arrays.copyOfRange(w, 1, w.length));
            return true;
        }
        return false;
    }
}
