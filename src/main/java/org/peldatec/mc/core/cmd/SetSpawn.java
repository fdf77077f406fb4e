/*
 * Handles /setspawn for players holding core.setspawn. It records the player's world name and x, y
 * and z under variables.spawn, then saves and reloads the configuration, so /spawn can read the
 * point back. Senders that are not players, or that lack the permission, get an error message and
 * nothing is written.
 */
package org.peldatec.mc.core.cmd;

import org.peldatec.mc.core.Main;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * 
 * This command sets the location (x,y,z) and set
 * world into data/config.yml
 *
 */
public class SetSpawn implements CommandExecutor {
	
	private static Main plugin;
	
	public SetSpawn(Main plugin) {
		SetSpawn.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender instanceof Player) {
			Player p = (Player) sender;
			// Save details to config
			if (p.hasPermission("core.setspawn")) {
				// Save 3D coordinates
				plugin.getConfig().set("variables.spawn.world", p.getLocation().getWorld()	.getName());
				// The coordinates are stored as exact doubles, so the spawn keeps the player's
				// position within a block. A player at 10.5, 64, -3.2 stores those values
				// unchanged.
				plugin.getConfig().set("variables.spawn.x", 	p.getLocation().getX());
				plugin.getConfig().set("variables.spawn.y", 	p.getLocation().getY());
				plugin.getConfig().set("variables.spawn.z", 	p.getLocation().getZ());
				// Saving persists the spawn across restarts, and the reload refreshes the cached
				// configuration from the file that was just written.
				plugin.saveConfig();
				plugin.reloadConfig();
				p.sendMessage(ChatColor.YELLOW + "You have set the spawn location to your current position!");
			} else {
				p.sendMessage(ChatColor.RED + "Not enough permissions!");
			}
			
		} else {
			sender.sendMessage(ChatColor.RED + "You must be a player in order to use /setspawn");
		}
		// Every path returns false, including a successful set.
		return false;
	}

}
