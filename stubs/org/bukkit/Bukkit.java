// Stand-in for the Bukkit server, reading lines "<player>: <text>".
package org.bukkit;

import java.lang.reflect.Method;
import java.util.*;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.hover.content.Text;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit
{
    public static Map<?, ?> description;
    static Listener listener;

    public static void main(String[] operators) throws Exception
    {
        description = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
        ((Map) description.get("commands")).replaceAll((name, command) -> new Command((String) ((Map) command).get("usage")));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
        plugin.onEnable();
        Map<String, Player> players = new HashMap<>();
        for (Scanner console = new Scanner(System.in); console.hasNextLine();)
        {
            String[] input = console.nextLine().split(": ", 2);
            Player player = players.computeIfAbsent(input[0], name -> new Player(name, Arrays.asList(operators).contains(name)));
            String[] words = input[1].split(" ");
            String label = words[0].replace("/", "");
            Command command = plugin.getCommand(label);
            // When onCommand returns false the raw usage is sent, without Bukkit's replacement of
            // <command> by the label.
            if (!words[0].startsWith("/")) chat(new AsyncPlayerChatEvent(player, input[1]));
            else if (command == null) player.sendMessage("Unknown command");
            else if (!command.executor.onCommand(player, command, label, Arrays.copyOfRange(words, 1, words.length))) player.sendMessage(command.usage);
        }
    }

    static void chat(AsyncPlayerChatEvent event) throws Exception
    {
        for (EventPriority priority : EventPriority.values())
        {
            for (Method method : listener.getClass().getMethods())
            {
                EventHandler handler = method.getAnnotation(EventHandler.class);
                if (handler != null && handler.priority() == priority && !(handler.ignoreCancelled() && event.cancelled)) method.invoke(listener, event);
            }
        }
    }

    public static Bukkit spigot() { return new Bukkit(); }
    public Bukkit getPluginManager() { return this; }
    /**
     * Keeps only the last listener registered, where Bukkit keeps every one.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) { Bukkit.listener = listener; }

    public void broadcast(BaseComponent line)
    {
        // Prints the plain text, click value and hover text instead of sending the line to
        // players.
        System.out.println(line.toPlainText() + "\n  click: " + line.getClickEvent().getValue() + "\n  hover: "
            + BaseComponent.toPlainText((BaseComponent[]) ((Text) line.getHoverEvent().getContents().get(0)).getValue()));
    }
}
