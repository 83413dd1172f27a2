// Stand-in for Minecraft's Bukkit API.
package org.bukkit.configuration.file;

public class YamlConfiguration extends FileConfiguration {
}
