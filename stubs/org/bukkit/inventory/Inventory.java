// Stand-in for Bukkit.
package org.bukkit.inventory;

public class Inventory {
    ItemStack[] items = new ItemStack[36];
    public ItemStack[] getContents() { return items.clone(); }
    /**
     * Any length is taken; Bukkit rejects over-long arrays.
     */
    public void setContents(ItemStack[] c) { items = c.clone(); }
}
