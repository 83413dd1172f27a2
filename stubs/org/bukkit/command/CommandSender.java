// Stand-in for Minecraft's Bukkit API.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);
}
