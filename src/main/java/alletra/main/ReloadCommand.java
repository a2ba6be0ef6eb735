/*
 * Rereads the plugin configuration when the first argument is exactly "reload", then confirms in
 * green; no argument or any other first argument returns false, so Bukkit shows the usage.
 */
package alletra.main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class ReloadCommand implements CommandExecutor
{
    Main plugin;

    public ReloadCommand(Main plugin)
    {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
    {
        if (args.length == 0 || !args[0].equals("reload")) return false;
        plugin.getConfiguration().reload();
        sender.sendMessage("§aReloaded.");
        return true;
    }
}
