// Stand-in for Minecraft's Bukkit API.
package org.bukkit;

public class ChatColor {
    public static final String RED = "§c";
}
