// Stand-in for the Bukkit server API: the potion effects that the plug-in gives.
package org.bukkit.potion;

public enum PotionEffectType {
	INVISIBILITY, SLOW_FALLING, DAMAGE_RESISTANCE, SPEED, JUMP
}
