/*
 * Gives joining players two configured hotbar items and opens a menu when one of them is
 * right-clicked. On join, a hider item and a selector item are built from config type and name
 * keys with a fixed lore, then placed in slots 1 and 0 unless the inventory already holds an equal
 * stack. Two separate listeners handle each right-click. One opens Main.selectorMenu for any held
 * item of the selector type. The other opens hider.hiderMenu when the held item's meta matches the
 * configured hider item. Config values are looked up on each event rather than cached.
 */
package me.dorvebex.compass;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Open implements Listener {

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {

        Player player = event.getPlayer();
        // Hider-Item must hold a Material constant name, and the item is rebuilt from config on
        // every join.
        ItemStack hider = new ItemStack(Material.getMaterial(JavaPlugin.getPlugin(Main.class).getConfig().getString("Hider-Item")));
        ItemMeta hidermeta = hider.getItemMeta();
        hidermeta.setDisplayName(JavaPlugin.getPlugin(Main.class).getConfig().getString("Hider-Name"));
        List<String> hlore = Arrays.asList(
                "§a§oRight click");
        hidermeta.setLore(hlore);
        hider.setItemMeta(hidermeta);

        ItemStack server = new ItemStack(Material.getMaterial(JavaPlugin.getPlugin(Main.class).getConfig().getString("Selector-Item")));
        ItemMeta servermeta = server.getItemMeta();
        servermeta.setDisplayName(JavaPlugin.getPlugin(Main.class).getConfig().getString("Selector-Name"));
        List<String> slore = Arrays.asList(
                "§a§oRight click");
        servermeta.setLore(slore);
        server.setItemMeta(servermeta);
        // getBoolean with a default of true means a missing Items-On-Join key counts as enabled.
        if (JavaPlugin.getPlugin(Main.class).getConfig().getBoolean("Items-On-Join", true) == true) {
            // contains(ItemStack) needs an exact stack match, amount included, so a renamed or
            // stacked copy does not count. In that case slot 1 is overwritten with a fresh item,
            // whatever it held.
            if (!player.getInventory().contains(hider)) {
                player.getInventory().setItem(1, hider);
            }
            if (!player.getInventory().contains(server)) {

                player.getInventory().setItem(0, server);
            }

        }
    }

    @EventHandler
    public void onItemDrop(PlayerDropItemEvent event) {

        // A missing No-Drop-Items key defaults to true. When enabled, every drop is cancelled, not
        // only drops of these two items.
        if (JavaPlugin.getPlugin(Main.class).getConfig().getBoolean("No-Drop-Items", true) == true) {
            ItemStack hider = new ItemStack(Material.SLIME_BALL);
            ItemMeta hidermeta = hider.getItemMeta();
            hidermeta.setDisplayName("§6§l§oPlayer Hider");
            List<String> hlore = Arrays.asList(
                    "§a§oRight click");
            hidermeta.setLore(hlore);
            hider.setItemMeta(hidermeta);

            ItemStack server = new ItemStack(Material.WATCH);
            ItemMeta servermeta = hider.getItemMeta();
            servermeta.setDisplayName("§a§l§oServer Selector");
            List<String> slore = Arrays.asList(
                    "§a§oRight click");
            servermeta.setLore(slore);
            server.setItemMeta(servermeta);
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onClick(PlayerInteractEvent event) {
        Player p = event.getPlayer();
        ItemStack server = new ItemStack(Material.WATCH);
        ItemMeta servermeta = server.getItemMeta();
        servermeta.setDisplayName("§a§l§oServer Selector");
        List<String> slore = Arrays.asList(
                "§a§oRight click");
        servermeta.setLore(slore);
        server.setItemMeta(servermeta);

        Action a = event.getAction();
        // Only right clicks on a block or in the air are handled; left clicks and physical actions
        // fall through untouched.
        if (a == Action.RIGHT_CLICK_BLOCK || a == Action.RIGHT_CLICK_AIR) {
            ItemStack hand = p.getItemInHand();
            if (hand == null) {
                return;
            }
            // The check is on type alone, so any item of the Selector-Item type opens the menu
            // regardless of its name.
            if (p.getItemInHand().getType() == Material.getMaterial(JavaPlugin.getPlugin(Main.class).getConfig().getString("Selector-Item"))) {
                if (p.getItemInHand() == server) {
                    p.sendMessage("");
                }
                // Cancelling the event keeps the right click from also acting on the clicked block
                // or using the held item.
                p.openInventory(Main.selectorMenu());
                p.setCanPickupItems(false);
                event.setCancelled(true);
                // The sound and flame effect play at the player's own location, so only the
                // clicking player is targeted by playEffect.
                p.playSound(p.getLocation(), Sound.CHEST_OPEN, 1.0F, 0.0F);
                p.playEffect(p.getLocation(), Effect.MOBSPAWNER_FLAMES, 2);

            }
        }

    }

    /**
     * Bukkit delivers the same PlayerInteractEvent to this handler and to onClick. If Hider-Item
     * and Selector-Item name the same type, a click with the hider item satisfies both checks.
     */
    @EventHandler
    public void onHiderClick(PlayerInteractEvent event) {
        Player p = event.getPlayer();
        // The reference item is rebuilt from the current config on each click, so the meta
        // comparison below always uses the present Hider-Name.
        ItemStack hiderItem = new ItemStack(Material.getMaterial(JavaPlugin.getPlugin(Main.class).getConfig().getString("Hider-Item")));

        ItemMeta hidermeta = hiderItem.getItemMeta();
        hidermeta.setDisplayName(JavaPlugin.getPlugin(Main.class).getConfig().getString("Hider-Name"));
        List<String> hlore = Arrays.asList(
                "§a§oRight click");
        hidermeta.setLore(hlore);
        hiderItem.setItemMeta(hidermeta);
        Action a = event.getAction();
        if (a == Action.RIGHT_CLICK_BLOCK || a == Action.RIGHT_CLICK_AIR) {
            ItemStack hand = p.getItemInHand();
            if (hand == null) {
                return;
            }
            // The whole meta must equal the meta built here, so only an item of the Hider-Item type
            // with exactly the Hider-Name name and this lore opens the hider menu.
            if (p.getItemInHand().getType() == hiderItem.getType() && p.getItemInHand().getItemMeta().equals(hidermeta)) {

                // hider.hiderMenu builds a new inventory on each call, so every click opens a
                // separate menu instance.
                p.openInventory(hider.hiderMenu());
                p.setCanPickupItems(false);
                event.setCancelled(true);
            }
        }

    }

}
