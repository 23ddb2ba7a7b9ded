// Stand-in for the Bukkit server API: the sounds that the plug-in plays.
package org.bukkit;

public enum Sound {
	ITEM_HOE_TILL, ENTITY_ELDER_GUARDIAN_CURSE
}
