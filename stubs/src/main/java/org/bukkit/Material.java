// Stand-in for the Bukkit 1.8 API: the materials that the plug-in and its config.yml name.
package org.bukkit;

public enum Material {
    WATCH, SLIME_BALL, IRON_INGOT, GOLD_INGOT, DIAMOND, DIAMOND_SWORD, BOW, GRASS, TNT, BED, FISHING_ROD, ENDER_PEARL,
    IRON_SWORD, COMPASS;

    public static Material getMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equals(name)) {
                return material;
            }
        }
        return null;
    }
}
