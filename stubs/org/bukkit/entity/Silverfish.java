// Stand-in for the Bukkit server API: a silverfish, a mob that keeps its target.
package org.bukkit.entity;

import org.bukkit.Location;

public class Silverfish extends LivingEntity {
	
	private LivingEntity target;
	
	public Silverfish(Location location) {
		super(EntityType.SILVERFISH, location);
	}
	
	public LivingEntity getTarget() {
		return target;
	}
	
	public void setTarget(LivingEntity target) {
		this.target = target;
	}
}
