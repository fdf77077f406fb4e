/*
 * Toggles flight for the player who runs it: with core.fly the allow-flight flag is flipped and
 * the player is told its new state, without it they get a red refusal, and a sender that is not a
 * player, such as the console, is refused.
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
 * This command lets a player switch their own
 * flight on or off, so long as they have permission.
 *
 */
public class Fly implements CommandExecutor {
	
	private static Main plugin;
	
	public Fly(Main plugin) {
		Fly.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender instanceof Player) {
			Player p = (Player) sender;
			if (p.hasPermission("core.fly")) {
				// Flipping the current flag makes a second /fly undo the first.
				if (p.getAllowFlight()) {
					p.setAllowFlight(false);
					p.sendMessage(ChatColor.YELLOW + "You can no longer fly!");
				} else {
					p.setAllowFlight(true);
					p.sendMessage(ChatColor.YELLOW + "You can now fly!");
				}
			} else {
				p.sendMessage(ChatColor.RED + "Not enough permissions!");
			}
			
		} else {
			sender.sendMessage(ChatColor.RED + "You must be a player in order to use /fly");
		}
		return false;
	}

}
