/*
 * Plugin entry point: on enable it writes the default config, registers four event listeners and
 * takes the compass command. That command's subcommands open the server selector or the hider
 * menu, reload the server or print help. The selector inventory is rebuilt from config keys on
 * each selectorMenu() call, and OnClicks calls it to compare titles, so the title key must stay
 * the same between opening and clicking. All config access goes through
 * JavaPlugin.getPlugin(Main.class), which looks up this plugin's loaded instance.
 */
package me.dorvebex.compass;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	
	public void onEnable() {
		String version = Bukkit.getServer().getBukkitVersion();
		this.getLogger().info("You are using " + version);
		// copyDefaults merges the defaults bundled in the jar into the loaded config, and
		// saveDefaultConfig writes config.yml only when it is missing, so later edits survive
		// restarts.
		getConfig().options().copyDefaults(true);
		saveDefaultConfig();
		// OnClicks and HiderClicks recognise their menus only by inventory title, so any inventory
		// with the same title also gets their cancelling and actions.
		getServer().getPluginManager().registerEvents(new Open(), this);
		getServer().getPluginManager().registerEvents(new hider(), this);
		getServer().getPluginManager().registerEvents(new OnClicks(), this);
		getServer().getPluginManager().registerEvents(new HiderClicks(), this);
		// Routes /compass to onCommand below; getCommand returns null when the command is not
		// declared in plugin.yml.
		getCommand("compass").setExecutor(this);
	}

	public void onDisable() {
		String PREFIX = ChatColor.DARK_AQUA + "[Compass] ";
		getServer().broadcastMessage(
				PREFIX + ChatColor.GREEN + "Backing up compass and hider...");
		try {
			// Object.wait needs the caller to own the object's monitor and otherwise throws
			// IllegalMonitorStateException, hence the synchronized block. The argument is in
			// milliseconds, so shutdown pauses about 2 ms between the two broadcasts.
			synchronized (getServer()) {
				getServer().wait(2);
			}
		} catch (InterruptedException e) {
			
			e.printStackTrace();
		}
		getServer().broadcastMessage("asd");
	}

	/**
	 * Builds a fresh inventory on each call: its size comes from Slots, which Bukkit expects to be
	 * a multiple of 9, and its title from Server-Selector-GUI-Name. Nine entries follow, each read
	 * from Slot-N-Item, Slot-N-Name, Slot-N-Lore and Slot-N-Slot for N from 0 to 8.
	 */
	public static Inventory selectorMenu() {

		Inventory inv = Bukkit
				.createInventory(null,
						JavaPlugin.getPlugin(Main.class).getConfig()
								.getInt("Slots"), JavaPlugin
								.getPlugin(Main.class).getConfig()
								.getString("Server-Selector-GUI-Name"));

		// Slot-1-Item must be an exact Material constant name such as DIAMOND;
		// Material.getMaterial returns null for any other string.
		ItemStack item = new ItemStack(Material.getMaterial(JavaPlugin
				.getPlugin(Main.class).getConfig().getString("Slot-1-Item")));

		ItemMeta meta = item.getItemMeta();

		meta.setDisplayName(JavaPlugin.getPlugin(Main.class).getConfig()
				.getString("Slot-1-Name"));
		List<String> lore = new ArrayList<String>();
		lore.add(JavaPlugin.getPlugin(Main.class).getConfig()
				.getString("Slot-1-Lore"));
		meta.setLore(lore);

		item.setItemMeta(meta);
		// Slot-1-Slot is a 0-based inventory index, so it must be below Slots; when two entries
		// share an index, only the one placed later stays.
		inv.setItem(JavaPlugin.getPlugin(Main.class).getConfig()
				.getInt("Slot-1-Slot"), item);

		ItemStack two = new ItemStack(Material.getMaterial(JavaPlugin
				.getPlugin(Main.class).getConfig().getString("Slot-2-Item")));
		ItemMeta met2 = two.getItemMeta();
		met2.setDisplayName(JavaPlugin.getPlugin(Main.class).getConfig()
				.getString("Slot-2-Name"));

		List<String> lore2 = new ArrayList<String>();
		lore2.add(JavaPlugin.getPlugin(Main.class).getConfig()
				.getString("Slot-2-Lore"));
		met2.setLore(lore2);

		two.setItemMeta(met2);
		inv.setItem(JavaPlugin.getPlugin(Main.class).getConfig()
				.getInt("Slot-2-Slot"), two);

		ItemStack three = new ItemStack(Material.getMaterial(JavaPlugin
				.getPlugin(Main.class).getConfig().getString("Slot-3-Item")));
		ItemMeta met3 = three.getItemMeta();
		met3.setDisplayName(JavaPlugin.getPlugin(Main.class).getConfig()
				.getString("Slot-3-Name"));

		List<String> lore3 = new ArrayList<String>();
		lore3.add(JavaPlugin.getPlugin(Main.class).getConfig()
				.getString("Slot-3-Lore"));
		met3.setLore(lore3);

		three.setItemMeta(met3);
		inv.setItem(JavaPlugin.getPlugin(Main.class).getConfig()
				.getInt("Slot-3-Slot"), three);

		ItemStack four = new ItemStack(Material.getMaterial(JavaPlugin
				.getPlugin(Main.class).getConfig().getString("Slot-4-Item")));
		ItemMeta met4 = four.getItemMeta();
		met4.setDisplayName(JavaPlugin.getPlugin(Main.class).getConfig()
				.getString("Slot-4-Name"));

		List<String> lore4 = new ArrayList<String>();
		lore4.add(JavaPlugin.getPlugin(Main.class).getConfig()
				.getString("Slot-4-Lore"));
		met4.setLore(lore4);

		four.setItemMeta(met4);
		inv.setItem(JavaPlugin.getPlugin(Main.class).getConfig()
				.getInt("Slot-4-Slot"), four);


		ItemStack five = new ItemStack(Material.getMaterial(JavaPlugin
				.getPlugin(Main.class).getConfig().getString("Slot-5-Item")));
		ItemMeta met5 = five.getItemMeta();
		met5.setDisplayName(JavaPlugin.getPlugin(Main.class).getConfig()
				.getString("Slot-5-Name"));

		List<String> lore5 = new ArrayList<String>();
		lore5.add(JavaPlugin.getPlugin(Main.class).getConfig()
				.getString("Slot-5-Lore"));
		met5.setLore(lore5);

		five.setItemMeta(met5);
		inv.setItem(JavaPlugin.getPlugin(Main.class).getConfig()
				.getInt("Slot-5-Slot"), five);
		
		ItemStack six = new ItemStack(Material.getMaterial(JavaPlugin
				.getPlugin(Main.class).getConfig().getString("Slot-6-Item")));
		ItemMeta met6 = six.getItemMeta();
		met6.setDisplayName(JavaPlugin.getPlugin(Main.class).getConfig()
				.getString("Slot-6-Name"));

		List<String> lore6 = new ArrayList<String>();
		lore6.add(JavaPlugin.getPlugin(Main.class).getConfig()
				.getString("Slot-6-Lore"));
		met6.setLore(lore6);

		six.setItemMeta(met6);
		inv.setItem(JavaPlugin.getPlugin(Main.class).getConfig()
				.getInt("Slot-6-Slot"), six);
		
		ItemStack seven = new ItemStack(Material.getMaterial(JavaPlugin
				.getPlugin(Main.class).getConfig().getString("Slot-7-Item")));
		ItemMeta met7 = seven.getItemMeta();
		met7.setDisplayName(JavaPlugin.getPlugin(Main.class).getConfig()
				.getString("Slot-7-Name"));

		List<String> lore7 = new ArrayList<String>();
		lore7.add(JavaPlugin.getPlugin(Main.class).getConfig()
				.getString("Slot-7-Lore"));
		met7.setLore(lore7);

		seven.setItemMeta(met7);
		inv.setItem(JavaPlugin.getPlugin(Main.class).getConfig()
				.getInt("Slot-7-Slot"), seven);
		
		// Entry 0 is placed after entry 7 and before entry 8. If Slot-0-Slot equals the index of
		// any entry from 1 to 7, entry 0 replaces it, and entry 8 can in turn replace entry 0.
		ItemStack zero = new ItemStack(Material.getMaterial(JavaPlugin
				.getPlugin(Main.class).getConfig().getString("Slot-0-Item")));
		ItemMeta met0 = zero.getItemMeta();
		met0.setDisplayName(JavaPlugin.getPlugin(Main.class).getConfig()
				.getString("Slot-0-Name"));

		List<String> lore0 = new ArrayList<String>();
		lore0.add(JavaPlugin.getPlugin(Main.class).getConfig()
				.getString("Slot-0-Lore"));
		met0.setLore(lore0);

		zero.setItemMeta(met0);
		inv.setItem(JavaPlugin.getPlugin(Main.class).getConfig()
				.getInt("Slot-0-Slot"), zero);		
	
		ItemStack eight = new ItemStack(Material.getMaterial(JavaPlugin
				.getPlugin(Main.class).getConfig().getString("Slot-8-Item")));
		ItemMeta met8 = eight.getItemMeta();
		met8.setDisplayName(JavaPlugin.getPlugin(Main.class).getConfig()
				.getString("Slot-8-Name"));

		List<String> lore8 = new ArrayList<String>();
		lore8.add(JavaPlugin.getPlugin(Main.class).getConfig()
				.getString("Slot-8-Lore"));
		met8.setLore(lore8);

		eight.setItemMeta(met8);
		inv.setItem(JavaPlugin.getPlugin(Main.class).getConfig()
				.getInt("Slot-8-Slot"), eight);
		
		return inv;
	}

	/**
	 * Always returns true, so Bukkit never prints the command's usage text; unknown subcommands
	 * and two or more arguments get no reply at all.
	 */
	public boolean onCommand(CommandSender sender, Command cmd,
			String commandLabel, String[] args) {
		String PREFIX = ChatColor.DARK_AQUA + "[BlockSmith] ";
		// Rejected first because the branches below need a Player for location, inventories and
		// sounds.
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.DARK_RED + "Only players can use this command");
			return true;
		}
		Player p = (Player) sender;
		Location loc = p.getLocation();
		if (cmd.getName().equalsIgnoreCase("compass")) {
			// Players without this permission get only the denial message.
			if (sender.hasPermission("Kitpvp.command.main")) {
				if (args.length == 0) {
					String version = Bukkit.getServer().getBukkitVersion();
					p.sendMessage(PREFIX + ChatColor.AQUA
							+ "Compass Made by:" + ChatColor.GREEN
							+ ChatColor.BOLD + " BlockSmith");
					p.sendMessage(PREFIX + ChatColor.RED + "Version 1.0");
					p.sendMessage(PREFIX + ChatColor.DARK_PURPLE + version);
					p.sendMessage(PREFIX + ChatColor.GREEN + "/Compass Help");
					return true;
				} else if (args.length == 1) {
					// Subcommands are matched case-insensitively in the order open, hider, reload,
					// help. The inner args.length checks are always true here, so each else only
					// means the previous word did not match.
					if (args[0].equalsIgnoreCase("open")) {

						p.openInventory(selectorMenu());
						p.sendMessage(ChatColor.GREEN + "" + ChatColor.ITALIC
								+ "Opening server selector");
						p.getCompassTarget().add(loc);
						p.playSound(p.getLocation(), Sound.CHEST_OPEN, 1.0f,
								0.0f);
					} else if (args.length == 1) {
						if (args[0].equalsIgnoreCase("hider")) {

							p.openInventory(hider.hiderMenu());
							p.sendMessage(ChatColor.GREEN + "" + ChatColor.ITALIC
									+ "Opening hider");
							p.getCompassTarget().add(loc);
							p.playSound(p.getLocation(), Sound.CHEST_OPEN, 1.0f,
									0.0f);
						} else if (args.length == 1) {
					if (args[0].equalsIgnoreCase("reload")) {

						p.sendMessage(ChatColor.GREEN + "" + ChatColor.ITALIC
								+ "Reloading Compass");
						// Reloads the whole server with every plugin, not only this plugin's
						// config; the reply is sent before the reload starts.
						Bukkit.getServer().reload();

						return true;
					}
						if(args.length == 1){
							// Reached only when the single argument is not open, hider or reload.
							// The open and hider branches do not return and fall through to the
							// final return true.
							if(args[0].equalsIgnoreCase("help")){
								p.sendMessage(ChatColor.GREEN + "/Compass open" + ChatColor.AQUA + " Open the compass GUI");
								p.sendMessage(ChatColor.GREEN + "/Compass hider" + ChatColor.AQUA + " Open the hider GUI");
								p.sendMessage(ChatColor.GREEN + "/Compass reload" + ChatColor.AQUA + " Reload the plugin");
								p.playSound(p.getLocation(), Sound.CAT_HISS, 1.0f, 0.0f);
								return true;
							}
						}
					}
				}
				}
			} else {
				sender.sendMessage(ChatColor.DARK_RED + "You do not have the permission");
			}
		}
		return true;
	}
}
