// Stand-in for the NBT library's NBTEntity, relocated into the plug-in: writes into the stand-in entity's tags.
package com.dalrerix.heydontstare.util;

import org.bukkit.entity.Entity;

public class NBTEntity {
	
	private final Entity entity;
	
	public NBTEntity(Entity entity) {
		this.entity = entity;
	}
	
	public void setInteger(String key, int value) {
		entity.tags.put(key, value);
	}
}
