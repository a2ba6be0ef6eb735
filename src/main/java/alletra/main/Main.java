/*
 * Listens to asynchronous chat twice. One handler enforces a per-player cooldown and cancels
 * messages sent too soon. The monitor-priority handler rebuilds each surviving message as a
 * clickable, hoverable component filled with PlaceholderAPI values from config, cancels the normal
 * message and broadcasts its own. Both handlers depend on the Config that onEnable creates.
 */
package alletra.main;

import java.util.WeakHashMap;

import me.clip.placeholderapi.PlaceholderAPI;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener
{
	Config config;	
	
    @Override
    public void onEnable()
    {
    	config = new Config(this, "config");
    	getCommand("alletra").setExecutor(new ReloadCommand(this));
    	
        getServer().getPluginManager().registerEvents(this, this);
    }
    
    public Config getConfiguration()
    {
        return this.config;
    }
    
    /**
     * MONITOR runs after the default-priority cooldown handler, and ignoreCancelled skips events
     * that handler cancelled, so throttled messages are never broadcast.
     */
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onPlayerChatBroadcast(AsyncPlayerChatEvent event)
    {
    	// tu zaczyna sie PlaceholderAPI
    	String placeholder1 = config.getColorizedString("alleTra-3");
		String placeholder1czat = PlaceholderAPI.setPlaceholders(event.getPlayer(), placeholder1);
		String placeholder2 = config.getColorizedString("alleTra-2");
		String placeholder2czat = PlaceholderAPI.setPlaceholders(event.getPlayer(), placeholder2);
		String zabicia = config.getColorizedString("placeholderHover-1");
		String zabiciaczat = PlaceholderAPI.setPlaceholders(event.getPlayer(), zabicia);
		String smierci = config.getColorizedString("placeholderHover-2");
		String smierciczat = PlaceholderAPI.setPlaceholders(event.getPlayer(), smierci);
		String ranga = config.getColorizedString("alleTra-1");
		String alleTra = PlaceholderAPI.setPlaceholders(event.getPlayer(), ranga);
		String money = config.getColorizedString("placeholderHover-3");
		String moneyczat = PlaceholderAPI.setPlaceholders(event.getPlayer(), money);
		String pracal = config.getColorizedString("placeholderHover-4");
		String pracalvl = PlaceholderAPI.setPlaceholders(event.getPlayer(), pracal);
    	
        // The prefix order is alleTra-3, -2, -1, then the name and the message.
        TextComponent message = new TextComponent(placeholder1czat + placeholder2czat + alleTra + " " + event.getPlayer().getName() + ": " + event.getMessage()); //dalsza czesc wiadomosci

        // Clicking places the configured command, the sender's name and a trailing space in the
        // clicker's chat input, ready for further arguments.
        message.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, getConfiguration().getColorizedString("suggest-command") + " " + event.getPlayer().getName() + " "));

        String tab = "      ";
        String separator = "\n";
        // The first tooltip line is indented by six spaces and shows the alleTra-1 prefix with the
        // name. It is followed by the placeholderHover-3, -1, -2 and -4 values and then
        // message-hover, each on its own line.
        String tooltip = 
        		tab + "§7▶ " + alleTra + event.getPlayer().getName() + " §7◀" + separator +
        		moneyczat + separator + 
        		zabiciaczat + separator + 
        		smierciczat + separator + 
        		pracalvl + separator + " " +   
        		getConfiguration().getColorizedString("message-hover");
        message.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(tooltip).create()));

        // Suppresses the server's own chat line so the text appears once, as the component below.
        event.setCancelled(true);

        Bukkit.spigot().broadcast(message);
    }
    	
    /**
     * Holds the last accepted chat time in milliseconds for each player. Weak keys let an entry
     * drop once its Player is no longer referenced elsewhere.
     */
    private WeakHashMap<Player, Long> times = new WeakHashMap<>();
    /**
     * Synchronized because chat events arrive on async threads and WeakHashMap is not thread-safe.
     */
    @EventHandler
    public synchronized void onPlayerChat(AsyncPlayerChatEvent event) {
        Player player = event.getPlayer();

        if (player.hasPermission("aplaceholderchat.nolimit")) return;
        
        long currentTime = System.currentTimeMillis();

        if (times.containsKey(player)) {
            // Each limitTime unit is 500 ms. With limitTime 4 the window is 2000 ms: a message
            // 1500 ms after the last accepted one is cancelled, while one 2001 ms after it passes
            // and resets the time. Rejected messages leave the time unchanged.
            if (times.get(player) < currentTime - (500 * Integer.parseInt(config.getColorizedString("limitTime")))) {
                times.put(player, currentTime);
            } else {
                event.setCancelled(true);
                player.sendMessage(config.getColorizedString("limitMessage"));
            }
        } else {
            // A player's first message is always allowed and starts the window.
            times.put(player, currentTime);
        }
    }
}
