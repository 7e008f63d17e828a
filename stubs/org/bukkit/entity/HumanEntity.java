// Stand-in for Bukkit.
package org.bukkit.entity;

public class HumanEntity extends Entity {
}
