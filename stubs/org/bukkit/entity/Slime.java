// Stand-in for the Bukkit server API: a slime.
package org.bukkit.entity;

import org.bukkit.Location;

public class Slime extends LivingEntity {
	
	public Slime(Location location) {
		super(EntityType.SLIME, location);
	}
	
	public void setSize(int size) {
		tags.put("Size", size);
	}
}
