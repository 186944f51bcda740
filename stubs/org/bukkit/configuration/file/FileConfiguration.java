package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

/** Stand-in for the Bukkit API: settings with defaults, saved as YAML. */
public class FileConfiguration {
    final Map<String, Object> values = new LinkedHashMap<>();
    private FileConfiguration defaults;
    /**
     * A null value stays stored here and hides the default, whereas Bukkit's set with null removes
     * the key.
     */
    public void set(String key, Object value) { values.put(key, value); }
    public void setDefaults(FileConfiguration d) { defaults = d; }
    private Object get(String key) { return values.containsKey(key) || defaults == null ? values.get(key) : defaults.get(key); }
    public String getString(String key) { Object v = get(key); return v == null ? null : v.toString(); }
    public boolean getBoolean(String key) { return Boolean.TRUE.equals(get(key)); }
    public void save(File file) throws IOException {
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (Writer w = new FileWriter(file)) { new Yaml().dump(values, w); }
    }
}
