// Stand-in for Minecraft's Bukkit API.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.*;
import org.bukkit.command.*;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements CommandExecutor {
    private final Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
    private final Map<String, Command> commands = new HashMap<>();

    public void onEnable() {}

    public File getDataFolder() { return new File("plugins", (String) description.get("name")); }

    public Command getCommand(String name) {
        // Executor stays null until set; Bukkit defaults it to the plugin.
        return ((Map<?, ?>) description.get("commands")).containsKey(name) ? commands.computeIfAbsent(name, Command::new) : null;
    }
}
