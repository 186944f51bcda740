package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

/** Stand-in for the Bukkit API: settings read from YAML through SnakeYAML. */
public class YamlConfiguration extends FileConfiguration {
    /** A file that is missing or cannot be read gives an empty configuration. */
    public static YamlConfiguration loadConfiguration(File file) {
        try (InputStream in = new FileInputStream(file)) { return loadConfiguration(in); } catch (IOException e) { return new YamlConfiguration(); }
    }
    public static YamlConfiguration loadConfiguration(InputStream in) {
        YamlConfiguration c = new YamlConfiguration();
        Map<String, Object> m = new Yaml().load(in);
        if (m != null) c.values.putAll(m);
        return c;
    }
}
