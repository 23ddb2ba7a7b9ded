// Stand-in for the NBT library's MinecraftVersion, relocated into the plug-in: the type AvaliableSince names.
package com.dalrerix.heydontstare.util.utils;

public enum MinecraftVersion {
}
