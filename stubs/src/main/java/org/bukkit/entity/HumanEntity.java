// Stand-in for the Bukkit 1.8 API: a human in the world, whatever controls it.
package org.bukkit.entity;

public abstract class HumanEntity {
}
