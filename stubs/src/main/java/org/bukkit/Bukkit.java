// Stand-in for the Bukkit 1.8 API: static access to the running stand-in server.
package org.bukkit;

import org.bukkit.inventory.Inventory;

public final class Bukkit {
    static Server server;

    public static Server getServer() {
        return server;
    }

    public static Inventory createInventory(Object holder, int size, String title) {
        return new Inventory(size, title);
    }
}
