// Stand-in for a Minecraft server: loads the plug-in, runs one player's commands.
package org.bukkit;

import java.util.*;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    /**
     * Unlike Bukkit's Server, which is an interface, this class has a main that loads plugin.yml's
     * main class and runs stdin commands.
     */
    public static void main(String[] args) throws Exception {
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
        plugin.onEnable();
        ItemStack hand = new ItemStack(Material.valueOf(args[1]), Integer.parseInt(args[2]));
        Player player = new Player(args[0], hand, Arrays.copyOfRange(args, 3, args.length));
        Scanner input = new Scanner(System.in);
        while (input.hasNextLine()) {
            String[] words = input.nextLine().replaceFirst("^/", "").split(" ");
            Command command = plugin.getCommand(words[0]);
            if (command == null) System.out.println("Unknown command: /" + words[0]);
            else command.execute(player, words[0], Arrays.copyOfRange(words, 1, words.length));
            System.out.println(hand.getAmount() + " " + hand.getType());
        }
    }
}
