// Stand-in for a Bukkit server, run from the console (README.md).
package stub;

import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StubServer implements Server, PluginManager, World {

	private final PrintStream out;
	private final Sender console = new Sender("CONSOLE", true);
	private final Map<String, StubPlayer> players = new LinkedHashMap<>();
	private final List<Listener> listeners = new ArrayList<>();
	private JavaPlugin plugin;

	public StubServer(PrintStream out) {
		this.out = out;
	}

	public static void main(String[] args) throws Exception {
		StubServer server = new StubServer(System.out);
		server.start();
		Scanner in = new Scanner(System.in);
		for (String line; in.hasNextLine() && !(line = in.nextLine()).equals("stop");) {
			server.run(line);
		}
		server.stop();
	}

	public void start() throws Exception {
		Bukkit.setServer(this);
		Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}

	public void stop() {
		plugin.onDisable();
	}

	public void run(String line) {
		String[] words = line.split(" ", 2);
		String rest = words.length > 1 ? words[1] : "";
		StubPlayer player = players.get(words[0]);
		if (line.startsWith("/")) {
			command(console, line.substring(1));
		} else if (words[0].equals("join")) {
			player = new StubPlayer(rest.replace(" op", ""), rest.endsWith(" op"));
			players.put(player.getName(), player);
			PlayerJoinEvent event = fire(new PlayerJoinEvent(player, player.getName() + " joined the game"));
			if (event.getJoinMessage() != null) {
				broadcastMessage(event.getJoinMessage());
			}
		} else if (words[0].equals("quit") && players.containsKey(rest)) {
			PlayerQuitEvent event = fire(new PlayerQuitEvent(players.remove(rest), rest + " left the game"));
			if (event.getQuitMessage() != null) {
				broadcastMessage(event.getQuitMessage());
			}
		} else if (player == null) {
			out.println("No player " + words[0] + " is online");
		} else if (rest.startsWith("/")) {
			command(player, rest.substring(1));
		} else {
			// Chat events run on the calling thread here; Bukkit fires player chat asynchronously.
			out.println(String.format(fire(new AsyncPlayerChatEvent(player)).getFormat(), player.getName(), rest));
		}
	}

	private void command(CommandSender sender, String line) {
		String[] words = line.split(" ");
		PluginCommand command = plugin.getCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command: /" + words[0]);
		} else {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	private <T> T fire(T event) {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				// Only public methods are scanned; Bukkit also finds non-public handlers and calls
				// them in priority order.
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(listener, event);
					} catch (ReflectiveOperationException e) {
						throw new IllegalStateException(e);
					}
				}
			}
		}
		return event;
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.add(listener);
	}

	public PluginManager getPluginManager() {
		return this;
	}

	public World getWorld(String name) {
		return getName().equals(name) ? this : null;
	}

	// Its one world, flat at y 64
	public String getName() {
		return "world";
	}

	public int getHighestBlockYAt(int x, int z) {
		return 64;
	}

	public Collection<? extends Player> getOnlinePlayers() {
		return players.values();
	}

	public int broadcastMessage(String message) {
		// Prints it once; Bukkit sends it to every player and the console.
		out.println(message);
		return players.size();
	}

	// The console, or a player; ops have every permission
	private class Sender implements CommandSender {

		private final String name;
		private final boolean op;

		Sender(String name, boolean op) {
			this.name = name;
			this.op = op;
		}

		public String getName() {
			return name;
		}

		public void sendMessage(String message) {
			out.println("[" + name + "] " + message);
		}

		public boolean hasPermission(String permission) {
			// Non-ops get no permission, even one Bukkit grants everyone by default.
			return op;
		}

	}

	private class StubPlayer extends Sender implements Player {

		private Location location = new Location(StubServer.this, 0, getHighestBlockYAt(0, 0) + 1, 0);
		private boolean allowFlight;

		StubPlayer(String name, boolean op) {
			super(name, op);
		}

		public Location getLocation() {
			return location;
		}

		public World getWorld() {
			return location.getWorld();
		}

		public boolean teleport(Location location) {
			this.location = location;
			out.println(getName() + " is teleported to " + location.getWorld().getName() + " " + location.getX() + " " + location.getY() + " " + location.getZ());
			return true;
		}

		/**
		 * Only prints, with no stored value or range check; Bukkit rejects health below 0 or above
		 * the maximum.
		 */
		public void setHealth(double health) {
			out.println(getName() + "'s health is " + health);
		}

		/**
		 * Also only prints; Bukkit stores the level.
		 */
		public void setFoodLevel(int value) {
			out.println(getName() + "'s food level is " + value);
		}

		public boolean getAllowFlight() {
			return allowFlight;
		}

		public void setAllowFlight(boolean flight) {
			allowFlight = flight;
			out.println(getName() + (flight ? " may fly" : " may not fly"));
		}

	}

}
