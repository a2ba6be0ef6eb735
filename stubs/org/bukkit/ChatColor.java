// Stand-in for Bukkit's ChatColor.
package org.bukkit;

/**
 * Unlike Bukkit's ChatColor enum, defines no color constants.
 */
public class ChatColor
{
    public static String translateAlternateColorCodes(char altColorChar, String text)
    {
        return net.md_5.bungee.api.ChatColor.translateAlternateColorCodes(altColorChar, text);
    }
}
