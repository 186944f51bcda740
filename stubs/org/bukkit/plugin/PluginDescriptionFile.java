package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

/** Stand-in for the Bukkit API: what a plugin.yml says, read through SnakeYAML. */
public class PluginDescriptionFile {
    private final Map<String, Object> yml;
    /**
     * A missing name or main passes here, whereas Bukkit throws InvalidDescriptionException.
     */
    public PluginDescriptionFile(InputStream pluginYml) { yml = new Yaml().load(pluginYml); }
    public PluginDescriptionFile(String name) { yml = Map.of("name", name); }
    public String getName() { return (String) yml.get("name"); }
    public String getMain() { return (String) yml.get("main"); }
    public Map<?, ?> getCommands() { return (Map<?, ?>) yml.getOrDefault("commands", Map.of()); }
}
