// Stand-in for Minecraft's Bukkit API.
package org.bukkit.configuration;

public class InvalidConfigurationException extends Exception {
}
