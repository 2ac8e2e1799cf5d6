/*
 * Plugin entry point that keeps a static reference to itself for helper classes, owns one
 * BossBarService registered as a listener, and fires ServerEnableEvent from a later scheduler
 * task.
 */
package dev.velberex.api;

import dev.velberex.api.Events.Server.ServerEnableEvent;
import dev.velberex.api.Services.BossBarService;
import dev.velberex.api.Utils.RunnableHelper;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
    private static Main instance;
    private final BossBarService bossBarService = new BossBarService();

    @Override
    public void onEnable() {
        // Must come before runTask, because RunnableHelper passes getInstance() to the scheduler.
        instance = this;
        Bukkit.getPluginManager().registerEvents(bossBarService, this);
        // Queued rather than called directly, so listeners get the event only after onEnable has
        // returned.
        RunnableHelper.runTask(() -> Bukkit.getPluginManager().callEvent(new ServerEnableEvent()));
    }

    public static Main getInstance() {
        return instance;
    }

    public BossBarService getBossBarService() {
        return bossBarService;
    }
}
