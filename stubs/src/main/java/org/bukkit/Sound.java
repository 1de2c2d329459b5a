// Stand-in for the Bukkit 1.8 API: the sounds that the plug-in plays.
package org.bukkit;

public enum Sound {
    CHEST_OPEN, CAT_HISS, CLICK
}
