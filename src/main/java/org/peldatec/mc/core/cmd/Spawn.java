/*
 * Handles /spawn for players holding core.spawn. It reads the world name and coordinates that
 * /setspawn stored under variables.spawn and teleports the player there. If that section does not
 * exist yet, the player is told that no spawn has been set.
 */
package org.peldatec.mc.core.cmd;

import org.peldatec.mc.core.Main;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * 
 * On construction, save a static reference @plugin
 * so the command can read the spawn location from
 * the plugin's config.
 *
 */
public class Spawn implements CommandExecutor {
	
	private static Main plugin;
	
	public Spawn(Main plugin) {
		Spawn.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender instanceof Player)
		{
			Player p = (Player) sender;
			if (!(p.hasPermission("core.spawn")))
			{
				sender.sendMessage(ChatColor.RED + "Not enough permissions!");
				return false;
			} else {
				// The section only exists after /setspawn has run at least once, so a null result
				// marks a server where no spawn has been set.
				if (plugin.getConfig().getConfigurationSection("variables.spawn") == null)
				{
					p.sendMessage(ChatColor.RED + "The spawn has not yet been set!");
					// This path returns true, while the others return false. In Bukkit, a false
					// return makes the server also show the command's usage text.
					return true;
				} else {
					// Load config settings
					World w = Bukkit.getServer().getWorld(plugin.getConfig().getString("variables.spawn.world"));
					
					// Bukkit's getDouble gives 0.0 for a missing key, so a partly written section
					// falls back to coordinate 0 on that axis.
					double x = plugin.getConfig().getDouble("variables.spawn.x");
					double y = plugin.getConfig().getDouble("variables.spawn.y");
					double z = plugin.getConfig().getDouble("variables.spawn.z");
					
					p.teleport(new Location(w, x, y, z));
					p.sendMessage(ChatColor.YELLOW + "You have been teleported to spawn");	
				}
			}
			
		} else {
			sender.sendMessage(ChatColor.RED + "You must be a player in order to use /spawn");
		}
		return false;
	}

}
