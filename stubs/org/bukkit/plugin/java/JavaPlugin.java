// Stand-in for the Bukkit API's plug-in base, and the server's console start.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.bukkit.Server;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.player.*;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
	public static class Config extends HashMap<String, List<String>> {
		public List<String> getStringList(String key) {
			// A missing key gives null here, while Bukkit's getStringList gives an empty list.
			return get(key);
		}

		public List<?> getList(String key) {
			return get(key);
		}
	}

	public File configFile;
	Config config;
	Server server = new Server();

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public Server getServer() {
		return server;
	}

	public Config getConfig() {
		if (config == null)
			reloadConfig();
		return config;
	}

	public void reloadConfig() {
		// Bukkit also sets the jar's config as defaults, but here that copy is read only when the
		// file is missing.
		try (InputStream in = configFile.exists() ? new FileInputStream(configFile) : getClass().getResourceAsStream("/config.yml")) {
			config = new Yaml().loadAs(in, Config.class);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void saveDefaultConfig() {
		try {
			configFile.getParentFile().mkdirs();
			if (!configFile.exists())
				Files.copy(getClass().getResourceAsStream("/config.yml"), configFile.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static void main(String[] args) throws Exception {
		Map<String, String> yml = new Yaml().load(JavaPlugin.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(yml.get("main")).getConstructor().newInstance();
		plugin.configFile = new File(args[0], yml.get("name") + "/config.yml");
		plugin.onEnable();
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			String[] line = in.nextLine().split(" ", 2);
			boolean command = line[1].startsWith("/");
			PlayerEvent event = command ? new PlayerCommandPreprocessEvent() : new AsyncPlayerChatEvent();
			event.player = new Player(line[0], List.of(args).lastIndexOf(line[0]) > 0);
			event.message = line[1];
			if (plugin.server.call(event))
				continue;
			System.out.println("<" + line[0] + "> " + line[1]);
			if (command) {
				String[] words = line[1].substring(1).split(" ");
				plugin.onCommand(event.player, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length));
			}
		}
		plugin.onDisable();
	}
}
