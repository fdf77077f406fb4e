/*
 * Teleports the player who runs it, if they have core.random, to a random spot in their own world.
 * The x and z values are drawn from ranges read from config on every call, so edits take effect
 * without a restart, and y is set just above the highest block there.
 */
package org.peldatec.mc.core.cmd;

import java.util.Random;

import org.peldatec.mc.core.Main;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * 
 * This command teleports a player to a random
 * place in their world, within the range set in
 * config.yml
 *
 */
public class RandomLoc implements CommandExecutor {
	
	private static Main plugin;
	private static Random random = new Random();
	
	public RandomLoc(Main plugin) {
		RandomLoc.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender instanceof Player) {
			Player p = (Player) sender;
			if (p.hasPermission("core.random")) {
				// Read the range from config
				int rangeX = plugin.getConfig().getInt("variables.random.x");
				int rangeZ = plugin.getConfig().getInt("variables.random.z");
				// nextInt(2r + 1) gives 0 to 2r, and subtracting r centres it: r = 2 gives one of
				// -2 to 2, and r = 0 always gives 0.
				int x = random.nextInt(rangeX * 2 + 1) - rangeX;
				int z = random.nextInt(rangeZ * 2 + 1) - rangeZ;
				World w = p.getWorld();
				// Adds 1 so the player stands on the highest block, not inside it.
				p.teleport(new Location(w, x, w.getHighestBlockYAt(x, z) + 1, z));
				p.sendMessage(ChatColor.YELLOW + "You have been teleported to a random location!");
			} else {
				p.sendMessage(ChatColor.RED + "Not enough permissions!");
			}
			
		} else {
			sender.sendMessage(ChatColor.RED + "You must be a player in order to use /random");
		}
		return false;
	}

}
