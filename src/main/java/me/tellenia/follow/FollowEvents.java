/*
 * Keeps followers passive and in step with the players they follow by reacting to server events.
 * Each handler checks pl.followMap in one of two directions. If the acting player is a follower (a
 * key), the event is cancelled, mostly with a message pointing to /stopfollow. If the acting
 * player is being followed (a value), the change is pushed at once to every follower that
 * Util.findKeys returns: movement, inventory opening and closing, held slot, food and damage. This
 * bridges the gaps between the 15-tick copies. When either side quits or dies, the follow ends
 * through Follow.stopPlayer, and mobs that target a follower are sent to the followed player.
 */
package me.tellenia.follow;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.attribute.Attribute;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityTargetEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.player.PlayerArmorStandManipulateEvent;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerEditBookEvent;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.event.player.PlayerHarvestBlockEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerItemDamageEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerItemMendEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupArrowEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerShearEntityEvent;
import org.bukkit.event.player.PlayerTakeLecternBookEvent;
import org.bukkit.event.player.PlayerTeleportEvent;

public class FollowEvents implements Listener {

    /**
     * Plugin instance whose followMap and stopPlayer every handler uses.
     */
    Follow pl;

    public FollowEvents(Follow f) {
        pl = f;
    }

    @EventHandler
    public void on(PlayerMoveEvent e) {
        Player p = e.getPlayer();
        if (pl.followMap.containsKey(p.getUniqueId())) {
            // Location.distanceSquared compares only x, y and z, so turning the head gives 0 and
            // passes, letting a follower look around. A step from (0,64,0) to (0.3,64,0) gives
            // 0.09, which is above 0.05, so it is cancelled.
            if (e.getFrom().distanceSquared(e.getTo()) > 0.05)
                e.setCancelled(true);
            return;
        }
        // For a followed player, each follower is moved to the same destination and given the
        // mover's velocity, so followers track smoothly between the periodic copies.
        List<UUID> followerUUIDs = Util.findKeys(pl.followMap, p.getUniqueId());
        List<Player> followers = new ArrayList<>();
        for (UUID u : followerUUIDs) {
            try {
                followers.add(Bukkit.getPlayer(u));
            } catch (Exception ignored) {
            }
        }
        for (Player player : followers) {
            player.teleport(e.getTo(), PlayerTeleportEvent.TeleportCause.PLUGIN);
            player.setVelocity(p.getVelocity());
        }
    }

    @EventHandler
    public void on(InventoryOpenEvent e) {
        // InventoryOpenEvent.getPlayer returns a HumanEntity, and the cast to Player is needed for
        // the UUID lookup.
        Player p = (Player) e.getPlayer();
        Util.findKeys(pl.followMap, p.getUniqueId()).forEach(uuid -> {
            // Each follower opens their own inventory, which holds the contents copied from the
            // followed player, so they see what the followed player sees.
            Player f = Bukkit.getPlayer(uuid);
            f.openInventory(f.getInventory());
        });
    }

    @EventHandler
    public void on(InventoryCloseEvent e) {
        Player p = (Player) e.getPlayer();
        Util.findKeys(pl.followMap, p.getUniqueId()).forEach(uuid -> {
            Player f = Bukkit.getPlayer(uuid);
            f.closeInventory();
        });
    }

    @EventHandler
    public void on(PlayerQuitEvent e) {
        // If the quitter is a follower, they are restored first. Then every follower of the
        // quitter is told and restored. findKeys returns a new list, so stopPlayer can remove
        // entries from followMap while that list is walked.
        Player p = e.getPlayer();
        if (pl.followMap.containsKey(p.getUniqueId()))
            pl.stopPlayer(p);
        Util.findKeys(pl.followMap, p.getUniqueId()).forEach(u -> {
            Player p2 = Bukkit.getPlayer(u);
            p2.sendMessage(ChatColor.RED + "You stopped spectating because " + p.getDisplayName() + ChatColor.RESET + ChatColor.RED + " disconnected");
            pl.stopPlayer(u);
        });
    }

    @EventHandler
    public void on(PlayerDeathEvent e) {
        // Same two steps as on quit: the dying follower is restored, then each follower of the
        // dying player is told and restored.
        Player p = e.getEntity();
        if (pl.followMap.containsKey(p.getUniqueId()))
            pl.stopPlayer(p);
        Util.findKeys(pl.followMap, p.getUniqueId()).forEach(u -> {
            Player p2 = Bukkit.getPlayer(u);
            p2.sendMessage(ChatColor.RED + "You stopped spectating because " + p.getDisplayName() + ChatColor.RESET + ChatColor.RED + " died!");
            pl.stopPlayer(u);
        });
    }

    @EventHandler
    public void on(PlayerArmorStandManipulateEvent e) {
        // A follower may not change the world or the copied items. Many handlers below repeat this
        // check, cancel and warn pattern for other actions.
        if (pl.followMap.containsKey(e.getPlayer().getUniqueId())) {
            e.setCancelled(true);
            e.getPlayer().sendMessage(ChatColor.RED + "You cannot do that while following someone. Use /stopfollow to stop following.");
        }
    }

    @EventHandler
    public void on(PlayerBedEnterEvent e) {
        if (pl.followMap.containsKey(e.getPlayer().getUniqueId())) {
            e.setCancelled(true);
            e.getPlayer().sendMessage(ChatColor.RED + "You cannot do that while following someone. Use /stopfollow to stop following.");
        }
    }

    @EventHandler
    public void on(PlayerDropItemEvent e) {
        if (pl.followMap.containsKey(e.getPlayer().getUniqueId())) {
            e.setCancelled(true);
            e.getPlayer().sendMessage(ChatColor.RED + "You cannot do that while following someone. Use /stopfollow to stop following.");
        }
    }

    @EventHandler
    public void on(PlayerEditBookEvent e) {
        if (pl.followMap.containsKey(e.getPlayer().getUniqueId())) {
            e.setCancelled(true);
            e.getPlayer().sendMessage(ChatColor.RED + "You cannot do that while following someone. Use /stopfollow to stop following.");
        }
    }

    @EventHandler
    public void on(PlayerFishEvent e) {
        if (pl.followMap.containsKey(e.getPlayer().getUniqueId())) {
            e.setCancelled(true);
            e.getPlayer().sendMessage(ChatColor.RED + "You cannot do that while following someone. Use /stopfollow to stop following.");
        }
    }

    @EventHandler
    public void on(PlayerHarvestBlockEvent e) {
        if (pl.followMap.containsKey(e.getPlayer().getUniqueId())) {
            e.setCancelled(true);
            e.getPlayer().sendMessage(ChatColor.RED + "You cannot do that while following someone. Use /stopfollow to stop following.");
        }
    }

    @EventHandler
    public void on(PlayerInteractAtEntityEvent e) {
        if (pl.followMap.containsKey(e.getPlayer().getUniqueId())) {
            e.setCancelled(true);
            e.getPlayer().sendMessage(ChatColor.RED + "You cannot do that while following someone. Use /stopfollow to stop following.");
        }
    }

    @EventHandler
    public void on(PlayerInteractEntityEvent e) {
        if (pl.followMap.containsKey(e.getPlayer().getUniqueId())) {
            e.setCancelled(true);
            e.getPlayer().sendMessage(ChatColor.RED + "You cannot do that while following someone. Use /stopfollow to stop following.");
        }
    }

    @EventHandler
    public void on(PlayerInteractEvent e) {
        // Covers clicks on blocks and in the air, so a follower cannot use the copied items.
        if (pl.followMap.containsKey(e.getPlayer().getUniqueId())) {
            e.setCancelled(true);
            e.getPlayer().sendMessage(ChatColor.RED + "You cannot do that while following someone. Use /stopfollow to stop following.");
        }
    }

    @EventHandler
    public void on(PlayerItemConsumeEvent e) {
        if (pl.followMap.containsKey(e.getPlayer().getUniqueId())) {
            e.setCancelled(true);
            e.getPlayer().sendMessage(ChatColor.RED + "You cannot do that while following someone. Use /stopfollow to stop following.");
        }
    }

    @EventHandler
    public void on(PlayerItemDamageEvent e) {
        // Cancelling keeps the copied items' durability unchanged for the follower.
        if (pl.followMap.containsKey(e.getPlayer().getUniqueId())) {
            e.setCancelled(true);
            e.getPlayer().sendMessage(ChatColor.RED + "You cannot do that while following someone. Use /stopfollow to stop following.");
        }
    }

    @EventHandler
    public void on(PlayerItemHeldEvent e) {
        Player p = e.getPlayer();
        // A follower's slot comes from the followed player, so their own change is refused. A
        // followed player's new slot is pushed to each follower at once instead of waiting for the
        // next copy.
        if (pl.followMap.containsKey(p.getUniqueId())) {
            e.setCancelled(true);
            p.sendMessage(ChatColor.RED + "You cannot do that while following someone. Use /stopfollow to stop following.");
            return;
        }
        Util.findKeys(pl.followMap, p.getUniqueId())
                .forEach(uuid -> {
                    Player f = Bukkit.getPlayer(uuid);
                    f.getInventory().setHeldItemSlot(e.getNewSlot());
                });
    }

    @EventHandler
    public void on(PlayerItemMendEvent e) {
        // Cancelled without a message, unlike most handlers here; the follower's copied inventory
        // and items stay unchanged.
        if (pl.followMap.containsKey(e.getPlayer().getUniqueId())) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void on(PlayerPickupArrowEvent e) {
        if (pl.followMap.containsKey(e.getPlayer().getUniqueId())) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void on(PlayerPickupItemEvent e) {
        if (pl.followMap.containsKey(e.getPlayer().getUniqueId())) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void on(PlayerShearEntityEvent e) {
        if (pl.followMap.containsKey(e.getPlayer().getUniqueId())) {
            e.setCancelled(true);
            e.getPlayer().sendMessage(ChatColor.RED + "You cannot do that while following someone. Use /stopfollow to stop following.");
        }
    }

    @EventHandler
    public void on(PlayerTakeLecternBookEvent e) {
        if (pl.followMap.containsKey(e.getPlayer().getUniqueId())) {
            e.setCancelled(true);
            e.getPlayer().sendMessage(ChatColor.RED + "You cannot do that while following someone. Use /stopfollow to stop following.");
        }
    }

    @EventHandler
    public void on(EntityDamageByEntityEvent e) {
        // Only a damager that is itself a Player is checked, and any hit by a follower is
        // cancelled.
        if (e.getDamager() instanceof Player) {
            Player p = (Player) e.getDamager();
            if (pl.followMap.containsKey(p.getUniqueId())) {
                e.setCancelled(true);
                p.sendMessage(ChatColor.RED + "You cannot do that while following someone. Use /stopfollow to stop following.");
            }
        }
    }

    // Sync food level with followers
    @EventHandler
    public void on(FoodLevelChangeEvent e) {
        // A follower's own food changes are cancelled so that only copied values apply. A followed
        // player's new level from the event is pushed to each follower immediately.
        if (e.getEntity() instanceof Player) {
            Player p = (Player) e.getEntity();
            if (pl.followMap.containsKey(p.getUniqueId())) {
                e.setCancelled(true);
                return;
            }
            Util.findKeys(pl.followMap, p.getUniqueId())
                    .forEach(uuid -> {
                        Player f = Bukkit.getPlayer(uuid);
                        f.setFoodLevel(e.getFoodLevel());
                    });
        }
    }

    @EventHandler
    public void on(EntityDamageEvent e) {
        // Followers take no damage of their own.
        if (e.getEntity() instanceof Player) {
            Player p = (Player) e.getEntity();
            if (pl.followMap.containsKey(p.getUniqueId())) {
                e.setCancelled(true);
                return;
            }
            // The health after the damage; lethal damage leaves followers be, the death event stops them
            double h = p.getHealth() - e.getFinalDamage();
            // For example, with health 20 and final damage 6, h is 14 and followers are set to 14;
            // with final damage 25, h is -5 and followers keep the current 20. Max health is
            // copied first so the value fits.
            Util.findKeys(pl.followMap, p.getUniqueId())
                    .forEach(uuid -> {
                        Player f = Bukkit.getPlayer(uuid);
                        f.getAttribute(Attribute.GENERIC_MAX_HEALTH).setBaseValue(p.getAttribute(Attribute.GENERIC_MAX_HEALTH).getBaseValue());
                        f.setHealth(h > 0 ? h : p.getHealth());
                    });
        }
    }

    @EventHandler
    public void on(EntityTargetEvent e) {
        // Redirect mobs targeting a follower to the player being followed
        if (e.getTarget() instanceof Player) {
            // Only followers (keys) are retargeted, and the mob's new target is the player they
            // follow.
            Player t = (Player) e.getTarget();
            if (pl.followMap.containsKey(t.getUniqueId()))
                e.setTarget(Bukkit.getPlayer(pl.followMap.get(t.getUniqueId())));
        }
    }


}
