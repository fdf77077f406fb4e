package org.peldatec.mc.core.cmd;

import org.peldatec.mc.core.Main;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * 
 * This class provides the /feed command. It allows
 * us to either feed a player themselves, or fee
 * other players, so long as we have permission.
 *
 */
public class Feed implements CommandExecutor {
	
	/**
	 * /feed feeds the sender when given no arguments. With one or more arguments it feeds the
	 * online player named by args[0], and further arguments are ignored.
	 */
	private static Main plugin;
	
	public Feed(Main plugin)
	{
		Feed.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender instanceof Player)
		{
			Player p = (Player) sender;
			
			if (args.length == 0)
			{
				if (p.hasPermission("core.feed.self"))
				{
					p.sendMessage(ChatColor.YELLOW + "You been fed!");
					p.setFoodLevel(20); // This fills the hunger bar (20 full bar)
					
					return false;
				} else {
					p.sendMessage(ChatColor.RED + "Not enough permissions!");
					return false;
				}
			} else if (args.length >= 1){
				// Get players, make sure this player is online and feed them
				if (p.hasPermission("core.feed.others"))
				{
					boolean found = false;
					// The name match ignores case. The loop does not stop at the first hit, so
					// every online player whose name matches is fed.
					for (Player pl : Bukkit.getOnlinePlayers())
					{
						if (pl.getName().equalsIgnoreCase(args[0]))
						{
							found = true;
							// 20 is a full hunger bar. Only the food level changes; saturation is
							// left as it is.
							pl.setFoodLevel(20);
							p.sendMessage(ChatColor.YELLOW + "You have fed " + pl.getName());
							pl.sendMessage(ChatColor.YELLOW + "You have been fed by " + p.getName());
						}
					}
					if (!found)
					{
						p.sendMessage(ChatColor.RED + "The player " + args[0] + " is not online!");
					}
					return false;
				} else {
					p.sendMessage(ChatColor.RED + "Not enough permissions!");
				}
			} else {
				p.sendMessage(ChatColor.RED + "Try /feed to heal you, or /feed <player> to feed others!");
				return false;
			}
			
			// This is reached when the sender lacks core.feed.others.
			return false;
		} else {
			sender.sendMessage(ChatColor.RED + "You must be a player in order to use /feed");
			return false;
		}
	}

}
