// Stand-in for the Bukkit 1.8 API: a point in the world.
package org.bukkit;

public class Location {
    private double x, y, z;

    public Location add(Location other) {
        x += other.x;
        y += other.y;
        z += other.z;
        return this;
    }
}
