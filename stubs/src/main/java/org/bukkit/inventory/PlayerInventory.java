// Stand-in for the Bukkit 1.8 API: a player's own inventory; slots 0 to 8 are the hotbar.
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {
    private int heldItemSlot;

    public PlayerInventory() {
        super(36, "Inventory");
    }

    public int getHeldItemSlot() {
        return heldItemSlot;
    }

    public void setHeldItemSlot(int slot) {
        heldItemSlot = slot;
    }

    public boolean contains(ItemStack item) {
        for (int slot = 0; slot < getSize(); slot++) {
            if (item.equals(getItem(slot))) {
                return true;
            }
        }
        return false;
    }
}
