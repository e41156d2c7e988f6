package com.evlanix.mcfly;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.entity.ThrownPotion;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.PlayerInteractEvent;

/**
 * Listener for the flight rules. Its toggle map is separate from the one in MCFly, so feather
 * toggles and /fly toggles are tracked independently.
 */
public class Featherfly implements Listener {

    /**
     * Keys are players whose flight was switched on with a feather. Values are always null; only
     * key presence matters.
     */
    public Map<Player, ArrayList<Block>> toggled = new HashMap<Player, ArrayList<Block>>();

    /*
     * If a player is flying and they hit something, they will get
     * cancelled unless they have MCfly.damage or are in creative mode
     */
    @EventHandler(priority = EventPriority.NORMAL)
    public void Hit(EntityDamageByEntityEvent event) {
        // Only direct melee hits have a Player as damager. Arrow hits have the arrow as damager,
        // so bows are handled in Shoot instead.
        if (event.getDamager() instanceof Player) {
            Player damager = (Player) event.getDamager();
            if (damager.isFlying()
                    && !damager.hasPermission("MCfly.damage")
                    && damager.getGameMode() != GameMode.CREATIVE) {
                event.setCancelled(true);
            }
        }
    }

    /*
     * If a player is flying and is hit, they wont have dmg done to them
     * unless they havent got MCFly.NoDamage
     */
    @EventHandler(priority = EventPriority.NORMAL)
    public void onDamage(EntityDamageEvent event) {
        if (event.getEntity() instanceof Player) {
            Player receiver = (Player) event.getEntity();
            // Flight alone does not protect; the player must also hold the permission.
            // EntityDamageByEntityEvent is a subclass, so this also runs for hits that Hit sees.
            if (receiver.isFlying() && receiver.hasPermission("MCFly.NoDamage")) {
                event.setCancelled(true);
            }
        }
    }

    /*
     * If player is flying and shoots a bow they will either be cancelled or can
     * still shoot if they have MCFly.damage If they shoot and are in creative
     * mode they can still shoot
     */
    @EventHandler(priority = EventPriority.NORMAL)
    public void Shoot(EntityShootBowEvent event) {
        if (event.getEntity() instanceof Player) {
            Player archer = (Player) event.getEntity();
            if (archer.isFlying() && !archer.hasPermission("MCFly.damage")
                    && archer.getGameMode() != GameMode.CREATIVE) {
                event.setCancelled(true);
                archer.updateInventory(); // Done to prevent players from
                // loosing arrows
            }
        }
    }

    /*
     * If a player throws a potion without MCFly.potion, the throw is
     * cancelled.
     */
    @EventHandler(priority = EventPriority.NORMAL)
    public void ProjectileLaunch(ProjectileLaunchEvent event) {
        // Unlike the other handlers, this check ignores flight and game mode and applies to every
        // potion throw.
        if (!(event.getEntity() instanceof ThrownPotion)) {
            return; // Not a potion
        }
        ThrownPotion projectile = (ThrownPotion) event.getEntity();
        if (!(projectile.getShooter() instanceof Player)) {
            return; // Not thrown by a player
        }
        Player player = (Player) projectile.getShooter();
        if (!player.hasPermission("MCFly.potion")) {
            event.setCancelled(true);
        }
    }

    /*
     * when a player right clicks with a feather in their hand, it will enable
     * flight for them unless it's already enabled, then it will disable.
     */
    @EventHandler
    public void onInteract(PlayerInteractEvent event) {
        Player player = event.getPlayer();
        // Only right-clicking air counts, so right-clicking a block with a feather does nothing.
        // Ops pass without the permission.
        if ((player.hasPermission("MCFly.feather") || player.isOp()) && player.getItemInHand().getType() == Material.FEATHER && event.getAction() == Action.RIGHT_CLICK_AIR) {
            // The toggle follows map membership, not isFlying(). A player already flying by other
            // means gets ON on the first click.
            if (toggled.containsKey(player)) {
                toggled.remove(player);
                player.setAllowFlight(false);
                player.setFlying(false);
                player.isFlying();
                player.sendMessage(ChatColor.WHITE + "Toggle flight mode: " + ChatColor.RED + "OFF");
            } else {
                toggled.put(player, null);
                player.setAllowFlight(true);
                player.setFlying(true);
                player.sendMessage(ChatColor.WHITE + "Toggle flight mode: " + ChatColor.GREEN + "ON");
            }
        }
    }
}
