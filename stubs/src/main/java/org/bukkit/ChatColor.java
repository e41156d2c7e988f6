// Stand-in for Bukkit's chat colours.
package org.bukkit;

public enum ChatColor {
    /**
     * Bukkit has many more colours and formats.
     */
    WHITE('f'), GOLD('6'), RED('c'), GREEN('a');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
