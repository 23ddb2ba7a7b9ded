// Stand-in for the Bukkit server API: a task that the server's tick scheduler runs.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
	
	private boolean cancelled;
	
	public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
		plugin.getServer().schedule(this, delay, period);
	}
	
	public void runTaskLater(JavaPlugin plugin, long delay) {
		plugin.getServer().schedule(this, delay, 0);
	}
	
	public void cancel() {
		cancelled = true;
	}
	
	public boolean isCancelled() {
		return cancelled;
	}
}
