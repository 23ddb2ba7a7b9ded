// Stand-in for the Bukkit server API: the kinds of entity that the plug-in and the console make.
package org.bukkit.entity;

public enum EntityType {
	SLIME, SILVERFISH, FALLING_BLOCK, PLAYER
}
