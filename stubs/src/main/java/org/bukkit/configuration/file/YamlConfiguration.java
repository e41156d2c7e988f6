// Stand-in for Bukkit's config file with defaults.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {
    private final File file;
    private final Map<String, Object> values;
    private final Map<String, Object> defaults;
    private boolean copyDefaults;

    public YamlConfiguration(File file, InputStream defaults) throws IOException {
        this.file = file;
        this.values = read(file.isFile() ? new FileInputStream(file) : null);
        this.defaults = read(defaults);
    }

    public static Map<String, Object> read(InputStream in) throws IOException {
        try (in) {
            return in == null ? new LinkedHashMap<>() : new Yaml().load(in);
        }
    }

    public YamlConfiguration options() {
        return this;
    }

    public void copyDefaults(boolean copyDefaults) {
        this.copyDefaults = copyDefaults;
    }

    public String getString(String path) {
        // Only top-level keys are found; Bukkit also follows dotted paths into nested sections.
        Object value = values.getOrDefault(path, defaults.get(path));
        return value == null ? null : value.toString();
    }

    public void save() {
        Map<String, Object> all = new LinkedHashMap<>(copyDefaults ? defaults : Map.of());
        all.putAll(values);
        file.getParentFile().mkdirs();
        try {
            Files.writeString(file.toPath(), new Yaml().dumpAsMap(all));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
