/*
 * Plugin entry point: on enable it registers the Featherfly listener and writes the default
 * config, and it handles the fly command, which toggles flight for the sender or for a named
 * online player. A player's presence as a key in toggled marks flight as on, and each toggle
 * either removes the key and turns flight off or adds it and turns flight on. Replies use the
 * config's Prefix and denied strings.
 */
package com.evlanix.mcfly;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class MCFly extends JavaPlugin {

    /**
     * Keys are players whose flight was turned on by the command, and values are stored as null.
     * This map is separate from featherfly's own toggled map, so the command and the feather each
     * keep their own on/off record.
     */
    public Map<Player, ArrayList<Block>> toggled = new HashMap<Player, ArrayList<Block>>();
    private final Logger logger = Logger.getLogger("Minecraft");
    public static MCFly plugin;
    public final Featherfly featherfly = new Featherfly();

    @Override
    public void onEnable() { // Runs on plugin Enable
        PluginManager pm = Bukkit.getPluginManager();
        // Registering here is what lets the feather, damage, bow and potion handlers run; without
        // it none of them fire.
        pm.registerEvents(featherfly, this);

        PluginDescriptionFile pdfFile = this.getDescription(); // Logs Name +
        // Enable to
        // console
        getConfig().options().copyDefaults(true);
        // copyDefaults followed by saveConfig writes any keys from the bundled config that are
        // missing on disk, so Prefix and denied can be read later.
        saveConfig();
        logger.info(pdfFile.getName() + " Has been Enabled!");
    }

    @Override
    public void onDisable() { // Runs on plugin Disable
        PluginDescriptionFile pdfFile = this.getDescription(); // Logs Name +
        // disable to
        // console
        logger.info(pdfFile.getName() + " Has been Disabled");
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        // Toggles flight with /fly or /fly <player> if the sender has permission
        if (cmd.getName().equalsIgnoreCase("fly")) {
            if (sender instanceof Player) {
                Player player = (Player) sender;
                // With no arguments the sender toggles itself, and with one argument it toggles
                // the named player; any other count does nothing.
                if (args.length == 0) {
                    if (player.hasPermission("MCFly.fly")) {
                        if (toggled.containsKey(player)) {
                            toggled.remove(player);
                            player.setAllowFlight(false);
                            player.setFlying(false);
                            player.sendMessage("" + ChatColor.WHITE + "[" + ChatColor.GOLD + this.getConfig().getString("Prefix") + ChatColor.WHITE + "] " + "Toggle flight mode: " + ChatColor.RED + "OFF");
                        } else {
                            toggled.put(player, null);
                            // Commands only reach an enabled plugin, so this passes true.
                            player.setAllowFlight(this.isEnabled());
                            player.setFlying(true);
                            player.isFlying();
                            player.sendMessage("" + ChatColor.WHITE + "[" + ChatColor.GOLD + this.getConfig().getString("Prefix") + ChatColor.WHITE + "] " + "Toggle flight mode: " + ChatColor.GREEN + "ON");
                        }
                    } else {
                        player.sendMessage(ChatColor.RED + this.getConfig().getString("denied"));
                    }
                } else if (args.length == 1) {
                    if (player.hasPermission("MCFly.other")) {
                        // getPlayer looks for an online player matching the name and returns null
                        // otherwise, which leads to the not-online reply.
                        if (player.getServer().getPlayer(args[0]) != null) {
                            Player targetPlayer = player.getServer().getPlayer(args[0]);
                            if (toggled.containsKey(targetPlayer)) {
                                toggled.remove(targetPlayer);
                                targetPlayer.setAllowFlight(false);
                                targetPlayer.setFlying(false);
                                // The OFF notice goes to the sender, while the ON notice below
                                // goes to the target player.
                                player.sendMessage("" + ChatColor.WHITE + "[" + ChatColor.GOLD + this.getConfig().getString("Prefix") + ChatColor.WHITE + "] " + "Toggle flight mode: " + ChatColor.RED + "OFF");
                            } else {
                                toggled.put(targetPlayer, null);
                                targetPlayer.setAllowFlight(this.isEnabled());
                                targetPlayer.setFlying(true);
                                targetPlayer.isFlying();
                                targetPlayer.sendMessage("" + ChatColor.WHITE + "[" + ChatColor.GOLD + this.getConfig().getString("Prefix") + ChatColor.WHITE + "] " + "Toggle flight mode: " + ChatColor.GREEN + "ON");
                            }
                        } else {
                            player.sendMessage(ChatColor.RED + "Player not Online!");
                        }
                    } else {
                        player.sendMessage(ChatColor.RED + this.getConfig().getString("denied"));
                    }
                }

            } else {
                // Console and other non-player senders end here, since flight can only be set on a
                // Player.
                sender.sendMessage(ChatColor.RED + "Only Players can use this command!");
            }
        }
        // Returning true tells Bukkit the command was handled, so the usage text is never shown,
        // even for two or more arguments.
        return true;
    }
}
