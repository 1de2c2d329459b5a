// Stand-in for the Bukkit 1.8 API: the effects that the plug-in plays.
package org.bukkit;

public enum Effect {
    MOBSPAWNER_FLAMES
}
