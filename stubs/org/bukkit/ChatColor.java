// Stand-in for Bukkit.
package org.bukkit;

public enum ChatColor {
    DARK_GRAY('8'), GREEN('a'), RESET('r'), AQUA('b'), GOLD('6'), RED('c'), DARK_AQUA('3'), BOLD('l'), GRAY('7'), ITALIC('o');

    final char code;
    ChatColor(char code) { this.code = code; }
    public String toString() { return "§" + code; }
    /**
     * Strips any character after §; Bukkit strips only colour codes.
     */
    public static String stripColor(String s) { return s.replaceAll("§.", ""); }
}
