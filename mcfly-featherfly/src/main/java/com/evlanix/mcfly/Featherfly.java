/*
 * Turns a player's flight on or off each time they right-click air holding a feather, provided
 * they have MCFly.feather or are op. Membership in toggled is the whole state: a player present
 * means the next click turns flight off, and a player absent means it turns on.
 */
package com.evlanix.mcfly;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class Featherfly implements Listener{
	public Map<Player, ArrayList<Block>> toggled = new HashMap<>();

	
	@EventHandler
	public void onInteract(PlayerInteractEvent event)
	{
		Player player = event.getPlayer();
		if ((player.hasPermission("MCFly.feather") || player.isOp()) && player.getItemInHand().getType() == Material.FEATHER && event.getAction() == Action.RIGHT_CLICK_AIR)
		{
			if (this.toggled.containsKey(player))
			{
				this.toggled.remove(player);
				player.setAllowFlight(false);
				player.setFlying(false);
				player.isFlying();
				player.sendMessage(ChatColor.WHITE + "Toggle flight mode: " + ChatColor.RED + "OFF");
			}
			else
			{
				this.toggled.put(player, null);
				// Flight has to be allowed first, since setFlying(true) throws otherwise.
				player.setAllowFlight(true);
				player.setFlying(true);
				player.sendMessage(ChatColor.WHITE + "Toggle flight mode: " + ChatColor.GREEN + "ON");
			}
		}
	}
}
