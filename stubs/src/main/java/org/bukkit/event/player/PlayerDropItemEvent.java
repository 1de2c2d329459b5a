// Stand-in for the Bukkit 1.8 API: a player drops the held item; the server drops it unless cancelled.
package org.bukkit.event.player;

import org.bukkit.event.Event;

public class PlayerDropItemEvent extends Event {
}
