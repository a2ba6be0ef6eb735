// Stand-in for Bukkit's YamlConfiguration.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration
{
    public static FileConfiguration loadConfiguration(File file)
    {
        try
        {
            Map<String, Object> values = new Yaml().load(new FileInputStream(file));
            return path -> Objects.toString(values.get(path), null);
        }
        catch (IOException e)
        {
            // Bukkit logs load errors and returns an empty configuration; this throws.
            throw new UncheckedIOException(e);
        }
    }
}
