/*
 * Runs the boss bar service on the stub server: three bars get timeouts before onEnable, and after
 * three seconds the test checks the callback, titles, progress, colour and which players each bar
 * shows.
 */
package dev.velberex.api.Services;

import static org.junit.Assert.*;

import dev.velberex.api.Main;

import org.bukkit.Bukkit;
import org.bukkit.boss.*;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerQuitEvent;
import org.junit.Test;

public class BossBarServiceTest {
    @Test
    public void timedBarsCountDownAndLeavePlayers() throws Exception {
        Player player = new Player() {};
        Bukkit.getOnlinePlayers().add(player);
        Main plugin = new Main();
        BossBarService service = plugin.getBossBarService();
        BossBar bar = service.createDefaultBossBar("Start in ");
        BossBar plain = service.createDefaultBossBar("Wait"), zero = service.createDefaultBossBar("");
        boolean[] ran = {false};
        service.setTimeout(bar, 1, () -> ran[0] = true);
        // Far longer than the three-second wait, so this bar must still be running and shown at
        // the asserts.
        service.setTimeout(plain, 3_000_000);
        service.setTimeout(zero, 0);
        plugin.onEnable();
        // Three seconds is 60 of the stub's 50 ms ticks.
        Thread.sleep(3000);
        assertTrue(ran[0]);
        assertEquals("Start in 0s", bar.getTitle());
        assertEquals(0, zero.getProgress(), 0);
        assertTrue(bar.getPlayers().isEmpty());
        assertEquals(BarColor.GREEN, bar.getColor());
        assertEquals("Wait", plain.getTitle());
        assertTrue(plain.getPlayers().contains(player));
        // The stub delivers this by reflection to the service's handler, and the next assert
        // expects the player to be gone from the bar that is still running.
        Bukkit.getPluginManager().callEvent(new PlayerQuitEvent(player));
        assertTrue(plain.getPlayers().isEmpty());
    }
}
