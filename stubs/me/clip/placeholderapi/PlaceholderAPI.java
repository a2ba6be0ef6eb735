// Stand-in for PlaceholderAPI with no expansions installed.
package me.clip.placeholderapi;

import org.bukkit.entity.Player;

public class PlaceholderAPI
{
    public static String setPlaceholders(Player player, String text)
    {
        return text;
    }
}
