/*
 * Turns a click in the server selector into a server switch. When the clicked inventory's title
 * equals a freshly built Main.selectorMenu() title, the click is cancelled and the clicked item's
 * material is compared against Slot-0-Item to Slot-8-Item in turn. The first match makes the
 * player send /server with the matching Server-N-Name as a chat command, then tells them that
 * name.
 */
package me.dorvebex.compass;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class OnClicks implements Listener {
	@EventHandler
	public void onClick(InventoryClickEvent event) {
		HumanEntity h = event.getWhoClicked();
		if (h instanceof Player) {
			Player p = (Player) h;
			// Main.selectorMenu() rebuilds the whole nine-item menu from config just to read its
			// title, on every click a player makes in any inventory.
			if (event.getInventory().getName().equals(Main.selectorMenu().getName())) {
				// Cancelling keeps menu items from being taken; it happens before the null check,
				// so clicks that hit no item are cancelled too.
				event.setCancelled(true);
				ItemStack CurrentItem = event.getCurrentItem();
				if (CurrentItem != null) {

					// Items are matched by material alone, from entry 0 upward, so the first
					// matching entry wins: with Slot-3-Item and Slot-5-Item both set to DIAMOND,
					// either diamond sends Server-3-Name. A material that matches no entry does
					// nothing beyond the cancel.
					if (CurrentItem.getType() == Material.getMaterial(JavaPlugin
							.getPlugin(Main.class).getConfig()
							.getString("Slot-0-Item"))) {
						p.closeInventory();
						// chat() makes the player send the text as if typed, so the leading slash
						// runs it as the /server command under the player's own permissions.
						p.chat("/server "
								+ JavaPlugin.getPlugin(Main.class).getConfig()
										.getString("Server-0-Name"));
						// Sent right after the chat call, with no check on whether the server
						// switch happened.
						p.sendMessage(ChatColor.GREEN + "Teleported to "
								+ JavaPlugin.getPlugin(Main.class).getConfig()
										.getString("Server-0-Name"));
					} else if (CurrentItem.getType() == Material.getMaterial(JavaPlugin
							.getPlugin(Main.class).getConfig()
							.getString("Slot-1-Item"))) {
						p.closeInventory();
						p.chat("/server "
								+ JavaPlugin.getPlugin(Main.class).getConfig()
										.getString("Server-1-Name"));
						
						p.sendMessage(ChatColor.GREEN + "Teleported to "
								+ JavaPlugin.getPlugin(Main.class).getConfig()
										.getString("Server-1-Name"));
					} else if(CurrentItem.getType() == Material.getMaterial(JavaPlugin
							.getPlugin(Main.class).getConfig()
							.getString("Slot-2-Item"))){
						p.closeInventory();
						p.chat("/server "
								+ JavaPlugin.getPlugin(Main.class).getConfig()
										.getString("Server-2-Name"));
						
						p.sendMessage(ChatColor.GREEN + "Teleported to "
								+ JavaPlugin.getPlugin(Main.class).getConfig()
										.getString("Server-2-Name"));
					}else if(CurrentItem.getType() == Material.getMaterial(JavaPlugin
							.getPlugin(Main.class).getConfig()
							.getString("Slot-3-Item"))){
						p.closeInventory();
						p.chat("/server "
								+ JavaPlugin.getPlugin(Main.class).getConfig()
										.getString("Server-3-Name"));
						
						p.sendMessage(ChatColor.GREEN + "Teleported to "
								+ JavaPlugin.getPlugin(Main.class).getConfig()
										.getString("Server-3-Name"));
					}else if(CurrentItem.getType() == Material.getMaterial(JavaPlugin
							.getPlugin(Main.class).getConfig()
							.getString("Slot-4-Item"))){
						p.closeInventory();
						p.chat("/server "
								+ JavaPlugin.getPlugin(Main.class).getConfig()
										.getString("Server-4-Name"));
						
						p.sendMessage(ChatColor.GREEN + "Teleported to "
								+ JavaPlugin.getPlugin(Main.class).getConfig()
										.getString("Server-4-Name"));
					}else if(CurrentItem.getType() == Material.getMaterial(JavaPlugin
							.getPlugin(Main.class).getConfig()
							.getString("Slot-5-Item"))){
						p.closeInventory();
						p.chat("/server "
								+ JavaPlugin.getPlugin(Main.class).getConfig()
										.getString("Server-5-Name"));
						
						p.sendMessage(ChatColor.GREEN + "Teleported to "
								+ JavaPlugin.getPlugin(Main.class).getConfig()
										.getString("Server-5-Name"));
					}else if(CurrentItem.getType() == Material.getMaterial(JavaPlugin
							.getPlugin(Main.class).getConfig()
							.getString("Slot-6-Item"))){
						p.closeInventory();
						p.chat("/server "
								+ JavaPlugin.getPlugin(Main.class).getConfig()
										.getString("Server-6-Name"));
						
						p.sendMessage(ChatColor.GREEN + "Teleported to "
								+ JavaPlugin.getPlugin(Main.class).getConfig()
										.getString("Server-6-Name"));
					}else if(CurrentItem.getType() == Material.getMaterial(JavaPlugin
							.getPlugin(Main.class).getConfig()
							.getString("Slot-7-Item"))){
						p.closeInventory();
						p.chat("/server "
								+ JavaPlugin.getPlugin(Main.class).getConfig()
										.getString("Server-7-Name"));
						
						p.sendMessage(ChatColor.GREEN + "Teleported to "
								+ JavaPlugin.getPlugin(Main.class).getConfig()
										.getString("Server-7-Name"));
					}else if(CurrentItem.getType() == Material.getMaterial(JavaPlugin
							.getPlugin(Main.class).getConfig()
							.getString("Slot-8-Item"))){
						// Entry 8 is the last one tested; config keys for N above 8 are never read
						// here.
						p.closeInventory();
						p.chat("/server "
								+ JavaPlugin.getPlugin(Main.class).getConfig()
										.getString("Server-8-Name"));
						
						p.sendMessage(ChatColor.GREEN + "Teleported to "
								+ JavaPlugin.getPlugin(Main.class).getConfig()
										.getString("Server-8-Name"));
					}

					
					}

				}
			}
		}
	}
