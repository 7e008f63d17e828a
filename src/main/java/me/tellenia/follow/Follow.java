/*
 * Lets a player spectate another by regularly copying the followed player's position, inventory,
 * held slot, max health, health, food level and game mode onto the follower, then restoring the
 * follower's own state when the follow ends. followMap maps each follower's UUID to the followed
 * player's UUID, and the other maps hold the snapshot that /follow takes and stopPlayer reads
 * back. onEnable registers the event listener, which shares followMap and stopPlayer. It also
 * starts two repeating tasks on the server thread: one sends a reminder every minute, and one
 * copies state every 15 ticks.
 */
package me.tellenia.follow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.attribute.Attribute;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Follow extends JavaPlugin {

	/**
	 * Both values are replaced in onEnable with the version from the plugin description.
	 */
	public String version = "0.0.0";
	public String suffix = ChatColor.DARK_GRAY + " (Plugin: Follow by ExampleAuthor)";

	/**
	 * Follower UUID to followed UUID, so each follower has one target while a target can have many
	 * followers; reverse lookups go through Util.findKeys.
	 */
	public HashMap<UUID, UUID> followMap = new HashMap<>();
	/**
	 * Snapshot maps keyed by follower UUID, filled by /follow and read by stopPlayer; stopPlayer
	 * removes only the followMap entry, so a snapshot stays until the next /follow overwrites it.
	 */
	public HashMap<UUID, ItemStack[]> invMap = new HashMap<>();
	public HashMap<UUID, Location> locMap = new HashMap<>();
	public HashMap<UUID, Double> healthMap = new HashMap<>();
	public HashMap<UUID, Double> maxHealthMap = new HashMap<>();
	public HashMap<UUID, Integer> hungerMap = new HashMap<>();
	public HashMap<UUID, GameMode> gmMap = new HashMap<>();

	int cooldown = 40;

	/**
	 * Ends a follow: each player is made visible to the other again, the entry is dropped and the
	 * follower's snapshot is written back. Precondition: p has a followMap entry, since the target
	 * is looked up from it.
	 */
	public void stopPlayer(Player p) {
		Player t = Bukkit.getPlayer(followMap.get(p.getUniqueId()));
		UUID u = p.getUniqueId();
		t.showPlayer(this, p);
		p.showPlayer(this, t);
		followMap.remove(u);
		p.getInventory().setContents(invMap.get(u));
		p.teleport(locMap.get(u));
		// Max health is restored before health because setHealth rejects values above the current
		// maximum; for example, a saved health of 20 would fail against a copied maximum of 10.
		p.getAttribute(Attribute.GENERIC_MAX_HEALTH).setBaseValue(maxHealthMap.get(u));
		p.setHealth(healthMap.get(u));
		p.setFoodLevel(hungerMap.get(u));
		p.setGameMode(gmMap.get(u));
	}

	/**
	 * Resolves the online player by UUID, for callers that only hold the followMap key, such as
	 * onDisable and the quit and death handlers.
	 */
	public void stopPlayer(UUID u) {
		stopPlayer(Bukkit.getPlayer(u));
	}

	public void onEnable() {

		version = getDescription().getVersion();
		suffix = ChatColor.DARK_GRAY + " (Follow " + version + ")";

		Bukkit.getServer().getPluginManager().registerEvents(new FollowEvents(this), this);

		// Runs from the first tick and then every 1200 ticks (one minute at 20 ticks per second).
		// The try inside the loop means that a pair whose player lookup fails is skipped without
		// stopping the other pairs.
		Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
			public void run() {
				followMap.forEach((k, v) -> {
					try {
						Player p = Bukkit.getPlayer(k);
						Player t = Bukkit.getPlayer(v);
						p.sendMessage(ChatColor.GREEN + "To stop following " + t.getDisplayName() + ChatColor.RESET
								+ ChatColor.GREEN + ", use /stopfollow");
						t.sendMessage(ChatColor.AQUA + p.getDisplayName() + ChatColor.RESET + ChatColor.GOLD
								+ " is following you!" + suffix);
					} catch (Exception ignored) {
					}
				});
			}
		}, 0L, 1200L);
		// Every 15 ticks (0.75 seconds), each follower is overwritten with the followed player's
		// state. As in stopPlayer, max health is set before health so that the copied health fits.
		Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
			public void run() {
				followMap.forEach((k, v) -> {
					try {
						Player p = Bukkit.getPlayer(k);
						Player t = Bukkit.getPlayer(v);
						p.teleport(t.getLocation());
						p.getInventory().setContents(t.getInventory().getContents());
						p.getInventory().setHeldItemSlot(t.getInventory().getHeldItemSlot());
						p.getAttribute(Attribute.GENERIC_MAX_HEALTH)
								.setBaseValue(t.getAttribute(Attribute.GENERIC_MAX_HEALTH).getBaseValue());
						p.setHealth(t.getHealth());
						p.setFoodLevel(t.getFoodLevel());
						p.setGameMode(t.getGameMode());
					} catch (Exception ignored) {
					}
				});
			}
		}, 0L, 15L);

	}

	public void onDisable() {
		// Copy the keys, since stopPlayer removes entries from followMap
		for (UUID u : new ArrayList<>(followMap.keySet()))
			stopPlayer(u);
	}

	/**
	 * Handles /follow and /stopfollow for players only and returns true on every path, so Bukkit
	 * never prints the command's usage text.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {

		if (!(sender instanceof Player)) {
			sender.sendMessage("§cYou are not a player.");
			return true;
		}

		Player p = (Player) sender;

		UUID u = p.getUniqueId();

		if (cmd.getName().equalsIgnoreCase("follow")) {
			if (args.length == 1) {
				try {
					// An unknown name makes the lookup return null, the next call throws, and the
					// catch below reports "Could not find player!".
					Player t = Bukkit.getPlayer(args[0]);
					if (t.getUniqueId().equals(p.getUniqueId())) {
						p.sendMessage(ChatColor.RED + "You can't follow yourself!");
						return true;
					}
					// A follower who switches targets is restored first, so the snapshot below
					// records their own state and not the state copied from the previous target.
					if (followMap.containsKey(u))
						stopPlayer(p);
					followMap.put(u, t.getUniqueId());
					p.hidePlayer(this, t);
					t.hidePlayer(this, p);
					// The snapshot is taken in the same server-thread call that adds the followMap
					// entry, so the copy task cannot overwrite the follower before the snapshot is
					// saved.
					invMap.put(u, p.getInventory().getContents());
					locMap.put(u, p.getLocation());
					maxHealthMap.put(u, p.getAttribute(Attribute.GENERIC_MAX_HEALTH).getBaseValue());
					healthMap.put(u, p.getHealth());
					hungerMap.put(u, p.getFoodLevel());
					gmMap.put(u, p.getGameMode());
					p.sendMessage(ChatColor.GREEN + "You are now following " + ChatColor.DARK_AQUA + ChatColor.BOLD
							+ t.getDisplayName() + suffix);
					t.sendMessage(ChatColor.AQUA + p.getDisplayName() + ChatColor.RESET + ChatColor.GOLD
							+ " started following you!" + suffix);
				} catch (Exception e) {
					sender.sendMessage(ChatColor.RED + "Could not find player!");
				}
				return true;
			}
			// With no argument or more than one argument, the command falls through to this help
			// text.
			sender.sendMessage(ChatColor.GOLD + "-".repeat(30));
			sender.sendMessage(ChatColor.AQUA + "/follow <player>");
			sender.sendMessage(ChatColor.GRAY + "" + ChatColor.ITALIC
					+ "The follow command lets you spectate another player in first-person while having their inventory and health to know exactly what they are seeing.");
			sender.sendMessage("");
			sender.sendMessage(ChatColor.AQUA + "/stopfollow" + ChatColor.GRAY + ChatColor.ITALIC + " - Self-explanatory");
			sender.sendMessage(ChatColor.DARK_AQUA + "Follow " + version + " made by ExampleAuthor");
			sender.sendMessage(ChatColor.GOLD + "-".repeat(30));
		} else if (cmd.getName().equalsIgnoreCase("stopfollow")) {
			if (followMap.containsKey(u)) {
				// The messages are sent before stopPlayer, because stopPlayer removes the entry
				// that the target is looked up from.
				Player t = Bukkit.getPlayer(followMap.get(u));
				p.sendMessage(ChatColor.GREEN + "You stopped following " + ChatColor.DARK_AQUA + ChatColor.BOLD
						+ t.getDisplayName());
				t.sendMessage(ChatColor.AQUA + p.getDisplayName() + ChatColor.RESET + ChatColor.GOLD + " stopped following you!"
						+ suffix);
				stopPlayer(u);
			} else
				p.sendMessage(ChatColor.RED + "You are not following anyone!" + suffix);
		}

		return true;

	}

}
