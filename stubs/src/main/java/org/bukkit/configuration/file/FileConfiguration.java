// Stand-in for the Bukkit 1.8 API: a plug-in's settings from YAML, falling back to the defaults
// that its jar's config.yml holds.
package org.bukkit.configuration.file;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private final Map<String, Object> values;
    private final Map<String, Object> defaults;

    public FileConfiguration(Map<String, Object> values, Map<String, Object> defaults) {
        this.values = values;
        this.defaults = defaults;
    }

    /** Reads a YAML map; no stream reads as an empty map. */
    public static Map<String, Object> load(InputStream in) throws IOException {
        if (in == null) {
            return new LinkedHashMap<String, Object>();
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            Map<String, Object> map = new Yaml().load(reader);
            return map == null ? new LinkedHashMap<String, Object>() : map;
        }
    }

    public FileConfiguration options() {
        return this;
    }

    /** Only saving copies the defaults into the file, and nothing here saves. */
    public void copyDefaults(boolean copyDefaults) {
    }

    private Object get(String path, Object def) {
        return values.containsKey(path) ? values.get(path) : def;
    }

    public String getString(String path) {
        Object value = get(path, defaults.get(path));
        return value == null ? null : value.toString();
    }

    public int getInt(String path) {
        Object value = get(path, defaults.get(path));
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public boolean getBoolean(String path, boolean def) {
        Object value = get(path, def);
        return value instanceof Boolean ? (Boolean) value : def;
    }
}
