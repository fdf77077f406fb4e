/*
 * Restyles public chat: every chat event gets a format that puts a grey » between the player's
 * name and the message.
 */
package org.peldatec.mc.core.listener;

import org.peldatec.mc.core.Main;
import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

/**
 * 
 * This listener provides custom chatting format.
 * 
 * Format is: 
 * > Player » chat_output_message
 *
 */
public class ChatEvent implements Listener {
	
	private static Main plugin;
	
	public ChatEvent(Main plugin) {
		ChatEvent.plugin = plugin;
	}
	
	@EventHandler
	public void onPlayerChat(AsyncPlayerChatEvent event) {
		
		// The first %s is filled with the sender's display name and the second with the message,
		// so a player saying hello appears as "name » hello", with the message in white.
		event.setFormat("%s" + ChatColor.GRAY + " » " + ChatColor.WHITE + "%s");
	}

}
