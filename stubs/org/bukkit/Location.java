// Stand-in for the Bukkit server API: a point in a world and the direction it faces (yaw 0 looks to +z).
package org.bukkit;

import org.bukkit.block.Block;

public record Location(World world, double x, double y, double z, float yaw, float pitch) {
	
	public Location(World world, double x, double y, double z) {
		this(world, x, y, z, 0, 0);
	}
	
	public World getWorld() {
		return world;
	}
	
	public int getBlockX() {
		return (int) Math.floor(x);
	}
	
	public int getBlockY() {
		return (int) Math.floor(y);
	}
	
	public int getBlockZ() {
		return (int) Math.floor(z);
	}
	
	public Block getBlock() {
		return world.getBlockAt(getBlockX(), getBlockY(), getBlockZ());
	}
	
	/** The block position, as the console prints it. */
	@Override
	public String toString() {
		return getBlockX() + " " + getBlockY() + " " + getBlockZ();
	}
}
