// Stand-in for the Bukkit server API: the attributes that the plug-in sets.
package org.bukkit.attribute;

public enum Attribute {
	GENERIC_MAX_HEALTH, GENERIC_FOLLOW_RANGE, GENERIC_ATTACK_DAMAGE
}
