// Stand-in for the Bukkit API: keeps one listener.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerEvent;

public class PluginManager {
	Listener listener;

	public void registerEvents(Listener listener, Object plugin) {
		this.listener = listener;
	}

	public boolean call(PlayerEvent event) throws Exception {
		// Unlike Bukkit, this ignores @EventHandler and matches only the exact event class.
		for (Method m : listener.getClass().getMethods())
			if (m.getParameterCount() == 1 && m.getParameterTypes()[0] == event.getClass())
				m.invoke(listener, event);
		return event.isCancelled();
	}
}
