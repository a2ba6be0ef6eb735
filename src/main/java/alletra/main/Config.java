/*
 * Loads a YAML file from the plugin's data folder and serves its strings either raw or with '&'
 * color codes translated. reload() replaces the whole in-memory configuration, so later lookups
 * see the file's current contents.
 */
package alletra.main;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Config
{
    File configFile;
    FileConfiguration config;

    public Config(Main plugin, String fileName)
    {
        this.configFile = new File(plugin.getDataFolder(), fileName + ".yml");
        if (!configFile.exists())
        {
            // Copies the bundled default out of the jar only when no file exists, so edits on disk
            // survive restarts.
            plugin.saveResource(fileName + ".yml", true);
        }
        this.reload();
    }

    public void reload()
    {
        this.config = YamlConfiguration.loadConfiguration(configFile);
    }

    public String getColorizedString(String path)
    {
        return colorize(getString(path));
    }

    public String colorize(String text)
    {
        return ChatColor.translateAlternateColorCodes('&', text);
    }

    public String getString(String path)
    {
        return config.getString(path);
    }
}
