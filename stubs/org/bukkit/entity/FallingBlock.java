// Stand-in for the Bukkit server API: a falling block, which carries a block's data.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.block.data.BlockData;

public class FallingBlock extends Entity {
	
	public FallingBlock(Location location, BlockData data) {
		super(EntityType.FALLING_BLOCK, location);
		tags.put("BlockState", data.material());
	}
	
	public void setHurtEntities(boolean hurt) {
		tags.put("HurtEntities", hurt);
	}
	
	public void setDropItem(boolean drop) {
		tags.put("DropItem", drop);
	}
}
