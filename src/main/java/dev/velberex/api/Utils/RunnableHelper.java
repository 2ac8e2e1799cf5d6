/*
 * Wraps the Bukkit scheduler with this plugin as owner, so both helpers work only after
 * Main.onEnable has set the instance.
 */
package dev.velberex.api.Utils;

import dev.velberex.api.Main;

import org.bukkit.Bukkit;

public class RunnableHelper {
    public static void runTask(Runnable task) {
        Bukkit.getScheduler().runTask(Main.getInstance(), task);
    }

    public static void runTaskTimer(Runnable task, long period) {
        Bukkit.getScheduler().runTaskTimer(Main.getInstance(), task, 0, period);
    }
}
