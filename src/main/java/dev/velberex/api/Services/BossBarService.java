/*
 * Shows timed boss bars to every player online when the timeout starts, counting each down to
 * zero. Callers register a bar with setTimeout; once ServerEnableEvent fires, run is scheduled as
 * a repeating task with period 20. Each run refreshes the progress and optional title countdown of
 * every pending timeout. When a timeout expires, run starts its listener, clears the bar's players
 * and drops the timeout. Players who quit are removed from all pending bars.
 */
package dev.velberex.api.Services;

import dev.velberex.api.Events.Server.ServerEnableEvent;
import dev.velberex.api.Utils.RunnableHelper;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarFlag;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class BossBarService implements Runnable, Listener {
    private class BossBarTimeout {
        public BossBar bar;
        public long endTime;
        public int sec;
        public String title;
        public boolean canDisplayCountdown;
        public Runnable listener;

        public BossBarTimeout(BossBar bar, long startTime, int sec, Runnable listener) {
            bar.setVisible(true);
            for (Player player : Bukkit.getOnlinePlayers())
                bar.addPlayer(player);
            this.bar = bar;
            // endTime is an absolute wall-clock time in milliseconds, compared against
            // System.currentTimeMillis in run.
            this.endTime = startTime + sec*1000L;
            this.sec = sec;
            this.title = bar.getTitle();

            // A title ending with a space gets the remaining seconds appended
            this.canDisplayCountdown = bar.getTitle().lastIndexOf(' ') == bar.getTitle().length() - 1;
            this.listener = listener;
        }
    }

    private List<BossBarTimeout> timeoutList = new ArrayList<>();
    /**
     * Scratch list, cleared at each run, that holds expired entries so they are removed only after
     * iteration, avoiding modification of timeoutList mid-loop.
     */
    private List<BossBarTimeout> timeoutRemoveList = new ArrayList<>();

    @EventHandler
    @SuppressWarnings("unused")
    private void onEnabled(ServerEnableEvent event) {
        RunnableHelper.runTaskTimer(this, 20);
    }

    public BossBar createDefaultBossBar(String title) {
        return createBossBar(title, BarColor.GREEN, BarStyle.SOLID);
    }

    public BossBar createBossBar(String title, BarColor color, BarStyle style, BarFlag... flags) {
        return Bukkit.createBossBar(title, color, style, flags);
    }

    public BossBar createBossBar(String title, BarColor color) {
        return createBossBar(title, color, BarStyle.SOLID);
    }

    public void setTimeout(String title, int sec) {
        setTimeout(createDefaultBossBar(title), sec);
    }

    public void setTimeout(BossBar bar, int sec) {
        setTimeout(bar, sec, null);
    }

    public void setTimeout(BossBar bar, int sec, Runnable runnable) {
        timeoutList.add(new BossBarTimeout(bar, System.currentTimeMillis(), sec, runnable));
    }


    @Override
    public void run() {
        long currentTime = System.currentTimeMillis();
        timeoutRemoveList.clear();
        for (BossBarTimeout bossBarTimeout : timeoutList) {
            // An expired entry still gets the progress and title update below in this pass,
            // clamped to 0, before it is removed.
            if (currentTime > bossBarTimeout.endTime) {
                if (bossBarTimeout.listener != null)
                    RunnableHelper.runTask(bossBarTimeout.listener);
                bossBarTimeout.bar.removeAll();
                timeoutRemoveList.add(bossBarTimeout);
            }
            // The long division truncates to whole seconds: with sec 10 and 4500 ms left,
            // 4500/1000 = 4, giving progress 0.4 and a title suffix of "4s".
            double progress = (double) ((bossBarTimeout.endTime - currentTime) / 1000) / bossBarTimeout.sec;
            progress = Math.min(1, progress);
            progress = progress > 0 ? progress : 0;
            bossBarTimeout.bar.setProgress(progress);
            if (bossBarTimeout.canDisplayCountdown)
                bossBarTimeout.bar.setTitle(bossBarTimeout.title + Math.round(bossBarTimeout.sec * progress) + "s");
        }
        timeoutList.removeAll(timeoutRemoveList);
    }


    @EventHandler
    @SuppressWarnings("unused")
    private void onPlayerQuit(PlayerQuitEvent event) {
        // Only bars still in timeoutList are touched, so expired bars need no cleanup here.
        for (BossBarTimeout bossBarTimeout : timeoutList)
            bossBarTimeout.bar.removePlayer(event.getPlayer());
    }
}
