/*
 * Replaces the server's default join and quit lines with messages taken from the configuration.
 * Each message has %p swapped for the player's name and its & colour codes translated, and is then
 * broadcast to everyone.
 */
package org.peldatec.mc.core.listener;

import org.peldatec.mc.core.Main;
import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class JoinLeaveEvent implements Listener {
	
	private static Main plugin;
	
	public JoinLeaveEvent(Main plugin) {
		JoinLeaveEvent.plugin = plugin;
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent event) {
		// replaceAll treats "%p" as a regular expression. It has no special characters, so every
		// literal %p is replaced, for example "[+] %p has joined the game!" becomes "[+] name has
		// joined the game!".
		String messageRaw =  plugin.getConfig().getString("messages.joinMessage").replaceAll("%p", event.getPlayer().getName());
		String message = ChatColor.translateAlternateColorCodes('&', messageRaw);
		// Clearing the built-in join message stops players from seeing both it and the custom
		// broadcast.
		event.setJoinMessage(null);
		plugin.getServer().broadcastMessage(message);
	}
	
	@EventHandler
	public void onLeave(PlayerQuitEvent event) {
		String messageRaw =  plugin.getConfig().getString("messages.leaveMessage").replaceAll("%p", event.getPlayer().getName());
		String message = ChatColor.translateAlternateColorCodes('&', messageRaw);
		// Likewise clears the built-in quit message, so only the configured line is shown.
		event.setQuitMessage(null);
		plugin.getServer().broadcastMessage(message);

	}

}
