/*
 * Exercises the Follow plug-in through a fresh Server per test, with alice and bob given different
 * places, inventories, health, food and game modes, and alice's state snapshotted first. Commands
 * enter through dispatch, time through scheduler ticks, and game actions through callEvent or the
 * server's move and quit. Checks read the messages each player got, who can see whom, the
 * plug-in's followMap and state snapshots. A follower counts as fully restored when its snapshot
 * equals the first one again.
 */
package me.tellenia.follow;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.*;
import org.bukkit.event.inventory.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Follow as the stand-in server loads it from plugin.yml; alice follows bob. */
class FollowTest {

    /**
     * Exact refusal text; Player.sendMessage strips colour codes before storing, so none appear
     * here.
     */
    static final String NO = "You cannot do that while following someone. Use /stopfollow to stop following.";
    Server s;
    Follow f;
    Player a, b;
    /**
     * Alice before any following; matching it after stopping, quitting, dying or disabling shows
     * that every field came back.
     */
    List<Object> own;

    @BeforeEach
    void start() throws Exception {
        s = new Server();
        f = (Follow) s.plugin;
        // Each field differs from bob's, and ItemStack has no equals, so two fresh stacks differ
        // too; any field copied from bob therefore shows in state().
        a = set(s.join("alice"), new Location(1, 2, 3), 30, 7, 5, GameMode.CREATIVE);
        b = set(s.join("bob"), new Location(9, 0, 0), 24, 11, 9, GameMode.ADVENTURE);
        own = state(a);
    }

    static Player set(Player p, Location l, double max, double health, int food, GameMode m) {
        p.teleport(l);
        p.getInventory().setContents(new ItemStack[] {new ItemStack()});
        max(p).setBaseValue(max);
        p.setHealth(health);
        p.setFoodLevel(food);
        p.setGameMode(m);
        return p;
    }

    static AttributeInstance max(Player p) {
        return p.getAttribute(org.bukkit.attribute.Attribute.GENERIC_MAX_HEALTH);
    }

    /**
     * Arrays.asList gives the contents the element-wise equality a bare array lacks, so two
     * snapshots are equal only when every listed field matches.
     */
    static List<Object> state(Player p) {
        return List.of(p.getLocation(), Arrays.asList(p.getInventory().getContents()), p.getInventory().getHeldItemSlot(),
                max(p).getBaseValue(), p.getHealth(), p.getFoodLevel(), p.getGameMode());
    }

    static String last(Player p) {
        return p.messages.get(p.messages.size() - 1);
    }

    /**
     * Fifteen ticks are enough for the first copy of bob's state, made on tick 1.
     */
    void follow() {
        s.dispatch(a, "follow bob");
        s.getScheduler().tick(15);
    }

    <E extends Event> E call(E e) {
        s.getPluginManager().callEvent(e);
        return e;
    }

    @Test
    void helpPageHasVersionFromPluginYml() {
        s.dispatch(a, "follow");
        // Index 5 is the sixth line of the help page, so lines added above it move the version
        // line.
        assertEquals("Follow 1.0.0 made by ExampleAuthor", a.messages.get(5));
    }

    @Test
    void followHidesBothSavesAndTells() {
        s.dispatch(a, "follow bob");
        assertFalse(a.canSee(b) || b.canSee(a));
        assertEquals(b.getUniqueId(), f.followMap.get(a.getUniqueId()));
        assertEquals("You are now following bob (Follow 1.0.0)", last(a));
        assertEquals("alice started following you! (Follow 1.0.0)", last(b));
    }

    @Test
    void stopFollowGivesEverythingBack() {
        follow();
        s.dispatch(a, "stopfollow");
        assertEquals(own, state(a));
        assertTrue(a.canSee(b) && b.canSee(a));
        assertEquals("You stopped following bob", last(a));
        assertEquals("alice stopped following you! (Follow 1.0.0)", last(b));
    }

    @Test
    void commandErrors() {
        List<String> console = new ArrayList<>();
        // CommandSender has one method, so a list's add serves as a console; unlike Player it
        // keeps § codes, hence the §c in the expected text.
        s.dispatch(console::add, "follow bob");
        assertEquals(List.of("§cYou are not a player."), console);
        s.dispatch(a, "follow alice");
        assertEquals("You can't follow yourself!", last(a));
        s.dispatch(a, "follow nobody");
        assertEquals("Could not find player!", last(a));
        s.dispatch(a, "stopfollow");
        assertEquals("You are not following anyone! (Follow 1.0.0)", last(a));
        assertTrue(f.followMap.isEmpty());

        // Switching to carol must unhide bob, hide carol and keep the first snapshot: the
        // stopfollow below still restores own, not bob's copied state.
        Player c = s.join("carol");
        follow();
        s.dispatch(a, "follow carol");
        assertTrue(b.canSee(a) && a.canSee(b) && !a.canSee(c));
        s.dispatch(a, "stopfollow");
        assertEquals(own, state(a));
    }

    @Test
    void followerTakesTargetStateEvery15Ticks() {
        s.dispatch(a, "follow bob");
        // Trace: the copy runs on tick 1, bob then changes, ticks 2 to 15 leave alice stale, and
        // tick 16 copies again.
        s.getScheduler().tick(1);
        assertEquals(state(b), state(a));
        set(b, new Location(0, 5, 0), 40, 33, 1, GameMode.SURVIVAL).getInventory().setHeldItemSlot(2);
        s.getScheduler().tick(14);
        assertNotEquals(state(b), state(a));
        s.getScheduler().tick(1);
        assertEquals(state(b), state(a));
    }

    @Test
    void bothAreRemindedEvery1200Ticks() {
        s.dispatch(a, "follow bob");
        // Reminders run on tick 1 and again 1200 ticks later on tick 1201, so each player has
        // exactly two.
        s.getScheduler().tick(1201);
        assertEquals(2, a.messages.stream().filter("To stop following bob, use /stopfollow"::equals).count());
        assertEquals(2, b.messages.stream().filter("alice is following you! (Follow 1.0.0)"::equals).count());
    }

    @Test
    void followerCannotMoveAndTargetBringsFollowers() {
        follow();
        // Alice stands at bob's (9, 0, 0) from the copy; a step of squared distance 1 is
        // cancelled, while one of 0.04 goes through.
        s.move(a, new Location(9, 0, 1));
        assertEquals(new Location(9, 0, 0), a.getLocation());
        s.move(a, new Location(9, 0, 0.2));
        assertEquals(new Location(9, 0, 0.2), a.getLocation());
        b.setVelocity(new Vector(1, 0, 0));
        s.move(b, new Location(20, 0, 0));
        assertEquals(new Location(20, 0, 0), a.getLocation());
        assertEquals(new Vector(1, 0, 0), a.getVelocity());
    }

    @Test
    void targetInventoryOpensAndClosesFollowers() {
        follow();
        call(new InventoryOpenEvent(b));
        assertSame(a.getInventory(), a.open);
        call(new InventoryCloseEvent(b));
        assertNull(a.open);
    }

    @Test
    void quitOrDeathStopsFollowing() {
        follow();
        s.quit(b);
        assertEquals("You stopped spectating because bob disconnected", last(a));
        assertEquals(own, state(a));
        // quit removed the old bob, so a new player with a new UUID joins under the name that
        // follow() looks up.
        b = s.join("bob");
        follow();
        call(new PlayerDeathEvent(b));
        assertEquals("You stopped spectating because bob died!", last(a));
        assertEquals(own, state(a));
        follow();
        call(new PlayerDeathEvent(a));
        assertEquals(own, state(a));
        follow();
        s.quit(a);
        assertEquals(own, state(a));
        assertTrue(f.followMap.isEmpty());
    }

    @Test
    void followerActionsAreCancelled() throws Exception {
        follow();
        for (Class<?> c : List.of(PlayerArmorStandManipulateEvent.class, PlayerBedEnterEvent.class, PlayerDropItemEvent.class,
                PlayerEditBookEvent.class, PlayerFishEvent.class, PlayerHarvestBlockEvent.class, PlayerInteractAtEntityEvent.class,
                PlayerInteractEntityEvent.class, PlayerInteractEvent.class, PlayerItemConsumeEvent.class, PlayerItemDamageEvent.class,
                PlayerShearEntityEvent.class, PlayerTakeLecternBookEvent.class,
                PlayerItemMendEvent.class, PlayerPickupArrowEvent.class, PlayerPickupItemEvent.class)) {
            a.messages.clear();
            // Reflection needs a public constructor taking a Player, which each listed class has.
            assertTrue(call((Event) c.getConstructor(Player.class).newInstance(a)).isCancelled(), c.getSimpleName());
            // The regex matches PlayerItemMendEvent and both pickup events, which are cancelled
            // silently; every other refusal sends NO once.
            assertEquals(c.getSimpleName().matches(".*(Mend|Pickup).*") ? List.of() : List.of(NO), a.messages);
            assertFalse(call((Event) c.getConstructor(Player.class).newInstance(b)).isCancelled(), c.getSimpleName());
        }
    }

    @Test
    void targetHeldSlotReachesFollowersWhoCannotScroll() {
        follow();
        assertFalse(call(new PlayerItemHeldEvent(b, 6)).isCancelled());
        assertEquals(6, a.getInventory().getHeldItemSlot());
        a.messages.clear();
        assertTrue(call(new PlayerItemHeldEvent(a, 1)).isCancelled());
        assertEquals(List.of(NO), a.messages);
    }

    @Test
    void targetFoodReachesFollowersAndFollowerFoodIsKept() {
        follow();
        call(new FoodLevelChangeEvent(b, 3));
        assertEquals(3, a.getFoodLevel());
        assertTrue(call(new FoodLevelChangeEvent(a, 2)).isCancelled());
    }

    @Test
    void targetDamageReachesFollowersWhoTakeAndDealNone() {
        follow();
        // Trace: alice holds bob's copied health 11; bob's max becomes 26 and he takes 4, so alice
        // gets max 26 and health 11 - 4 = 7.
        max(b).setBaseValue(26);
        assertFalse(call(new EntityDamageEvent(b, 4)).isCancelled());
        assertEquals(List.of(26.0, 7.0), List.of(max(a).getBaseValue(), a.getHealth()));
        assertTrue(call(new EntityDamageEvent(a, 1)).isCancelled());
        a.messages.clear();
        // The first argument is the damager, so alice striking something is refused with NO.
        assertTrue(call(new EntityDamageByEntityEvent(a, new Entity(), 1)).isCancelled());
        assertEquals(List.of(NO), a.messages);
    }

    @Test
    void mobsTargetTheFollowedPlayer() {
        follow();
        assertSame(b, call(new EntityTargetEvent(a)).getTarget());
    }

    @Test
    void disableRestoresFollowers() {
        follow();
        // stop calls onDisable, which must restore alice and show bob to her again.
        s.stop();
        assertEquals(own, state(a));
        assertTrue(a.canSee(b));
    }
}
