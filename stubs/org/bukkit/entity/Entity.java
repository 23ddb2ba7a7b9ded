// Stand-in for the Bukkit server API: an entity, which keeps its flags, name, tags and NBT data in one map, as the
// game does. It stays where it was made.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;

public class Entity {
	
	public final Map<String, Object> tags = new TreeMap<>();
	private final EntityType type;
	private final Location location;
	private final List<Entity> passengers = new ArrayList<>();
	private boolean removed;
	
	public Entity(EntityType type, Location location) {
		this.type = type;
		this.location = location;
		getWorld().entities.add(this);
	}
	
	public EntityType getType() {
		return type;
	}
	
	public Location getLocation() {
		return location;
	}
	
	public World getWorld() {
		return location.getWorld();
	}
	
	public Server getServer() {
		return getWorld().getServer();
	}
	
	public String getName() {
		return (String) tags.getOrDefault("CustomName", type.toString());
	}
	
	public void setCustomName(String name) {
		tags.put("CustomName", name);
	}
	
	public void setSilent(boolean silent) {
		tags.put("Silent", silent);
	}
	
	public void setInvulnerable(boolean invulnerable) {
		tags.put("Invulnerable", invulnerable);
	}
	
	public void setGravity(boolean gravity) {
		tags.put("NoGravity", !gravity);
	}
	
	@SuppressWarnings("unchecked")
	public void addScoreboardTag(String tag) {
		((List<String>) tags.computeIfAbsent("Tags", key -> new ArrayList<String>())).add(tag);
	}
	
	public List<Entity> getPassengers() {
		return passengers;
	}
	
	public void addPassenger(Entity passenger) {
		passengers.add(passenger);
	}
	
	public boolean isDead() {
		return removed;
	}
	
	public void remove() {
		removed = true;
		getWorld().entities.remove(this);
	}
	
	/** What a living entity adds to its line in the console's list. */
	protected String stats() {
		return "";
	}
	
	@Override
	public String toString() {
		return type + " " + getName() + " " + location + stats() + " passengers "
				+ passengers.stream().map(Entity::getType).toList() + " " + tags;
	}
}
