// Stand-in for Bukkit.
package org.bukkit.attribute;

/**
 * Keeps no modifiers, unlike Bukkit's.
 */
public class AttributeInstance {
    double base = 20;
    public double getBaseValue() { return base; }
    public void setBaseValue(double v) { base = v; }
}
