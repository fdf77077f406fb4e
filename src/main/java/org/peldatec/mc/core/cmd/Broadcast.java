/*
 * Handles /broadcast for senders holding core.broadcast. It joins every argument into one line and
 * sends it to all players, after a configurable prefix whose & colour codes are translated. With
 * no arguments, the sender gets a usage hint instead.
 */
package org.peldatec.mc.core.cmd;

import org.peldatec.mc.core.Main;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Broadcast implements CommandExecutor {
	
	/**
	 * Static, so every Broadcast instance shares the most recently passed plugin.
	 */
	private static Main plugin;
	
	public Broadcast(Main plugin)
	{
		Broadcast.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		
		// Check if sender has permisssions.
		if (sender.hasPermission("core.broadcast")) {
			
			if (args.length == 0)
			{
				sender.sendMessage(ChatColor.RED + "You need to type /broadcast <message>");
			}
			
			if (args.length > 0)
			{
				String fullText = "";
				// Joins the arguments with single spaces, so the arguments "hello" and "world"
				// become "hello world".
				for (String arg : args)
				{
					if (fullText != "")
					{
						fullText += " ";
					}
					fullText += arg;
				}
				String prefixRaw = plugin.getConfig().getString("messages.broadcastPrefix");
				// Config messages support colour
				String prefix = ChatColor.translateAlternateColorCodes('&', prefixRaw);
				Bukkit.getServer().broadcastMessage(prefix + " " + fullText);
				
				
				return false;
			}
			
		} else {
			sender.sendMessage(ChatColor.RED + "Not enough permissions!");
		}
		
		return false;
	}

}
