// Stand-in for an online player.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public class Player implements CommandSender {
    public final Set<String> permissions = new HashSet<>();
    public boolean op;
    public GameMode gameMode = GameMode.SURVIVAL;
    public ItemStack itemInHand = new ItemStack(Material.AIR);
    private final Server server;
    private final String name;
    private boolean allowFlight;
    private boolean flying;

    public Player(Server server, String name) {
        this.server = server;
        this.name = name;
    }

    public Server getServer() {
        return server;
    }

    public boolean isOp() {
        return op;
    }

    /**
     * Being op grants nothing here, unlike Bukkit, where unregistered permissions default to op.
     */
    public boolean hasPermission(String permission) {
        return permissions.contains(permission.toLowerCase());
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public ItemStack getItemInHand() {
        return itemInHand;
    }

    /**
     * Empty here; Bukkit resends the inventory to the client.
     */
    public void updateInventory() {
    }

    public boolean isFlying() {
        return flying;
    }

    public void setAllowFlight(boolean allowFlight) {
        this.allowFlight = allowFlight;
        server.out.println(name + " allowFlight=" + allowFlight);
    }

    public void setFlying(boolean flying) {
        if (flying && !allowFlight) {
            throw new IllegalArgumentException(name + " is not allowed to fly");
        }
        this.flying = flying;
        server.out.println(name + " flying=" + flying);
    }

    @Override
    public void sendMessage(String message) {
        server.out.println("[to " + name + "] " + message);
    }
}
