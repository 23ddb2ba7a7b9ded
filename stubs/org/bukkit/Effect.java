// Stand-in for the Bukkit server API: the effects that the plug-in plays.
package org.bukkit;

public enum Effect {
	SMOKE
}
