/*
 * Cancels commands and chat messages from non-operator players when they match entries in the
 * config lists "BlockCMD" and "BlockMsg", then sends that player the configured notice lines. Both
 * handlers read the config on every event, so changes loaded by "/cblock reload" apply at once.
 * Notice lines replace %j% with the player's name and & with the section sign used for colour
 * codes.
 */
package com.zenmevik.fosadrink;

import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class BlockMessagesAndCMD extends JavaPlugin implements Listener {
	
	public void onEnable() {
		getConfig();
		// Writes the bundled config.yml only when no file exists yet, so edits on disk are kept.
		saveDefaultConfig();
		PluginManager pm = getServer().getPluginManager();
		// Registers this instance as the listener, so both handler methods receive their events.
		pm.registerEvents(this, this);
	}
	
	public void onDisable()
	{
		saveDefaultConfig();
	}
	
	@EventHandler
	public void blockcmd(PlayerCommandPreprocessEvent event)
	{
		Player p = event.getPlayer();
		List<String> cmds = this.getConfig().getStringList("BlockCMD");
		
		// Operators skip the filter entirely.
		if(p.isOp() == true)
		{
			return;
		}
		else
		{
			for(String c : cmds)
			{
				// The command text includes its leading slash, and the match is a prefix in any
				// case. The first matching entry cancels the command and sends the notice.
				if(event.getMessage().regionMatches(true, 0, c, 0, c.length()))
				{
					event.setCancelled(true);
					// Non-string entries in the notice list are ignored, and each string is sent
					// as its own line.
					for(Object msg : this.getConfig().getList("BlockCmdMessage"))
					{
						if(msg instanceof String == true)
						{
							String send = (String)msg;
							p.sendMessage(send.replaceAll("%j%", p.getName()).replace("&", "§"));
						}
					}
					return;
				}
			}
		}
	}
	
	@EventHandler
	public void blockmsg(AsyncPlayerChatEvent event)
	{
		Player p = event.getPlayer();
		List<String> msgs = this.getConfig().getStringList("BlockMsg");
		
		if(p.isOp() == true)
		{
			return;
		}
		else
		{
			for(String c : msgs)
			{
				// Matching is a case-sensitive substring test anywhere in the message. For
				// example, the entry "abc" blocks "xabcx" but not "ABC".
				if(event.getMessage().startsWith(c) || event.getMessage().contains(c))
				{
					event.setCancelled(true);
					for(Object msg : this.getConfig().getList("BlockMsgMessage"))
					{
						if(msg instanceof String == true)
						{
							String send = (String)msg;
							p.sendMessage(send.replaceAll("%j%", p.getName()).replace("&", "§"));
						}
					}
					return;
				}
			}
		}
	}
	
	@Override
	public boolean onCommand(CommandSender p,  Command command, String label, String[] args)
	{
				// Always returns true, so Bukkit never shows the usage text from plugin.yml.
				if(label.equalsIgnoreCase("cblock")){
					if(args.length == 0){
						p.sendMessage("§8[§ccBlocked§8] §cInvalid Arguments!");
						p.sendMessage("§8[§ccBlocked§8] §cUsage: /cblock help  §7 more help");
					}
					if(args.length == 1){
						if(args[0].equalsIgnoreCase("reload")){
							if(p.hasPermission("cblocked.reload")){
								// The handlers call getConfig on each event, so the reloaded lists
								// take effect on the next message.
								reloadConfig();
								saveDefaultConfig();
								p.sendMessage("§8[§ccBlocked§8] §aReload configuration success.");
							}
							else{
								p.sendMessage("§8[§ccBlocked§8] §cYou dont permissions.");
							}
						}
						if(args[0].equalsIgnoreCase("help")){
							p.sendMessage("          §9§lcBlocked");
							p.sendMessage("");
							if(p.hasPermission("cblocked.reload")){
								p.sendMessage("§c/cblock reload - §7reload configuration file");
							}
							p.sendMessage("§c/cblock help - §7more help");
							p.sendMessage("");
						}
					}
					// A single unrecognised argument gets no reply.
					if(args.length >= 2){
						p.sendMessage("§8[§ccBlocked§8] §cInvalid Arguments!");
						p.sendMessage("§8[§ccBlocked§8] §cUsage: /cblock help  §7 more help");
					}
				}
		return true;
	}

}
