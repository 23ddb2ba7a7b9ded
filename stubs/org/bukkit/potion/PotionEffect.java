// Stand-in for the Bukkit server API: a potion effect on a living entity.
package org.bukkit.potion;

public record PotionEffect(PotionEffectType type, int duration, int amplifier, boolean ambient, boolean particles) {
	
	@Override
	public String toString() {
		return type + " " + amplifier;
	}
}
