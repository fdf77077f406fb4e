/*
 * Runs the MC-Core plugin inside StubServer and checks the printed output as if a user typed each
 * line. Every test starts from a deleted config file and a fresh server. run() feeds lines and
 * returns only their output, with colour codes stripped. restart() stops the old server before
 * starting a new one, so whatever was written to the config file carries over.
 */
package org.peldatec.mc.core;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.logging.Logger;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import stub.StubServer;

// MC-Core in the stand-in server, driven as a user types
class MainTest {

	private static final Path CONFIG = Paths.get("plugins", "MC-Core", "config.yml");
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private StubServer server;

	@BeforeEach
	void start() throws Exception {
		// Deleting first makes enabling write the default config, which the first test compares
		// byte for byte.
		Files.deleteIfExists(CONFIG);
		restart();
	}

	private void restart() throws Exception {
		if (server != null) {
			server.stop();
		}
		server = new StubServer(new PrintStream(out, true));
		server.start();
	}

	private String run(String... lines) {
		out.reset();
		for (String line : lines) {
			server.run(line);
		}
		// § plus the next character is a colour code, as ChatColor.toString builds, so removing
		// both leaves plain text.
		return out.toString().replaceAll("§.", "");
	}

	@Test
	void enablingWritesTheDefaultConfigAndDisablingLogs() throws Exception {
		assertEquals("variables:\n  random:\n    x: 100\n    z: 100\nmessages:\n  broadcastPrefix: '[Broadcast] '\n"
				+ "  joinMessage: '[+] %p has joined the game!'\n  leaveMessage: '[-] %p has left the game!'\n",
				new String(Files.readAllBytes(CONFIG), "UTF-8"));
		StringBuilder logged = new StringBuilder();
		// append never returns null, so the filter rejects every record: messages are recorded
		// here but not printed, and Logger.getLogger gives the same named logger JavaPlugin uses.
		Logger.getLogger("MC-Core").setFilter(record -> logged.append(record.getMessage()) == null);
		server.stop();
		assertEquals("Disabled MC-Core by Sam Carter", logged.toString());
	}

	@Test
	void spawnIsSetAndKeptAcrossARestart() throws Exception {
		// The split limit of 2 drops the first line, the join broadcast, and keeps the rest.
		assertEquals("[Steve] The spawn has not yet been set!\n", run("join Steve op", "Steve /spawn").split("\n", 2)[1]);
		String moved = run("Steve /random", "Steve /setspawn");
		restart();
		run("join Steve op");
		assertEquals(moved.split("\n")[0] + "\n[Steve] You have been teleported to spawn\n", run("Steve /spawn"));
	}

	@Test
	void healAndFeedYourselfAndOthers() {
		run("join Steve op", "join Alex");
		assertEquals("[Steve] You been healed!\nSteve's health is 20.0\nAlex's health is 20.0\n[Steve] You have healed Alex\n"
				+ "[Alex] You have been healed by Steve\n[Steve] The player Bob is not online!\n", run("Steve /heal", "Steve /heal alex", "Steve /heal Bob"));
		assertEquals("[Steve] You been fed!\nSteve's food level is 20\nAlex's food level is 20\n[Steve] You have fed Alex\n"
				+ "[Alex] You have been fed by Steve\n[Steve] The player Bob is not online!\n", run("Steve /feed", "Steve /feed Alex", "Steve /feed Bob"));
	}

	@Test
	void messagesOfBroadcastChatJoinAndLeave() {
		assertEquals("[Broadcast]  Hi all\n[CONSOLE] You need to type /broadcast <message>\n", run("/broadcast Hi all", "/broadcast"));
		assertEquals("[+] Steve has joined the game!\nSteve » hello\n[-] Steve has left the game!\n", run("join Steve", "Steve hello", "quit Steve"));
	}

	@Test
	void randomLandsOnTheGroundWithinTheConfiguredSquare() throws Exception {
		Files.write(CONFIG, "variables:\n  random:\n    x: 2\n    z: 0\n".getBytes("UTF-8"));
		restart();
		run("join Steve op");
		Set<String> places = new TreeSet<>();
		for (int i = 0; i < 100; i++) {
			// Keeps only the coordinates; the TreeSet drops repeats and sorts as strings, so -1.0
			// comes before -2.0.
			places.add(run("Steve /random").split("\n")[0].replace("Steve is teleported to world ", ""));
		}
		// With an x range of 2 and a z range of 0, each draw is one of five x values at z 0 and y
		// 64 + 1; a given value misses all 100 draws with chance 0.8^100, about 2e-10.
		assertEquals("[-1.0 65.0 0.0, -2.0 65.0 0.0, 0.0 65.0 0.0, 1.0 65.0 0.0, 2.0 65.0 0.0]", places.toString());
	}

	@Test
	void flySwitchesOnThenOff() {
		run("join Steve op");
		assertEquals("Steve may fly\n[Steve] You can now fly!\nSteve may not fly\n[Steve] You can no longer fly!\n", run("Steve /fly", "Steve /fly"));
	}

	@Test
	void playersWithoutPermissionAndTheConsoleAreRefused() {
		run("join Alex", "join Steve");
		for (String command : new String[] {"spawn", "setspawn", "random", "heal", "feed", "fly"}) {
			assertEquals("[Alex] Not enough permissions!\n[CONSOLE] You must be a player in order to use /" + command + "\n", run("Alex /" + command, "/" + command));
		}
		assertEquals("[Alex] Not enough permissions!\n[Alex] Not enough permissions!\n[Alex] Not enough permissions!\n", run("Alex /heal Steve", "Alex /feed Steve", "Alex /broadcast hi"));
	}

}
