// Stand-in for the Bukkit server API: what a living entity wears.
package org.bukkit.inventory;

public interface EntityEquipment {
	void setHelmet(ItemStack helmet);
}
