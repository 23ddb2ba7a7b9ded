// Stand-in for the Bukkit server API: the block types that the plug-in and its runs name, with the game's hardness.
package org.bukkit;

public enum Material {
	AIR(0), CAVE_AIR(0), VOID_AIR(0), WATER(100), LAVA(100), STONE(1.5f), OBSIDIAN(50), RED_BED(0.2f), BUBBLE_COLUMN(0),
	OAK_STAIRS(2), RED_SHULKER_BOX(2), SHULKER_BOX(2), CRAFTING_TABLE(2.5f), CHEST(2.5f), BEDROCK(-1), BARRIER(-1),
	TORCH(0), WALL_TORCH(0), COMMAND_BLOCK(-1), DISPENSER(3.5f), DROPPER(3.5f), HOPPER(3), END_PORTAL_FRAME(-1), ANVIL(5),
	ENCHANTING_TABLE(5);
	
	private final float hardness;
	
	Material(float hardness) {
		this.hardness = hardness;
	}
	
	public float getHardness() {
		return hardness;
	}
}
