// Bukkit API stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.*;

public class PlayerQuitEvent extends Event {
    private final Player player;

    public PlayerQuitEvent(Player player) {
        this.player = player;
    }

    public Player getPlayer() { return player; }
    /**
     * Gives a new list on each call, while Bukkit shares one.
     */
    public HandlerList getHandlers() { return new HandlerList(); }
}
