// Stand-in for Bukkit.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.*;
import org.bukkit.attribute.*;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;
import org.bukkit.inventory.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

public class Player extends HumanEntity implements CommandSender {
    final UUID id = UUID.randomUUID();
    final String name;
    final PlayerInventory inv = new PlayerInventory();
    final AttributeInstance maxHealth = new AttributeInstance();
    final Set<Player> hidden = new HashSet<>();
    Location loc = new Location(0, 0, 0);
    Vector velocity = new Vector(0, 0, 0);
    double health = 20;
    int food = 20;
    GameMode mode = GameMode.SURVIVAL;
    /** The inventory it has open, or null. */
    public Inventory open;
    /** What it was told, colour codes taken out. */
    public final List<String> messages = new ArrayList<>();

    public Player(String name) { this.name = name; }
    public UUID getUniqueId() { return id; }
    public String getName() { return name; }
    public String getDisplayName() { return name; }
    public Location getLocation() { return loc; }
    /**
     * Fires no teleport event and returns nothing, unlike Bukkit.
     */
    public void teleport(Location l) { loc = l; }
    public void teleport(Location l, TeleportCause c) { teleport(l); }
    public Vector getVelocity() { return velocity; }
    public void setVelocity(Vector v) { velocity = v; }
    public PlayerInventory getInventory() { return inv; }
    /**
     * Any attribute gives the max-health instance.
     */
    public AttributeInstance getAttribute(Attribute a) { return maxHealth; }
    public double getHealth() { return health; }
    /**
     * No range check; Bukkit throws outside zero to max.
     */
    public void setHealth(double h) { health = h; }
    public int getFoodLevel() { return food; }
    public void setFoodLevel(int f) { food = f; }
    public GameMode getGameMode() { return mode; }
    public void setGameMode(GameMode m) { mode = m; }
    /**
     * Plug-in ignored; Bukkit tracks hiding per plug-in.
     */
    public void hidePlayer(JavaPlugin pl, Player p) { hidden.add(p); }
    public void showPlayer(JavaPlugin pl, Player p) { hidden.remove(p); }
    public boolean canSee(Player p) { return !hidden.contains(p); }
    public void openInventory(Inventory i) { open = i; }
    public void closeInventory() { open = null; }

    public void sendMessage(String m) {
        messages.add(m = ChatColor.stripColor(m));
        System.out.println("[" + name + "] " + m);
    }
}
