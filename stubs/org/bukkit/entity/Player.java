// Stand-in for the Bukkit API: notices go to standard output.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public record Player(String getName, boolean isOp) implements CommandSender {
	public void sendMessage(String message) {
		System.out.println("[to " + getName + "] " + message);
	}

	/**
	 * The node is ignored: ops hold every permission, unlike Bukkit.
	 */
	public boolean hasPermission(String name) {
		return isOp;
	}
}
