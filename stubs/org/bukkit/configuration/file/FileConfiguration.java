// Stand-in for Minecraft's Bukkit API.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.Yaml;

public abstract class FileConfiguration {
    /**
     * Keys are stored flat, so unlike Bukkit a dotted path does not reach into nested sections.
     */
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void set(String path, Object value) { values.put(path, value); }

    public int getInt(String path, int def) { return values.get(path) instanceof Number ? ((Number) values.get(path)).intValue() : def; }

    public String getString(String path, String def) { return Objects.toString(values.get(path), def); }

    public void save(File file) throws IOException {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new Yaml().dumpAsMap(values).getBytes("UTF-8"));
    }

    public void load(File file) throws IOException, InvalidConfigurationException {
        try {
            Map<String, Object> map = new Yaml().load(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
            if (map != null) values.putAll(map);
        } catch (RuntimeException e) {
            throw new InvalidConfigurationException();
        }
    }
}
