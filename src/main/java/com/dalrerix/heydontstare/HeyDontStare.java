package com.dalrerix.heydontstare;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plug-in's main class: watches each joining player, and turns that on or off with /heydontstare on|off.
 */
public class HeyDontStare extends JavaPlugin{
	
	@Override
	public void onEnable() {
		getServer().getPluginManager().registerEvents(new OnJoin(this), this);
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if(args.length!=1 || !(args[0].equals("on") || args[0].equals("off"))) {return false;}
		OnJoin.active(args[0].equals("on"));
		sender.sendMessage("HeyDontStare is now "+args[0]+".");
		return true;
	}
	
}
