// Stand-in for the Bukkit server API: the data of a block, here its type alone.
package org.bukkit.block.data;

import org.bukkit.Material;

public record BlockData(Material material) {
}
