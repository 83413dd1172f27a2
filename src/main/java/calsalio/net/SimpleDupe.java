/*
 * A Bukkit plugin where /dupe raises the amount of the stack in the player's hand by a configured
 * number, capped at 64, at most once per configured number of seconds per player name. /sd on, off
 * and reload let admins toggle the feature or reload settings. Settings live in config.yml:
 * enabling writes defaults if the file is missing, then reads it back into the fields. The enable
 * flag and the lastUse map are shared by all players.
 */
package calsalio.net;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class SimpleDupe extends JavaPlugin {
    /**
     * Minimum seconds between successful dupes, compared against the difference of two
     * epoch-second values.
     */
    private int intervalUse = 4;  
    private String prefix = "[SD]";
    private String msguse = "Предмет %s успешно копирован.";
    private String msgError1 = "Возьми в руку предмет, который хочешь дюпнуть.";
    private String msgInterval = "Ты должен подождать %d секунд до следующего использования.";
    private String msgPerm = "У вас нет права на использование данной команды.";
    private int dupeAmount = 32;
    
    private boolean enable = true;
    
    /**
     * Player name to epoch seconds of that player's last successful dupe; entries are only added
     * or overwritten here.
     */
    private Map<String, Long> lastUse = new HashMap<String, Long>();
        
     @Override
    public void onEnable() {
        // The defaults are written first so readConfig finds a file; an existing file is left
        // untouched, keeping admin edits.
        createIfNotExist();
        readConfig();
        getCommand("dupe").setExecutor(this);
        getCommand("sd").setExecutor(this);
    }
     
     public void createIfNotExist(){
       File f = new File(this.getDataFolder(), "config.yml");
       if(!f.exists()){
         YamlConfiguration config = new YamlConfiguration();
         config.set("intervalUse", intervalUse);
         config.set("prefix", prefix);
         config.set("msguse", msguse);
         config.set("msgError1", msgError1);
         config.set("msgInterval", msgInterval);
         config.set("msgPerm", msgPerm);
         config.set("dupeAmount", dupeAmount);
         try {
           config.save(f);
         } catch (IOException ex) {
            System.out.println(ex.toString());
         }
       }       
     }
     
     public void readConfig(){
       File f = new File(this.getDataFolder(), "config.yml");
       FileConfiguration config = new YamlConfiguration();
       try {
           config.load(f);
       } catch (IOException | InvalidConfigurationException e) {
           System.out.println(e.toString());
       }
       intervalUse = config.getInt("intervalUse", intervalUse);
       // Replacing & with § turns color codes typed in the file into Minecraft formatting codes.
       prefix = config.getString("prefix", prefix).replace("&", "§");
       msguse = config.getString("msguse", msguse).replace("&", "§");
       msgError1 = config.getString("msgError1", msgError1).replace("&", "§");
       msgInterval = config.getString("msgInterval", msgInterval).replace("&", "§");
       msgPerm = config.getString("msgPerm", msgPerm).replace("&", "§");
       dupeAmount = config.getInt("dupeAmount", dupeAmount);
     }
    
    @Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
         Player p = null;
         if (sender instanceof Player){
             p = (Player)sender;
         }
         // Console senders get false, which makes Bukkit show the command's usage text.
         if (p==null) return false;
         String n = command.getName();
         if (n.equals("dupe")){
             if (!enable) return false;
             if (p.hasPermission("SimpleDupe.user")) {
                 ItemStack is = p.getItemInHand();                 
                 if(is==null || is.getType()==Material.AIR){
                     p.sendMessage(prefix + msgError1);
                     return false;
                 }
                 Long now = Calendar.getInstance().getTimeInMillis() / 1000;                 
                 // With no entry, was is 0, so the difference is the full epoch seconds and the
                 // first use always passes.
                 Long was = 0L;
                 if (lastUse.containsKey(p.getName())){
                     was = lastUse.get(p.getName());                     
                 }
                 // Example: interval 4, last use at second 100, now 102; 2 is under 4, so the
                 // message says to wait 2 more seconds.
                 if (now - was <intervalUse){
                    p.sendMessage(prefix + String.format(msgInterval, intervalUse - (now - was)));
                    return false;
                 }
                 int amount = is.getAmount();
                 // Example: a stack of 40 plus 32 gives 72, clipped to 64; a full stack stays 64
                 // but still resets the timer.
                 amount+=dupeAmount;
                 if (amount>64) amount = 64;
                 is.setAmount(amount);
                 // The timestamp is stored only after a successful dupe, so refused attempts don't
                 // extend the wait.
                 lastUse.put(p.getName(), now);
                 p.sendMessage(prefix + String.format(msguse, is.getType().toString()));
                 return true;
             } else {
                 p.sendMessage(prefix+msgPerm);
             }
             
         }
         // The on, off and reload checks are independent ifs; any other argument, or a count other
         // than one, matches none and falls through.
         if (n.equals("sd") && args.length==1 && args[0].equals("on")) {
             if (p.hasPermission("SimpleDupe.admin")) {
                enable = true;
                p.sendMessage(ChatColor.RED + "Дюп включен.");                     
             } else {
                 p.sendMessage(prefix+msgPerm);
             }
         }
         if (n.equals("sd") && args.length==1 && args[0].equals("off")) {
             if (p.hasPermission("SimpleDupe.admin")) {
                enable = false;
                p.sendMessage(ChatColor.RED + "Дюп выключен.");                     
             } else {
                 p.sendMessage(prefix+msgPerm);
             }
         }
         if (n.equals("sd") && args.length==1 && args[0].equals("reload")) {
            if (p.hasPermission("SimpleDupe.admin")) {
                // Reload recreates a deleted file with the current values, then re-reads it; keys
                // missing from the file keep their current values.
                createIfNotExist();
                readConfig();
                p.sendMessage(ChatColor.RED + "Плагин перезагружен.");                     
             } else {
                 p.sendMessage(prefix+msgPerm);
             }
         }
         
         // Every /sd branch also ends here with false, even after success, so Bukkit may show
         // usage text as well.
         return false;
    }
    
}
