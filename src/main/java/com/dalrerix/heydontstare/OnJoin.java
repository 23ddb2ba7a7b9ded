/*
 * Turns a block a player keeps looking at into a hostile mob. On join, a task runs once per second
 * and finds the first solid block on the player's line of sight. When the same block is seen on
 * four checks in a row, summonThing clears the block and spawns an invisible silverfish carrying
 * an invisible slime and a floating falling-block copy. A mob whose slime survives 30 seconds
 * splits into two of the next generation, up to generation 3. The static active flag gates both
 * the scan and spawning.
 */
package com.dalrerix.heydontstare;

import com.dalrerix.heydontstare.util.NBTEntity;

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

public class OnJoin implements Listener{
	
	/**
	 * Owning plugin, used only to schedule the repeating scan and the delayed split tasks.
	 */
	HeyDontStare plugin;
	/**
	 * Shared by every listener instance and every pending task; set through active(boolean).
	 */
	static boolean active = true;
	
	public OnJoin(HeyDontStare plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onJoinThing(PlayerJoinEvent event) {
		
		//banned blocks that cannot be made into entities
		ArrayList<Material> banned = new ArrayList<Material>();
		banned.add(Material.CRAFTING_TABLE);
		banned.add(Material.CHEST);
		banned.add(Material.BEDROCK);
		banned.add(Material.SHULKER_BOX);
		banned.add(Material.BARRIER);
		banned.add(Material.TORCH);
		banned.add(Material.WALL_TORCH);
		banned.add(Material.COMMAND_BLOCK);
		banned.add(Material.DISPENSER);
		banned.add(Material.DROPPER);
		banned.add(Material.HOPPER);
		banned.add(Material.END_PORTAL_FRAME);
		banned.add(Material.ANVIL);
		banned.add(Material.ENCHANTING_TABLE);
		
		// One timer per join, first run immediately and then every 20 ticks; temp holds the block
		// seen on the previous run and sec counts the consecutive runs it has stayed the same.
		new BukkitRunnable() {
			
			Location temp;
			int sec = 0;
			Player player = event.getPlayer();
			
			@Override
			public void run() {
				// Stops this player's timer once they leave, so a later join starts a fresh one.
				if(!player.isOnline()) {cancel(); return;}
				// While inactive the scan pauses without resetting sec or temp.
				if(player.isDead() || !active) {return;}
				
				//gets block at player's line of sight
				
				BlockIterator iter= new BlockIterator(player, 150);
			    // If no block within 150 passes the filter, lastBlock ends as the final block
			    // reached.
			    Block lastBlock = iter.next();
			    while (iter.hasNext()) {
			        lastBlock = iter.next();
			        if(lastBlock.getType()!=Material.AIR && lastBlock.getType()!=Material.WATER 
			                 && lastBlock.getType()!=Material.LAVA && lastBlock.getType()!=Material.CAVE_AIR 
			                 && lastBlock.getType()!=Material.VOID_AIR && !lastBlock.toString().contains("_BED")
			                 && !lastBlock.toString().contains("SHULKER_BOX")) { //skip air, fluids, beds and shulker boxes
			        	break;
			          }
			    }
				
				// Trace: run 1 records the block with sec 0, runs 2 and 3 raise sec to 1 and 2,
				// and run 4 spawns, so about three seconds of staring.
				if(sec==2 && lastBlock.getLocation().equals(temp) && !banned.contains(lastBlock.getType()) && !lastBlock.toString().contains("SHULKER_BOX")) {
					player.playSound(temp, Sound.ITEM_HOE_TILL, 1000, 5);
					// Adds 0.5 on each axis to reach the block's centre, e.g. block (10, 64, -3)
					// gives (10.5, 64.5, -2.5).
					Location centerBlock = new Location(temp.getWorld(),temp.getBlockX()+0.5,temp.getBlockY()+0.5,temp.getBlockZ()+(0.5));
					// The block data is read here, before summonThing turns the block to air.
					summonThing(centerBlock,player,temp.getBlock().getBlockData(),1,lastBlock.getType());
					sec=0;
				}
				// After a spawn the block now reads as air, so sec drops to 0 instead of counting
				// on.
				if(lastBlock.getLocation().equals(temp) && !lastBlock.getType().equals(Material.AIR)) {sec++;}else {sec=0;}
				temp = lastBlock.getLocation();
			}
		}.runTaskTimer(plugin, 0, 20);
	}
	
	/*
	 * summons the actual entites and defines the way they attack.
	 * generation 3's have 5 times the health of the first,
	 * and each split doubles the number of mobs in the same area.
	 */
	
	private void summonThing(Location loc,Player player,BlockData newdata,int gen,Material type) {
		
		// When inactive nothing spawns and the block is left in place.
		if(active) {
			
			int generation = gen;
			Block block = loc.getBlock();
			BlockData data = newdata;	
			// Clamped hardness scales the slime's health: a hardness of -1 becomes 0.1, giving 0.5
			// health at generation 1, and a hardness of 50 is capped at 10, giving 50.
			double hard = type.getHardness();
			if(hard<=0) {hard=0.1;}
			if(hard>10) {hard=10;}
				
			// The slime is the only killable part; with AI off it just rides the silverfish,
			// wearing an item of the block type as a helmet.
			Slime slime = (Slime) loc.getWorld().spawnEntity(loc,EntityType.SLIME);
			slime.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY,19999980,1,false,false));
			slime.setSize(2);
			slime.setSilent(true);
			slime.setAI(false);
			slime.getAttribute(Attribute.GENERIC_MAX_HEALTH).setBaseValue(5*hard);
			slime.setHealth(5*hard);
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
			// Sets the falling block's Time value far below zero through NBTEntity, so its age
			// counter starts from a large negative number.
			nbtent.setInteger("Time", -1000000000);
			
			// The silverfish does the moving and attacking: it is invulnerable, targets the player
			// with a 200-block follow range and carries the slime and the falling block.
			Silverfish fish = (Silverfish) loc.getWorld().spawnEntity(loc, EntityType.SILVERFISH);
			fish.setCanPickupItems(false);
			fish.setInvulnerable(true);
			fish.setSilent(true);
			fish.setTarget(player);
			fish.getAttribute(Attribute.GENERIC_FOLLOW_RANGE).setBaseValue(200);
			fish.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY,19999980,1,false,false));
			fish.addPotionEffect(new PotionEffect(PotionEffectType.SLOW_FALLING,19999980,1,false,false));
			fish.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE,19999980,99999999,false,false));
			
			fish.addPassenger(slime);
			fish.addPassenger(fb);
			fish.getAttribute(Attribute.GENERIC_ATTACK_DAMAGE).setBaseValue(4);
			fish.setCustomName(name);
			
			// Later generations overwrite the base values: damage goes 4, 6, 8 and health 5, 15,
			// 25 times the clamped hardness, so hardness 2 gives 10, 30 and 50.
			if(generation==2) {
				fish.addPotionEffect(new PotionEffect(PotionEffectType.SPEED,19999980,2,false,false));
				fish.addPotionEffect(new PotionEffect(PotionEffectType.JUMP,19999980,1,false,false));
				fish.getAttribute(Attribute.GENERIC_ATTACK_DAMAGE).setBaseValue(6);
				slime.getAttribute(Attribute.GENERIC_MAX_HEALTH).setBaseValue(15*hard);
				slime.setHealth(15*hard);
			}
			if(generation==3) {
				fish.addPotionEffect(new PotionEffect(PotionEffectType.SPEED,19999980,4,false,false));
				fish.addPotionEffect(new PotionEffect(PotionEffectType.JUMP,19999980,2,false,false));
				fish.getAttribute(Attribute.GENERIC_ATTACK_DAMAGE).setBaseValue(8);
				slime.getAttribute(Attribute.GENERIC_MAX_HEALTH).setBaseValue(25*hard);
				slime.setHealth(25*hard);
			}
			
			fish.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY,19999980,2,false,false));
			//REMOVE AIR, BUBBLE AND BED TYPES
			if(fish.getName().endsWith("AIR") || fish.getName().contains("BUBBLE") || fish.getName().contains("_BED")) {
				// Reached for materials whose names end in AIR or contain BUBBLE or _BED; all
				// three entities are removed right after spawning.
				player.getServer().broadcastMessage("LOL");
				fish.remove();
				slime.remove();
				fb.remove();
			}
				
			// Runs 600 ticks later; if the slime was killed by then, nothing happens. Otherwise
			// generations 1 and 2 spawn two successors at the silverfish's current position, so
			// one mob can become 2 and then 4, and the old entities are removed.
			new BukkitRunnable() {
				@Override
				public void run() {		
					//after 30s, if the slime is still alive, split into the next generation (if generation<3) and remove these entities
					if(slime.isDead()) {return;}
					
					if(generation != 3) {
						Location newL = fish.getLocation();
						// Each recursive call also turns the block at the new spot to air.
						summonThing(newL,player,data,generation+1,type);
						summonThing(newL,player,data,generation+1,type);
						player.playSound(slime.getLocation(), Sound.ENTITY_ELDER_GUARDIAN_CURSE, 1000, 5);
						player.getWorld().playEffect(slime.getLocation(), Effect.SMOKE, 1, 3);
					}
					
					slime.remove();
					fb.remove();
					fish.remove();
				}
			}.runTaskLater(plugin, 600);
			Block tempBlock = block;
			// Clears the block at the spawn point; for generation 1 this is the block that was
			// stared at.
			tempBlock.setType(Material.AIR);
			
		}
	}
	
	//sets whether the plugin is active
	public static void active(boolean bool) {
		// Turning this off also makes pending splits remove their mob without spawning successors.
		active = bool;
	}
	
}
