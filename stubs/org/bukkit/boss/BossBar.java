// Bukkit API stand-in.
package org.bukkit.boss;

import java.util.*;

import org.bukkit.entity.Player;

public class BossBar {
    private final List<Player> players = new ArrayList<>();
    private final BarColor color;
    private String title;
    private double progress = 1;

    public BossBar(String title, BarColor color) {
        this.title = title;
        this.color = color;
    }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public BarColor getColor() { return color; }
    public double getProgress() { return progress; }
    public void setProgress(double progress) { this.progress = progress; }
    /**
     * Does nothing here, while in Bukkit it shows or hides the bar.
     */
    public void setVisible(boolean visible) {}
    public void addPlayer(Player player) { players.add(player); }
    public void removePlayer(Player player) { players.remove(player); }
    public void removeAll() { players.clear(); }
    public List<Player> getPlayers() { return players; }
}
