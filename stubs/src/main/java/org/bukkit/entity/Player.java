// Stand-in for the Bukkit 1.8 API: a player on the stand-in server; what the player would see or
// hear prints one line that starts with the player's name.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player extends HumanEntity implements CommandSender {
    private final String name;
    private final PlayerInventory inventory = new PlayerInventory();
    private final Location location = new Location();
    private final Location compassTarget = new Location();
    private Inventory openInventory;
    private boolean op;

    public Player(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void print(String line) {
        System.out.println(name + " " + line);
    }

    public void printItems(Inventory inventory) {
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            if (inventory.getItem(slot) != null) {
                print("  slot " + slot + ": " + inventory.getItem(slot));
            }
        }
    }

    public void sendMessage(String message) {
        print("sees: " + message);
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    /**
     * Any permission is granted exactly when the player is op, where Bukkit looks up the
     * permission and its default.
     */
    public boolean hasPermission(String permission) {
        return op;
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    public void chat(String text) {
        Bukkit.getServer().chat(this, text);
    }

    /**
     * Returns the one stored Location, so add() on the result moves the player's own location;
     * Bukkit returns a new Location on each call.
     */
    public Location getLocation() {
        return location;
    }

    public Location getCompassTarget() {
        return compassTarget;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public ItemStack getItemInHand() {
        return inventory.getItem(inventory.getHeldItemSlot());
    }

    /** The stand-in has no items on the ground to pick up. */
    public void setCanPickupItems(boolean canPickupItems) {
    }

    public Inventory getOpenInventory() {
        return openInventory == null ? inventory : openInventory;
    }

    public void openInventory(Inventory inventory) {
        closeInventory();
        openInventory = inventory;
        print("opens " + inventory.getName());
        printItems(inventory);
    }

    public void closeInventory() {
        if (openInventory != null) {
            print("closes " + openInventory.getName());
            openInventory = null;
        }
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        print("hears " + sound);
    }

    public void playEffect(Location location, Effect effect, int data) {
        print("sees effect " + effect);
    }

    public void hidePlayer(Player player) {
        print("hides " + player.name);
    }

    public void showPlayer(Player player) {
        print("shows " + player.name);
    }
}
