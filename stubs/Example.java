// Stand-in for the server: runs the plug-in with a timed bar.
import dev.velberex.api.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Example {
    public static void main(String[] args) {
        Bukkit.getOnlinePlayers().add(new Player() {});
        Main plugin = new Main();
        var bar = plugin.getBossBarService().createDefaultBossBar(args[0]);
        plugin.getBossBarService().setTimeout(bar, Integer.parseInt(args[1]), () -> System.exit(0));
        plugin.onEnable();
        Bukkit.getScheduler().runTaskTimer(plugin, () -> System.out.println(bar.getTitle() + " " + bar.getProgress()), 0, 20);
    }
}
