// Bukkit API stand-in
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class AsyncPlayerChatEvent extends PlayerEvent {

	private String format = "<%1$s> %2$s";

	public AsyncPlayerChatEvent(Player who) {
		super(who);
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		// Unchecked here; Bukkit validates it.
		this.format = format;
	}

}
