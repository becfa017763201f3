// Stand-in for the Bukkit server.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public class Server extends PluginManager {
	/**
	 * Returns the server itself, unlike Bukkit.
	 */
	public PluginManager getPluginManager() {
		return this;
	}
}
