// Stand-in for the Bukkit server API: one attribute of an entity, without modifiers.
package org.bukkit.attribute;

public class AttributeInstance {
	
	private double value;
	
	public AttributeInstance(double value) {
		this.value = value;
	}
	
	public double getValue() {
		return value;
	}
	
	public void setBaseValue(double value) {
		this.value = value;
	}
}
