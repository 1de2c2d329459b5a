// Stand-in for a Bukkit 1.8 server: it loads the plug-in jars in plugins/, runs their commands and
// fires their events for players, and takes one action a line from standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    private final File pluginsFolder;
    private final Map<String, Player> players = new LinkedHashMap<String, Player>();
    private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
    private PluginManager pluginManager = new PluginManager();
    /** The console has every permission; what it is sent prints as it is. */
    private final CommandSender console = new CommandSender() {
        public void sendMessage(String message) {
            System.out.println(message);
        }

        public boolean hasPermission(String permission) {
            return true;
        }
    };

    public Server(File folder) {
        pluginsFolder = new File(folder, "plugins");
        Bukkit.server = this;
    }

    public static void main(String[] args) throws IOException {
        Server server = new Server(new File("."));
        server.loadPlugins();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            try {
                server.perform(line);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        server.disablePlugins();
    }

    /** Runs one action line: join, op, chat, console, hold, interact, click, drop, inv or reload. */
    public void perform(String line) {
        String[] words = line.trim().split(" ", 3);
        Player player = players.get(words.length > 1 ? words[1] : "");
        switch (words[0]) {
        case "join":
            if (player == null) {
                player = new Player(words[1]);
                players.put(words[1], player);
            }
            pluginManager.callEvent(new PlayerJoinEvent(player));
            // falls through: a player who joins sees the inventory
        case "inv":
            player.print("holds slot " + player.getInventory().getHeldItemSlot());
            player.printItems(player.getInventory());
            break;
        case "op":
            player.setOp(true);
            break;
        case "chat":
            player.chat(words[2]);
            break;
        case "console":
            dispatchCommand(console, line.trim().substring("console /".length()));
            break;
        case "hold":
            player.getInventory().setHeldItemSlot(Integer.parseInt(words[2]));
            break;
        case "interact":
            // The event carries only the player and action here; Bukkit's also carries the held
            // item and clicked block.
            pluginManager.callEvent(new PlayerInteractEvent(player, Action.valueOf(words[2])));
            break;
        case "click":
            int slot = Integer.parseInt(words[2]);
            Inventory inventory = player.getOpenInventory();
            InventoryClickEvent click = new InventoryClickEvent(player, inventory, slot);
            pluginManager.callEvent(click);
            // An uncancelled click simply empties the slot here, where Bukkit would move the item
            // onto the cursor.
            if (!click.isCancelled()) {
                inventory.setItem(slot, null);
            }
            player.print("clicks slot " + slot + (click.isCancelled() ? ": cancelled" : ": done"));
            break;
        case "drop":
            ItemStack item = player.getItemInHand();
            // This event carries no player or dropped item, unlike Bukkit's, which offers both.
            PlayerDropItemEvent drop = new PlayerDropItemEvent();
            pluginManager.callEvent(drop);
            if (!drop.isCancelled()) {
                player.getInventory().setItem(player.getInventory().getHeldItemSlot(), null);
            }
            player.print("drops " + item + (drop.isCancelled() ? ": cancelled" : ": done"));
            break;
        case "reload":
            reload();
            break;
        default:
            throw new IllegalArgumentException("Unknown action: " + line);
        }
    }

    /** Loads and enables each jar in plugins/. */
    public void loadPlugins() {
        pluginsFolder.mkdirs();
        for (File jar : pluginsFolder.listFiles((folder, name) -> name.endsWith(".jar"))) {
            try {
                JavaPlugin plugin = JavaPlugin.load(jar, pluginsFolder);
                plugins.add(plugin);
                plugin.setEnabled(true);
            } catch (IOException | ReflectiveOperationException e) {
                e.printStackTrace();
            }
        }
    }

    public void disablePlugins() {
        for (JavaPlugin plugin : plugins) {
            plugin.setEnabled(false);
        }
        plugins.clear();
        pluginManager = new PluginManager();
    }

    public void reload() {
        disablePlugins();
        loadPlugins();
    }

    /** Text that starts with "/" runs the plug-in command of that name; other text goes to every player. */
    public void chat(Player player, String text) {
        if (!text.startsWith("/")) {
            broadcastMessage("<" + player.getName() + "> " + text);
            return;
        }
        System.out.println(player.getName() + " issued server command: " + text);
        dispatchCommand(player, text.substring(1));
    }

    /** Runs the plug-in command that the first word names, with the other words as its arguments. */
    public void dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        for (JavaPlugin plugin : plugins) {
            PluginCommand command = plugin.getCommand(words[0].toLowerCase());
            if (command != null) {
                command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
                return;
            }
        }
        sender.sendMessage("Unknown command. Type \"/help\" for help.");
    }

    /**
     * Returns nothing, where Bukkit's returns how many players received the message.
     */
    public void broadcastMessage(String message) {
        System.out.println(message);
        for (Player player : players.values()) {
            player.sendMessage(message);
        }
    }

    /**
     * A fixed string, where a real server reports the version it actually runs.
     */
    public String getBukkitVersion() {
        return "1.8-R0.1-SNAPSHOT";
    }

    public Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    public List<JavaPlugin> getPlugins() {
        return plugins;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }
}
