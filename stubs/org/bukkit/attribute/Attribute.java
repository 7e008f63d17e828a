// Stand-in for Bukkit.
package org.bukkit.attribute;

public enum Attribute { GENERIC_MAX_HEALTH }
