// Stand-in for the Bukkit server API: a player, who is online while in the world and hears sounds as printed lines.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Sound;

public class Player extends LivingEntity {
	
	public Player(String name, Location location) {
		super(EntityType.PLAYER, location);
		setCustomName(name);
	}
	
	public boolean isOnline() {
		return getWorld().entities.contains(this);
	}
	
	public void playSound(Location location, Sound sound, float volume, float pitch) {
		getServer().out.println("sound " + sound + " for " + getName() + " at " + location);
	}
}
