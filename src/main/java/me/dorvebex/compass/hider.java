/*
 * Builds the Player Hider menu as a one-row chest inventory holding three items. Each item's type,
 * display name and slot come from the matching Space-0, Space-1 or Space-2 config keys, and each
 * gets an empty lore. Open.onHiderClick calls this method, and a new inventory is created on every
 * call.
 */
package me.dorvebex.compass;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class hider implements Listener {

    public static Inventory hiderMenu() {
        // A null holder leaves the inventory unattached to any block or entity. Its size of 9
        // gives one row, so every Space-N-Slot value must be 0 to 8. The leading spaces in the
        // title shift the text toward the middle.
        Inventory inv = Bukkit.createInventory(null, 9, "" + ChatColor.DARK_BLUE + ChatColor.BOLD + "         Player Hider");
        FileConfiguration conf = JavaPlugin.getPlugin(Main.class).getConfig();
        /**
         * space-0**
         */
        ItemStack space_0 = new ItemStack(Material.getMaterial(JavaPlugin.getPlugin(Main.class).getConfig().getString("Space-0-Item")));
        ItemMeta space_0meta = space_0.getItemMeta();
        space_0meta.setDisplayName(JavaPlugin.getPlugin(Main.class).getConfig().getString("Space-0-Name"));
        List<String> space_0lore = new ArrayList<String>();
        space_0meta.setLore(space_0lore);
        space_0.setItemMeta(space_0meta);
        // getInt returns 0 for a missing key, so a missing slot key puts the item in the first
        // slot. When two slot keys share a value, the later item overwrites the earlier one.
        inv.setItem(conf.getInt("Space-0-Slot"), space_0);
        /**
         * space-1**
         */
        ItemStack space_1 = new ItemStack(Material.getMaterial(JavaPlugin.getPlugin(Main.class).getConfig().getString("Space-1-Item")));
        ItemMeta space_1meta = space_1.getItemMeta();
        // conf is the same configuration object that supplied the Space-1-Item lookup just above.
        space_1meta.setDisplayName(conf.getString("Space-1-Name"));
        List<String> space_1lore = new ArrayList<String>();
        space_1meta.setLore(space_1lore);
        space_1.setItemMeta(space_1meta);
        inv.setItem(conf.getInt("Space-1-Slot"), space_1);

        /**
         * space-2**
         */
        ItemStack space_2 = new ItemStack(Material.getMaterial(JavaPlugin.getPlugin(Main.class).getConfig().getString("Space-2-Item")));
        ItemMeta space_2meta = space_2.getItemMeta();
        space_2meta.setDisplayName(conf.getString("Space-2-Name"));
        List<String> space_2lore = new ArrayList<String>();
        space_2meta.setLore(space_2lore);
        space_2.setItemMeta(space_2meta);
        inv.setItem(conf.getInt("Space-2-Slot"), space_2);



        return inv;
    }

}
