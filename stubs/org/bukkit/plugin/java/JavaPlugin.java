// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;

public class JavaPlugin
{
    public void onEnable() {}

    public File getDataFolder() { return new File("plugins", (String) Bukkit.description.get("name")); }

    public void saveResource(String name, boolean replace)
    {
        getDataFolder().mkdirs();
        try
        {
            // The replace flag is ignored: an existing file throws here, where Bukkit only logs a
            // warning.
            Files.copy(getClass().getResourceAsStream("/" + name), new File(getDataFolder(), name).toPath());
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }

    public Command getCommand(String name) { return (Command) ((Map<?, ?>) Bukkit.description.get("commands")).get(name); }
    public Bukkit getServer() { return new Bukkit(); }
}
