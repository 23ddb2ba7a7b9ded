// Stand-in for the Bukkit server API: a stack of items of one type.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {
	
	private final Material type;
	private int amount = 1;
	
	public ItemStack(Material type) {
		this.type = type;
	}
	
	public void setAmount(int amount) {
		this.amount = amount;
	}
	
	@Override
	public String toString() {
		return amount + " " + type;
	}
}
