// Stand-in for the Bukkit server API: one world's blocks (AIR where none is set) and entities.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.block.data.BlockData;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Silverfish;
import org.bukkit.entity.Slime;

public class World {
	
	public final Map<List<Integer>, Material> blocks = new HashMap<>();
	public final List<Entity> entities = new ArrayList<>();
	private final Server server;
	
	public World(Server server) {
		this.server = server;
	}
	
	public Server getServer() {
		return server;
	}
	
	public Block getBlockAt(int x, int y, int z) {
		return new Block(this, x, y, z);
	}
	
	public Entity spawnEntity(Location loc, EntityType type) {
		// Any type but SLIME gives a silverfish here, unlike Bukkit, which spawns the type asked
		// for.
		return type == EntityType.SLIME ? new Slime(loc) : new Silverfish(loc);
	}
	
	public FallingBlock spawnFallingBlock(Location loc, BlockData data) {
		return new FallingBlock(loc, data);
	}
	
	public void playEffect(Location loc, Effect effect, int data, int radius) {
		server.out.println("effect " + effect + " at " + loc);
	}
}
