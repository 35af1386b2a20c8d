// Stand-in for the Bukkit API's FileConfiguration: the top-level settings of a YAML file, with those
// of a second YAML text (the plug-in jar's) as defaults.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

    private final Map<String, Object> values;
    private final Map<String, Object> defaults;

    public FileConfiguration(File file, InputStream defaults) throws IOException {
        this.values = file.isFile() ? load(new FileInputStream(file)) : new HashMap<String, Object>();
        this.defaults = defaults == null ? new HashMap<String, Object>() : load(defaults);
    }

    private static Map<String, Object> load(InputStream in) throws IOException {
        try {
            Map<String, Object> map = new Yaml().load(in);
            return map == null ? new HashMap<String, Object>() : map;
        } finally {
            in.close();
        }
    }

    // The value of a key, else its default, else null.
    public Object get(String key) {
        return values.containsKey(key) ? values.get(key) : defaults.get(key);
    }

    public int getInt(String key) {
        Object value = get(key);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public boolean getBoolean(String key) {
        return Boolean.TRUE.equals(get(key));
    }
}
