// Stand-in for Bukkit's Player: an operator has every permission.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender
{
    final String name;
    final boolean operator;

    public Player(String name, boolean operator) { this.name = name; this.operator = operator; }
    public String getName() { return name; }
    /**
     * Non-operators lack even permissions Bukkit grants everyone by default.
     */
    public boolean hasPermission(String permission) { return operator; }
    public void sendMessage(String message) { System.out.println("[to " + name + "] " + message); }
}
