// Stand-in for the Bukkit 1.8 API: the chat formatting codes that the plug-in uses.
package org.bukkit;

public enum ChatColor {
    DARK_BLUE('1'), DARK_AQUA('3'), DARK_RED('4'), DARK_PURPLE('5'), GOLD('6'), GREEN('a'), AQUA('b'), RED('c'),
    WHITE('f'), BOLD('l'), ITALIC('o');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "§" + code;
    }
}
