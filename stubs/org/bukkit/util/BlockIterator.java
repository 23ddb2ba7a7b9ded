// Stand-in for the Bukkit server API: walks every block that an entity's line of sight crosses, in order, from the
// eye (1.62 above the feet) up to a distance, the eye's own block first.
package org.bukkit.util;

import java.util.Iterator;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.LivingEntity;

public class BlockIterator implements Iterator<Block> {
	
	private final World world;
	private final int maxDistance;
	private final int[] block = new int[3];
	private final int[] step = new int[3];
	/** Per axis: the distance along the line to the next block border, and between two borders. */
	private final double[] border = new double[3];
	private final double[] width = new double[3];
	private double distance;
	
	public BlockIterator(LivingEntity entity, int maxDistance) {
		Location eye = entity.getLocation();
		world = eye.getWorld();
		this.maxDistance = maxDistance;
		double yaw = Math.toRadians(eye.yaw());
		double pitch = Math.toRadians(eye.pitch());
		double[] from = {eye.x(), eye.y() + 1.62, eye.z()};
		double[] direction = {-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch)};
		for(int i = 0; i < 3; i++) {
			block[i] = (int) Math.floor(from[i]);
			step[i] = direction[i] > 0 ? 1 : -1;
			width[i] = Math.abs(1 / direction[i]);
			border[i] = direction[i] == 0 ? Double.POSITIVE_INFINITY
					: (direction[i] > 0 ? block[i] + 1 - from[i] : from[i] - block[i]) * width[i];
		}
	}
	
	@Override
	public boolean hasNext() {
		return distance <= maxDistance;
	}
	
	@Override
	public Block next() {
		Block next = world.getBlockAt(block[0], block[1], block[2]);
		int axis = border[0] <= border[1] && border[0] <= border[2] ? 0 : border[1] <= border[2] ? 1 : 2;
		distance = border[axis];
		block[axis] += step[axis];
		border[axis] += width[axis];
		return next;
	}
}
