// Bukkit API stand-in: the server, one main thread.
package org.bukkit;

import java.util.*;
import java.util.concurrent.*;

import org.bukkit.boss.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.plugin.java.JavaPlugin;

public class Bukkit {
    private static final List<Player> players = new ArrayList<>();
    private static final List<Listener> listeners = new ArrayList<>();
    private static final ScheduledExecutorService mainThread = Executors.newSingleThreadScheduledExecutor();

    public static List<Player> getOnlinePlayers() { return players; }
    public static Bukkit getPluginManager() { return new Bukkit(); }
    public static Bukkit getScheduler() { return new Bukkit(); }

    /**
     * Style and flags are ignored here, while Bukkit applies them to the bar.
     */
    public static BossBar createBossBar(String title, BarColor color, BarStyle style, BarFlag... flags) {
        return new BossBar(title, color);
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }
    public void runTask(JavaPlugin plugin, Runnable task) { mainThread.execute(task); }

    public void runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
        mainThread.scheduleAtFixedRate(task, delay * 50, period * 50, TimeUnit.MILLISECONDS);
    }

    /**
     * Handlers are found by reflection on every registered listener here, while Bukkit dispatches
     * through the event's HandlerList in priority order.
     */
    public void callEvent(Event event) {
        for (Listener listener : listeners)
            for (var method : listener.getClass().getDeclaredMethods())
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
                    try {
                        method.setAccessible(true);
                        method.invoke(listener, event);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
    }
}
