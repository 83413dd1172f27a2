// Stand-in for Minecraft's Bukkit API.
package org.bukkit.entity;

import java.util.Arrays;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public class Player implements CommandSender {
    private final String name;
    private final ItemStack hand;
    private final String[] permissions;

    public Player(String name, ItemStack hand, String... permissions) {
        this.name = name;
        this.hand = hand;
        this.permissions = permissions;
    }

    public String getName() { return name; }

    /**
     * Only exact listed names count, unlike Bukkit, which also grants permission defaults such as
     * op.
     */
    public boolean hasPermission(String permission) { return Arrays.asList(permissions).contains(permission); }

    public ItemStack getItemInHand() { return hand; }

    public void sendMessage(String message) { System.out.println(message); }
}
