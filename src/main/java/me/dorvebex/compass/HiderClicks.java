/*
 * Handles clicks in the hider menu: when the clicked inventory's title matches the
 * hider.hiderMenu() title, the click is cancelled. The clicked item's material then picks an
 * action for the clicking player alone: iron ingot hides every online player, diamond shows them
 * again, and gold ingot only sends messages.
 */
package me.dorvebex.compass;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class HiderClicks implements Listener {
	@EventHandler
	public void onClick(InventoryClickEvent event) {
		HumanEntity h = event.getWhoClicked();
		if (h instanceof Player) {
			Player p = (Player) h;
			// The title is read from the inventory that hider.hiderMenu() returns, on every click.
			if (event.getInventory().getName().equals(hider.hiderMenu().getName())) {
				// Cancelled before the item check, so no item in this menu can be taken or moved,
				// even one that matches no action.
				event.setCancelled(true);
				ItemStack CurrentItem = event.getCurrentItem();
				if (CurrentItem != null) {

					if (CurrentItem.getType() == Material.IRON_INGOT) {
						p.closeInventory();
						p.sendMessage(ChatColor.WHITE + "" + ChatColor.BOLD
								+ "Hidden all players");
						// The sound is inside the loop, so it plays once per online player; with 4
						// players online, for example, it hisses 4 times. The loop also passes the
						// clicker.
						for (Player i : Bukkit.getServer().getOnlinePlayers()) {
							p.hidePlayer(i);
							p.playSound(p.getLocation(), Sound.CAT_HISS, 1.0f,
									0.0f);
						}
	
					} else if (CurrentItem.getType() == Material.GOLD_INGOT) {
						p.closeInventory();
						p.sendMessage(ChatColor.RED
								+ "This feature is still under development");
						p.sendMessage(ChatColor.GOLD + "" + ChatColor.BOLD
								+ "Moderate players");

						p.playSound(p.getLocation(), Sound.CLICK, 1.0f, 0.0f);
			
					} else if (CurrentItem.getType() == Material.DIAMOND) {
						p.closeInventory();
						p.sendMessage(ChatColor.AQUA + "" + ChatColor.BOLD
								+ "Showing all players");
						for (Player i : Bukkit.getServer().getOnlinePlayers()) {
							p.showPlayer(i);
							p.playSound(p.getLocation(), Sound.CAT_HISS, 1.0f,
									0.0f);

						}
	
					}

				}
			}
		}
	}
}
