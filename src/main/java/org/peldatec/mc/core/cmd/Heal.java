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
 * Heal.java contains command execution of /heal
 * 
 * This command allows players to heal themselves
 * or other players. We can give permissions to only
 * allow medics to heal themselves/other players, or
 * we can let anyone heal themselves. It's our choice
 * completely!
 * 
 *
 */
public class Heal implements CommandExecutor {
	
	private static Main plugin;
	
	public Heal(Main plugin)
	{
		Heal.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender instanceof Player)
		{
			Player p = (Player) sender;
			
			if (args.length == 0)
			{
				if (p.hasPermission("core.heal.self"))
				{
					p.sendMessage(ChatColor.YELLOW + "You been healed!");
					// Bukkit rejects health above the player's maximum, so this assumes the
					// maximum health is at least 20.
					p.setHealth(20.0D); // This fills the health bar
					
					return false;
				} else {
					p.sendMessage(ChatColor.RED + "Not enough permissions!");
					return false;
				}
			} else if (args.length >= 1){
				// Get players, make sure this player is online and heal them
				if (p.hasPermission("core.heal.others"))
				{
					boolean found = false;
					// The match ignores case, and the loop keeps going after a match, so every
					// online player whose name matches is healed.
					for (Player pl : Bukkit.getOnlinePlayers())
					{
						if (pl.getName().equalsIgnoreCase(args[0]))
						{
							found = true;
							pl.setHealth(20.0D);
							p.sendMessage(ChatColor.YELLOW + "You have healed " + pl.getName());
							pl.sendMessage(ChatColor.YELLOW + "You have been healed by " + p.getName());
						}
					}
					if (!found)
					{
						p.sendMessage(ChatColor.RED + "The player " + args[0] + " is not online!");
					}
					return false;
				} else {
					// messages.notEnoughPermissions is not among the defaults in loadConfig, so
					// the built-in text is shown unless the key is added to the config by hand.
					p.sendMessage(ChatColor.RED + plugin.getConfig().getString("messages.notEnoughPermissions", "Not enough permissions!"));
				}
			} else {
				p.sendMessage(ChatColor.RED + "Try /heal to heal you, or /heal <player> to heal others!");
				return false;
			}
			
			return false;
		} else {
			sender.sendMessage(ChatColor.RED + "You must be a player in order to use /heal");
			return false;
		}
	}

}
