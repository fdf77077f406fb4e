/*
 * Wires the plugin together when the server enables it: it logs a line, attaches each command
 * executor and both event listeners to this plugin instance, and then prepares the configuration
 * file. Every command and listener keeps a reference to this same instance so it can read and
 * write the shared configuration at run time. Executors only read the configuration when a command
 * or event fires, so registering them before the defaults are loaded is harmless.
 */
package org.peldatec.mc.core;

import org.peldatec.mc.core.cmd.Broadcast;
import org.peldatec.mc.core.cmd.Feed;
import org.peldatec.mc.core.cmd.Fly;
import org.peldatec.mc.core.cmd.Heal;
import org.peldatec.mc.core.cmd.RandomLoc;
import org.peldatec.mc.core.cmd.SetSpawn;
import org.peldatec.mc.core.cmd.Spawn;
import org.peldatec.mc.core.listener.ChatEvent;
import org.peldatec.mc.core.listener.JoinLeaveEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	public void onEnable() {
		getLogger().info("Enabled MC-Core by Sam Carter");
		
		// Register commands
		registerCommands();
		
		// Register events
		registerListeners();
		
		// Writes the configuration file first, then adds the default values and saves again. The
		// reload then rereads the file from disk, so the in-memory copy matches what was saved.
		saveConfig();
		loadConfig();
		reloadConfig();
	}
	
	public void onDisable() {
		getLogger().info("Disabled MC-Core by Sam Carter");
	}
	
	/**
	 * Register events such as PlayerEvents
	 */
	public void registerListeners() {
		getServer().getPluginManager().registerEvents(new ChatEvent(this), this);
		getServer().getPluginManager().registerEvents(new JoinLeaveEvent(this), this);
	}
	
	/**
	 * Register commands such as /spawn
	 */
	public void registerCommands() {
		// Each name must also be declared in the plugin's plugin.yml, or Bukkit's getCommand
		// returns null and setExecutor throws.
		this.getCommand("spawn").setExecutor(new Spawn(this));
		this.getCommand("setspawn").setExecutor(new SetSpawn(this));
		this.getCommand("random").setExecutor(new RandomLoc(this));
		this.getCommand("heal").setExecutor(new Heal(this));
		this.getCommand("broadcast").setExecutor(new Broadcast(this));
		this.getCommand("fly").setExecutor(new Fly(this));
		this.getCommand("feed").setExecutor(new Feed(this));		
	}
	
	/**
	 * Load the default configuration for this Plugin
	 */
	public void loadConfig() {		
		getConfig().addDefault("variables.random.x", 100);
		getConfig().addDefault("variables.random.z", 100);
		getConfig().addDefault("messages.broadcastPrefix", "[Broadcast] ");
		getConfig().addDefault("messages.joinMessage", "[+] %p has joined the game!");
		getConfig().addDefault("messages.leaveMessage", "[-] %p has left the game!");
		// With copyDefaults on, the next save writes any missing default keys into the file and
		// keeps values a server owner has already set.
		getConfig().options().copyDefaults(true);
		saveConfig();
	}

}
