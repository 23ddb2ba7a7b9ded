// Stand-in for the Bukkit server API: a block's place, whose type is read from the world each time.
package org.bukkit.block;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.data.BlockData;

public record Block(World world, int x, int y, int z) {
	
	public Material getType() {
		return world.blocks.getOrDefault(List.of(x, y, z), Material.AIR);
	}
	
	public void setType(Material type) {
		world.blocks.put(List.of(x, y, z), type);
	}
	
	public Location getLocation() {
		return new Location(world, x, y, z);
	}
	
	public BlockData getBlockData() {
		return new BlockData(getType());
	}
	
	@Override
	public String toString() {
		return "Block " + getType() + " at " + getLocation();
	}
}
