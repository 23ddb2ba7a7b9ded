// Stand-in for the Bukkit server API: the base of a plug-in's main class.
package org.bukkit.plugin.java;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class JavaPlugin {
	
	private Server server;
	
	public Server getServer() {
		return server;
	}
	
	/** Called by the server once it has loaded the plug-in. */
	public void enable(Server server) {
		this.server = server;
		onEnable();
	}
	
	public void onEnable() {
	}
	
	/** Returns false to have the server send the command's usage. */
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
