// Stand-in for Bukkit. It loads the plug-in that plugin.yml names, keeps the online
// players, routes commands and events to the plug-in and ticks its scheduler. main reads lines:
// "join NAME", "NAME /COMMAND ARGS", "/COMMAND ARGS" (the console), "move NAME X Y Z",
// "tick N", "quit NAME"; at the end of input the plug-in is disabled.
package org.bukkit;

import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.player.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    final Map<UUID, Player> players = new LinkedHashMap<>();
    final PluginManager pluginManager = new PluginManager();
    final BukkitScheduler scheduler = new BukkitScheduler();
    public final JavaPlugin plugin;

    public Server() throws ReflectiveOperationException {
        Bukkit.server = this;
        PluginDescriptionFile d = new PluginDescriptionFile(Server.class.getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName(d.getMain()).getDeclaredConstructor().newInstance();
        plugin.description = d;
        plugin.onEnable();
    }

    public PluginManager getPluginManager() { return pluginManager; }
    public BukkitScheduler getScheduler() { return scheduler; }

    public Player join(String name) {
        Player p = new Player(name);
        players.put(p.getUniqueId(), p);
        return p;
    }

    public void quit(Player p) {
        pluginManager.callEvent(new PlayerQuitEvent(p));
        players.remove(p.getUniqueId());
    }

    /** As on a server, the player still stands at the old place while the event runs, and moves unless it is cancelled. */
    public void move(Player p, Location to) {
        PlayerMoveEvent e = new PlayerMoveEvent(p, p.getLocation(), to);
        pluginManager.callEvent(e);
        if (!e.isCancelled())
            p.teleport(e.getTo());
    }

    /** A typed command line, without its slash. */
    public void dispatch(CommandSender s, String line) {
        String[] w = line.trim().split(" +");
        String name = w[0].toLowerCase();
        if (plugin.getDescription().getCommands().containsKey(name))
            plugin.onCommand(s, new Command(name), w[0], Arrays.copyOfRange(w, 1, w.length));
        else
            s.sendMessage("Unknown command");
    }

    public void stop() { plugin.onDisable(); }

    public static void main(String[] args) throws ReflectiveOperationException {
        Server s = new Server();
        CommandSender console = m -> System.out.println(ChatColor.stripColor(m));
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            String line = in.nextLine().trim();
            String[] w = line.split(" +");
            switch (w[0]) {
                case "join" -> s.join(w[1]);
                case "quit" -> s.quit(Bukkit.getPlayer(w[1]));
                case "tick" -> s.scheduler.tick(Long.parseLong(w[1]));
                case "move" -> s.move(Bukkit.getPlayer(w[1]),
                        new Location(Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4])));
                default -> {
                    if (line.contains("/"))
                        s.dispatch(line.startsWith("/") ? console : Bukkit.getPlayer(w[0]), line.substring(line.indexOf('/') + 1));
                }
            }
        }
        s.stop();
    }
}
