// Bukkit API stand-in
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {
	RED('c'), YELLOW('e'), GRAY('7'), WHITE('f');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}

	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		// Leaves the code's case; Bukkit lowercases it.
		return textToTranslate.replaceAll(Pattern.quote(String.valueOf(altColorChar)) + "(?=[0-9a-fk-orA-FK-OR])", "\u00A7");
	}

}
