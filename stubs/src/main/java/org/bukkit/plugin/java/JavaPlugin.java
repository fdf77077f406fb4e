// Bukkit API stand-in
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import java.util.logging.Logger;

import org.bukkit.*;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {

	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final Logger logger;
	private final File configFile;
	private FileConfiguration config;

	public JavaPlugin() {
		// Bukkit requires its plugin class loader; this reads plugin.yml itself.
		Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		String name = (String) description.get("name");
		logger = Logger.getLogger(name);
		configFile = new File("plugins/" + name + "/config.yml");
		for (String command : ((Map<String, Object>) description.get("commands")).keySet()) {
			commands.put(command, new PluginCommand());
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Logger getLogger() {
		return logger;
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void saveConfig() {
		try {
			configFile.getParentFile().mkdirs();
			Files.write(configFile.toPath(), getConfig().saveToString().getBytes("UTF-8"));
		} catch (IOException e) {
			// Bukkit logs this instead of throwing.
			throw new UncheckedIOException(e);
		}
	}

	public void reloadConfig() {
		// No default config.yml from the jar is set, unlike Bukkit.
		config = new FileConfiguration();
		try {
			if (configFile.exists()) {
				config.loadFromString(new String(Files.readAllBytes(configFile.toPath()), "UTF-8"));
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

}
