// Stand-in for Minecraft's Bukkit API.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public abstract class FileConfiguration {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void set(String path, Object value) { values.put(path, value); }

    public int getInt(String path) { return values.get(path) instanceof Number ? ((Number) values.get(path)).intValue() : 0; }

    public String getString(String path, String def) { return Objects.toString(values.get(path), def); }

    public void save(File file) throws IOException {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new Yaml().dumpAsMap(values).getBytes("UTF-8"));
    }

    public void load(File file) throws IOException, InvalidConfigurationException {
        try {
            values.putAll(new Yaml().<Map<String, Object>>load(new String(Files.readAllBytes(file.toPath()), "UTF-8")));
        } catch (YAMLException | ClassCastException e) {
            throw new InvalidConfigurationException();
        }
    }
}
