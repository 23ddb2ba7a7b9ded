package com.dalrerix.heydontstare;

import de.tr7zw.nbtapi.NBTEntity;

import java.util.ArrayList;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.attribute.Attribute;
import org.bukkit.block.Block;
import org.bukkit.block.data.BlockData;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Player;
import org.bukkit.entity.Silverfish;
import org.bukkit.entity.Slime;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.BlockIterator;

public class OnJoin implements Listener {
    HeyDontStare plugin;
    public OnJoin(HeyDontStare plugin) {
        this.plugin = plugin;
    }
    @EventHandler
    public void onJoinThing(PlayerJoinEvent event)
    {
        //Banned materials
        ArrayList<Material> banned = new ArrayList<Material>();
        banned.add(Material.CRAFTING_TABLE);
        banned.add(Material.CHEST);
        banned.add(Material.BEDROCK);
        banned.add(Material.SHULKER_BOX);
        banned.add(Material.BARRIER);
        banned.add(Material.TORCH);
        // Runs every 20 ticks, so sec counts whole seconds spent looking at the same block.
        new BukkitRunnable() {
            Location temp;
            int sec = 0;
            Player player = event.getPlayer();
            public void run() {
                if (player.isDead()) { return; }
                BlockIterator iter = new BlockIterator(player, 150);
                // If nothing solid lies within 150 blocks, lastBlock is left on the last block
                // checked.
                Block lastBlock = iter.next();
                while (iter.hasNext()) {
                    lastBlock = iter.next();
                    if (lastBlock.getType() == Material.AIR ||
                        lastBlock.getType() == Material.WATER ||
                        lastBlock.getType() == Material.LAVA ||
                        lastBlock.getType() == Material.CAVE_AIR) {
                        continue;
                    }
                    break;
                }
                // sec is tested before it is raised below, so this fires on the fourth run on one
                // block, about three seconds of staring.
                if (sec == 2 && lastBlock.getLocation().equals(temp) && !banned.contains(lastBlock.getType())) {
                    player.playSound(temp, Sound.ITEM_HOE_TILL, 1000, 5);
                    // Centre of the block, e.g. block 10,64,-3 gives 10.5,64.5,-2.5.
                    Location centerBlock = new Location(temp.getWorld(), temp.getBlockX() + 0.5, temp.getBlockY() + 0.5, temp.getBlockZ() + 0.5);
                    // The block data is read here, before summonThing clears the block to air.
                    summonThing(centerBlock, player, temp.getBlock().getBlockData(), 1, lastBlock.getType());
                    sec = 0;
                }
                //Count seconds the player keeps looking at the same block
                sec = lastBlock.getLocation().equals(temp) && !lastBlock.getType().equals(Material.AIR) ? sec+1 : 0;
                temp = lastBlock.getLocation();
            }
        }.runTaskTimer(plugin, 0, 20);
    }
    private void summonThing(Location loc, Player player, BlockData newdata, int gen, Material type) {
        int generation = gen;
        Block block = loc.getBlock();
        BlockData data = newdata;
        double hard = type.getHardness();

        //Hardness check
        if (hard <= 0) { hard = 0.1; }
        // Clamped to 0.1..10, so first-generation health is 0.5 to 50; negative hardness also
        // becomes 0.1.
        if (hard > 10) { hard = 10; }

        Slime slime = (Slime) loc.getWorld().spawnEntity(loc, EntityType.SLIME);
        slime.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 19999980, 1, false, false));
        slime.setSize(2);
        slime.setSilent(true);
        // Max health must be raised before setHealth, which rejects values above the maximum.
        slime.getAttribute(Attribute.GENERIC_MAX_HEALTH).setBaseValue(5 * hard);
        slime.setHealth(5 * hard);
        ItemStack stack = new ItemStack(type);
        stack.setAmount(1);
        slime.getEquipment().setHelmet(stack);
        String name = type.toString();
        slime.setCustomName(name);
        slime.addScoreboardTag("STARE_AT");

        FallingBlock fb = loc.getWorld().spawnFallingBlock(loc, data);
        fb.setGravity(false);
        fb.setHurtEntities(false);
        fb.setDropItem(false);
        NBTEntity nbtent = new NBTEntity(fb);
        // Time counts up each tick; starting far below zero keeps the falling block from expiring
        // while it rides.
        nbtent.setInteger("Time", -1000000000);

        // The silverfish moves the group; the slime and falling block ride it, and the slime
        // carries the health that can kill it.
        Silverfish fish = (Silverfish) loc.getWorld().spawnEntity(loc, EntityType.SILVERFISH);
        fish.setCanPickupItems(false);
        fish.setInvulnerable(true);
        fish.setSilent(true);
        fish.setTarget(player);
        fish.getAttribute(Attribute.GENERIC_FOLLOW_RANGE).setBaseValue(200);
        fish.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY,19999980,1, false, false));
        fish.addPotionEffect(new PotionEffect(PotionEffectType.SLOW_FALLING, 19999980,1, false, false));
        fish.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 19999980, 99999999, false, false));
        fish.addPassenger(slime);
        fish.addPassenger(fb);
        fish.getAttribute(Attribute.GENERIC_ATTACK_DAMAGE).setBaseValue(4);
        fish.setCustomName(name);

        //Stronger stats for later generations
        if (generation == 2) {
            fish.addPotionEffect(new PotionEffect(PotionEffectType.SPEED,19999980, 2, false, false));
            fish.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 19999980, 1, false, false));
            fish.getAttribute(Attribute.GENERIC_ATTACK_DAMAGE).setBaseValue(6);
            // Same order as above: max health first, then current health.
            slime.getAttribute(Attribute.GENERIC_MAX_HEALTH).setBaseValue(15 * hard);
            slime.setHealth(15 * hard);
        }

        if( generation == 3) {
            fish.addPotionEffect(new PotionEffect(PotionEffectType.SPEED,19999980, 4, false, false));
            fish.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 19999980, 2, false, false));
            fish.getAttribute(Attribute.GENERIC_ATTACK_DAMAGE).setBaseValue(8);
            slime.getAttribute(Attribute.GENERIC_MAX_HEALTH).setBaseValue(25 * hard);
            slime.setHealth(25 * hard);
        }

        fish.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY,19999980, 2, false, false));
        //REMOVE AIR, BUBBLE AND BED TYPES
        if (fish.getName().contains("AIR") || fish.getName().contains("BUBBLE") || fish.getName().contains("_BED")) {
            player.getServer().broadcastMessage("LOL");
            fish.remove();
            slime.remove();
            fb.remove();
        }

        //After 30 seconds, split into two of the next generation unless killed
        new BukkitRunnable() {
            public void run() {
                // A killed slime stops the split, so no further generations come from it.
                if (slime.isDead()) {return;}
                // Generation 3 never splits, so one stare yields at most 1 + 2 + 4 carriers.
                if (generation != 3) {
                    Location newL = fish.getLocation();
                    summonThing(newL, player, data, generation + 1, type);
                    summonThing(newL, player, data, generation + 1, type);
                    player.playSound(slime.getLocation(), Sound.ENTITY_ELDER_GUARDIAN_CURSE, 1000, 5);
                    player.getWorld().playEffect(slime.getLocation(),Effect.SMOKE,1, 3);
                }
                slime.remove(); fb.remove(); fish.remove();
            }
        }.runTaskLater(plugin, 600);
        Block tempBlock = block;
        tempBlock.setType(Material.AIR);
    }
}
