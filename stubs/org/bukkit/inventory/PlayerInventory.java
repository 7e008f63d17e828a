// Stand-in for Bukkit.
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {
    int held;
    public int getHeldItemSlot() { return held; }
    /**
     * No 0–8 check, unlike Bukkit.
     */
    public void setHeldItemSlot(int slot) { held = slot; }
}
